/*
 * Single-line marquee: a HorizontalScrollView that holds one TextView and slides it left one pixel
 * at a time through setTranslationX, driven by a Handler message that posts itself again. setText
 * stores the string; onSizeChanged copies it into the TextView, sizes the TextView to the measured
 * text width and restarts the loop. Attaching starts the loop, detaching clears it, and the
 * detached flag keeps the handler from posting again once off screen. Touches are consumed, so the
 * user cannot scroll it by hand.
 */
package com.seldeno.feed.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.quickocr.R;

public class MarqueeHorizView extends HorizontalScrollView {
        public String text;
    public final TextView targetView;
        public boolean detached;
        /**
         * Current translation in pixels, zero or negative; the handler moves it and callers may
         * reset it.
         */
        public float scrollX;
        /**
         * Measured text width in pixels; stays 0 until onSizeChanged runs with non-empty text.
         */
        public float textWidth;


        public MarqueeHorizView(@NonNull Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public MarqueeHorizView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            LayoutInflater.from(context).inflate(R.layout.view_marquee_horiz,this);

            targetView = findViewById(R.id.tv_target);
            setOnTouchListener(new TouchConsumingListener());

        }

        public String getText(){
            return text;
        }




    public final Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                final float absX = Math.abs(scrollX);
                // A pass ends once the end of the text has gone past the view's right edge.
                // Example: textWidth 500 and width 300 end the pass at scrollX -201, about six
                // seconds in; text no wider than the view never moves and only resets every 1.5 s.
                if (absX > (textWidth - getWidth())) {
                    //已经移动到头了，恢复到默认状态
                    scrollX = 0;
                    if (!detached) {
                        sendEmptyMessageDelayed(0, 1500);
                    }

                } else {

                    //每隔 限定时间 偏移1
                    long delay = 30;
                    // At offset zero the next step is held for 1.5 s instead of 30 ms.
                    if (scrollX == 0) {
                        delay = 1500;
                    }
                    scrollX -= 1;
                    targetView.setTranslationX(scrollX);
                    if (!detached) {
                        sendEmptyMessageDelayed(0, delay);
                    }
                }
            }
            super.handleMessage(msg);

        }
    };

    @Override
    public final void onAttachedToWindow() {
        detached = false;
        if(!TextUtils.isEmpty(text)){
            //清空 scrollHandler 队列
            scrollHandler.removeCallbacksAndMessages(null);
        }
        scrollHandler.sendEmptyMessageDelayed(0, 1500);
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        detached = true;
        //清空 scrollHandler 队列
        scrollHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Only stores the string; the TextView receives it in onSizeChanged.
     */
    public void setText(String text){
        this.text = text;
        postInvalidate();
    }

    public void setTextColor(int textColor) {

        targetView.setTextColor(textColor);

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(!TextUtils.isEmpty(text)){
            targetView.setText(text);
            textWidth = (int) targetView.getPaint().measureText(text);

            //更改 textView 宽度
            ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
            // The TextView is widened to the full text width so the string stays on one line and
            // can slide past the view's edge.
            layoutParams.width = (int)textWidth;
            targetView.setLayoutParams(layoutParams);

            targetView.setWidth((int)textWidth);


            //清空 scrollHandler 队列
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler.sendEmptyMessageDelayed(0, 2000);

        }
    }

    @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);

        int measuredWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);



    }

    @Override
        public final void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
        }



        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }
    }
