/*
 * Renders a loading shimmer: inside an offscreen layer the bitmap is stretched over the view, then
 * a light-gray slanted band is drawn over it in SRC_IN mode. The band's position comes from
 * progress. updateListener copies progress from an animator on each frame and invalidates; its
 * cast needs a float-valued animator such as one from ValueAnimator.ofFloat. onSizeChanged must
 * supply viewRect before onDraw runs.
 */
package com.seldeno.feed.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.quickocr.R;

/**
 * 加载动画View，主体是使用 PorterDuff 的 SRC_IN 设置遮罩
 */
public class ToutiaoLoadingView extends View {

    public final Paint paint = new Paint();
    public PorterDuffXfermode xfermode;
    public RectF viewRect;
    public final RectF clipRect = new RectF();

    public final float slantWidth = 50;
    public final PorterDuff.Mode blendMode = PorterDuff.Mode.SRC_IN;
    public Bitmap bitmap;
    public float progress;

    public ToutiaoLoadingView(@NonNull Context context) {
        super(context);

        initResources();
    }

    public ToutiaoLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public ToutiaoLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    public final void initResources() {
        xfermode = new PorterDuffXfermode(blendMode);
        bitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.clean_loading_text_bg_main);
    }

    public ValueAnimator animator;

    /**
     * Cancels first, then detaches the listener so no further progress updates or redraws arrive;
     * nulling the field makes a second call a no-op.
     */
    public final void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator.removeUpdateListener(updateListener);
            animator = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // viewRect is only assigned in onSizeChanged, so drawing relies on a size having been set;
        // the layer keeps SRC_IN confined to the bitmap instead of whatever lies behind the view.
        super.onDraw(canvas);
        // 2. 创建离屏缓冲区
        int sc = canvas.saveLayer(viewRect, paint,
                Canvas.ALL_SAVE_FLAG);

        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        // 创建带文字的渐变背景
        canvas.drawBitmap(bitmap, null, viewRect, paint);

        // 3. 创建遮罩
        paint.setXfermode(xfermode);
        // With SRC_IN the band takes the bitmap's alpha: where the bitmap is transparent nothing
        // appears, and outside the band the bitmap stays as drawn.
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.FILL);

        // 斜向光带随进度从左向右扫过
        float leftX = progress * (getWidth() + getHeight()) - getHeight();
        // For a 300x100 view the band spans x=-100..-50 at progress 0 and 300..350 at progress 1,
        // so it starts and ends outside the view; the extra height in the travel leaves room for
        // the skew.
        float rightX = progress * (getWidth() + getHeight()) - getHeight() + slantWidth;

        clipRect.set(leftX, 0, rightX, getHeight());

        // Skew adds 0.5*y to each x, so the band leans right by half the height, 50 px at the
        // bottom of a 100 px view; restoreToCount undoes it because ALL_SAVE_FLAG saved the
        // matrix.
        canvas.skew(0.5f, 0.0f);
        canvas.drawRect(clipRect, paint);
        paint.setXfermode(null);

        canvas.restoreToCount(sc);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width, height;
        // Under AT_MOST (wrap_content) the bitmap's pixel size is used as is, so a 200x60 bitmap
        // measures 200x60; EXACTLY and UNSPECIFIED take the spec size.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = bitmap.getWidth();
        } else {
            width = widthSize;
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            height = bitmap.getHeight();
        } else {
            height = heightSize;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewRect = new RectF(0, 0, getWidth(), getHeight());
    }

    public String channel;
    public final ValueAnimator.AnimatorUpdateListener updateListener = valueAnimator -> {
        Log.v("ToutiaoLoadingView", " ToutiaoLoadingView ==== " +
                "如果一直在运行说明有可能内存泄漏，onAnimationUpdate = channel = " + channel);
        progress = (float) valueAnimator.getAnimatedValue();
        invalidate();
    };

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
