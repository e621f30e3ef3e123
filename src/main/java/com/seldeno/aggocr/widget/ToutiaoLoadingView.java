/*
 * Draws a bitmap, rendered once from a layout, with a slanted light-gray band sweeping across it
 * as a loading shimmer. prepareBitmap builds the bitmap during construction, and onSizeChanged
 * sets bounds to the view's size. onDraw draws the bitmap into an offscreen layer, then paints the
 * band with SRC_IN, so the band shows only where the bitmap has pixels. updateListener stores an
 * animated Float in progress, which places the band, and then redraws.
 */
package com.seldeno.aggocr.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.quickocr.R;

public class ToutiaoLoadingView extends View {
    public RectF bounds;
    public Bitmap bitmap;
    public final Paint paint = new Paint();
    public final RectF clipRect = new RectF();
    public ValueAnimator animator;
    public float progress;
    public final float skewOffset = 50;
    public PorterDuffXfermode xfermode;
    public final PorterDuff.Mode blendMode = PorterDuff.Mode.SRC_IN;
    // 动画更新时保存进度并重绘
    public final ValueAnimator.AnimatorUpdateListener updateListener = animation -> {
        progress = (Float) animation.getAnimatedValue();
        invalidate();
    };

    public ToutiaoLoadingView(@NonNull Context context) {
        super(context);
        prepareBitmap(context);
    }

    public ToutiaoLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        prepareBitmap(context);
    }

    public ToutiaoLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        prepareBitmap(context);
    }

    public final void prepareBitmap(Context context) {
        xfermode =  new PorterDuffXfermode(blendMode);
        //xml布局文件转换为bitmap
        View view = inflate(context, R.layout.bitmap_page_loading, null);
        // UNSPECIFIED lets the layout take its natural size, and layout() must run so getWidth and
        // getHeight return that size; if the size is zero, createBitmap throws.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        view.draw(canvas);
        bitmap = createBitmap;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //1 新建一个图层，图层信息保存在bounds里。
        int sc = canvas.saveLayer(bounds, paint, Canvas.ALL_SAVE_FLAG);
        //2 绘制目标图
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        // The bitmap is drawn into the separate layer, so the SRC_IN band below blends only with
        // the bitmap and not with whatever lies under the view.
        canvas.drawBitmap(bitmap, null, bounds, paint);
        //3 绘制原图
        paint.setXfermode(xfermode);
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.FILL);
        // The left edge runs from -height at progress 0 to width at progress 1. For example, width
        // 300, height 100 and progress 0.5 give left 100 and right 150 (skewOffset is 50).
        // Starting at -height leaves room for the skew below, which shifts each row right by half
        // its y.
        float left = progress*(getWidth() + getHeight()) - getHeight();
        float right = progress*(getWidth() + getHeight()) - getHeight() + skewOffset;
        float top = 0;
        float bottom = getHeight();
        clipRect.set(left, top, right, bottom);
        // skew(0.5, 0) adds 0.5*y to x, which slants the band; restoreToCount later undoes the
        // skew along with the layer.
        canvas.skew(0.5f, 0);
        canvas.drawRect(clipRect, paint);
        // Clearing the xfermode makes the next frame's bitmap draw use normal blending.
        paint.setXfermode(null);
        //4 将新图层绘制到原来的画布上
        canvas.restoreToCount(sc);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Under AT_MOST (wrap_content), the view takes the bitmap's size even when it is larger
        // than the limit; EXACTLY and UNSPECIFIED use the spec size.
        int width = widthMode == MeasureSpec.AT_MOST ? bitmap.getWidth(): widthSize;
        int height = heightMode == MeasureSpec.AT_MOST ? bitmap.getHeight(): heightSize;
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // bounds is rebuilt on every size change, so the layer and the bitmap in onDraw always
        // fill the current view.
        bounds = new RectF(0, 0, getWidth(), getHeight());
    }

    public void setChannel(String content){}
}
