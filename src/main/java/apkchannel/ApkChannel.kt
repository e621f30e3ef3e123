package apkchannel

/** The channel written into the APK by the packer, with the other entries of its JSON as extras. */
class ApkChannel(val channel: String?, val extras: HashMap<String, String>, val version: Int)
