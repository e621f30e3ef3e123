package app.share

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Clickable span that passes its label to the callback on click and draws
 * its text with the given color and underline setting.
 */
class CallbackClickSpan(
    @JvmField val labelAndAction: Pair<String, ((String) -> Unit)?>,
    @JvmField val color: Int,
    @JvmField val underlined: Boolean
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // With no action, the click does nothing.
        labelAndAction.second?.invoke(labelAndAction.first)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Called first so the color and underline set here override the default link styling.
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = underlined
    }
}
