package spans

import android.text.SpannableString
import android.text.Spanned
import app.share.CallbackClickSpan

/**
 * Makes each listed label inside this text clickable (first occurrence), drawn in clickColor;
 * a tap passes the label to its callback. Labels not found are skipped.
 */
fun String.createClickableSpans(
    links: List<Pair<String, (String) -> Unit>>,
    clickColor: Int,
    underline: Boolean
): SpannableString {
    val text = SpannableString(this)
    for (link in links) {
        val start = indexOf(link.first)
        if (start < 0) continue
        text.setSpan(CallbackClickSpan(link, clickColor, underline), start, start + link.first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}
