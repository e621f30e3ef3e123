package msdkconfig

/**
 * The GroMore start-up settings and whether the SDK has been started.
 */
object AdConfigState {
    var appId: String? = null
    var appName: String? = null
    var debug = false
    var initialized = false
}
