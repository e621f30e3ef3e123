/*
 * TextView whose setCustomText makes each line exactly as tall as the text size, by covering the
 * whole text with a FixedHeightSpan that rescales the font metrics.
 */
package com.seldeno.feed.widget.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ETextView extends AppCompatTextView {

    public ETextView(Context context) {
        super(context);
    }

    public ETextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ETextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置文本上下居中
     */
    public void setCustomText(CharSequence text) {
        if (null == text) {
            return;
        }
        int lineHeight = (int) this.getTextSize();
        SpannableStringBuilder spannableString;
        // A SpannableStringBuilder gets the span added in place; any other CharSequence is copied
        // first, and null leaves the view untouched.
        if (text instanceof SpannableStringBuilder) {
            spannableString = (SpannableStringBuilder) text;
            spannableString.setSpan(new FixedHeightSpan(lineHeight), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableStringBuilder(text);
            spannableString.setSpan(new FixedHeightSpan(lineHeight), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.setText(spannableString);
    }

    public final class FixedHeightSpan implements LineHeightSpan {

        public final int lineHeight;

        public FixedHeightSpan(int cLineHeight) {
            this.lineHeight = cLineHeight;
        }

        @Override
        public final void chooseHeight(CharSequence text, int start, int end, int spanStartV, int lineExtentV, Paint.FontMetricsInt paintFontMetricsInt) {

            int originHeight = paintFontMetricsInt.descent - paintFontMetricsInt.ascent;
            // Zero or negative heights are skipped, which avoids dividing by zero.
            if (originHeight <= 0) {
                return;
            }
            // Descent is scaled by lineHeight over the original height and ascent is placed
            // lineHeight above it; e.g. ascent -45, descent 15 and lineHeight 48 give descent 12
            // and ascent -36.
            float ratio = lineHeight * 1.0f / originHeight;
            paintFontMetricsInt.descent = Math.round(paintFontMetricsInt.descent * ratio);
            paintFontMetricsInt.ascent = paintFontMetricsInt.descent - lineHeight;
        }
    }
}
