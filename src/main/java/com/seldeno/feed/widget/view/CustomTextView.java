/*
 * TextView that forces every line to exactly the text size in height and draws the text slightly
 * lower. onMeasure estimates how much taller a plain TextView renders than its text size; onDraw
 * shifts the canvas by an eighth of that, and setCustomText covers the whole text with
 * FixedLineHeightSpan to fix the line height.
 */
package com.seldeno.feed.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {

    /**
     * Height of a default TextView at this text size minus the text size, in pixels; refreshed on
     * every measure pass.
     */
    public float additionalPadding;

    public CustomTextView(Context context) {
        super(context);
        setIncludeFontPadding(false);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Example: text size 40 px and a plain TextView height of 52 px give 12, so after
        // truncation the text is drawn 1 px lower.
        int transY = (int) (additionalPadding / 8);
        canvas.translate(0, transY);
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textSize = this.getTextSize();
        //用普通 TextView 测量字体带来的额外高度
        TextView tempTextView = new TextView(getContext());
        tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Zero specs mean UNSPECIFIED, so the temporary view takes its natural height.
        tempTextView.measure(0, 0);
        int textViewHeight = tempTextView.getMeasuredHeight();
        additionalPadding = textViewHeight - textSize;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置文本上下居中
     */
    public void setCustomText(CharSequence text) {
        if (null == text) {
            return;
        }
        int lineHeight = (int) this.getTextSize();
        Log.v("CustomTextView", "lineHeight = " + lineHeight + ", additionalPadding = " + additionalPadding);
        SpannableStringBuilder spannableString;
        // A SpannableStringBuilder argument gets the span added in place, so the caller's object
        // is changed; any other text is copied first.
        if (text instanceof SpannableStringBuilder) {
            spannableString = (SpannableStringBuilder) text;
            spannableString.setSpan(new FixedLineHeightSpan(lineHeight), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableStringBuilder(text);
            spannableString.setSpan(new FixedLineHeightSpan(lineHeight), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.setText(spannableString);
    }

    public final class FixedLineHeightSpan implements LineHeightSpan {

        public final int lineHeight;

        public FixedLineHeightSpan(int cLineHeight) {
            this.lineHeight = cLineHeight;
        }

        @Override
        public final void chooseHeight(CharSequence text, int start, int end, int spanStartV, int lineExtentV, Paint.FontMetricsInt paintFontMetricsInt) {

            int originHeight = paintFontMetricsInt.descent - paintFontMetricsInt.ascent;
            // Metrics with no positive height are left as they are, which also avoids dividing by
            // zero.
            if (originHeight <= 0) {
                return;
            }
            // Example: ascent -30, descent 10 and lineHeight 32 give ratio 0.8, descent 8 and
            // ascent -24, a line exactly 32 px tall.
            float ratio = lineHeight * 1.0f / originHeight;
            paintFontMetricsInt.descent = Math.round(paintFontMetricsInt.descent * ratio);
            paintFontMetricsInt.ascent = paintFontMetricsInt.descent - lineHeight;
        }
    }
}
