package app.ad.splash

/**
 * What the splash screen hears of its ad: shown, failed, closed.
 */
interface AdLoadCallback {
    fun onAdSuccess()

    fun onAdFailed()

    fun onAdDismiss()
}
