package util

import android.content.res.Resources
import java.math.BigDecimal

/** Price text and dp to pixel conversion. */
object AdLog {
    /** A price without trailing zeros: 19.90 gives "19.9", 20.0 gives "20". */
    fun formatPrice(price: Float): String = BigDecimal(price.toString()).stripTrailingZeros().toPlainString()

    fun dp2px(dp: Int): Int = (dpToPx(dp) + 0.5f).toInt()

    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
