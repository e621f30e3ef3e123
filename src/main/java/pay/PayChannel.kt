package pay

/**
 * Payment channels sent to the server with an order; 0 means none selected.
 */
object PayChannel {
    const val PAYMENT_CHANNEL_WX = 1
    const val PAYMENT_CHANNEL_ALI = 2
}
