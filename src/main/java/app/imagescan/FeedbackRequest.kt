package app.imagescan

/**
 * Body of addFeedback: the message, the user's phone and the feedback/message types.
 */
data class FeedbackRequest(val feedbackType: Int, val content: String, val phone: String, val messageType: Int)
