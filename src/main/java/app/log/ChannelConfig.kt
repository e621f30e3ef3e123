package app.log

object ChannelConfig {
    /** The install channel as a number, 0 when it is not numeric. */
    val channel: Int get() = DeviceInfo.getChannel().toIntOrNull() ?: 0
}
