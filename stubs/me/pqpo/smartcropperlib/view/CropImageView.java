// Stand-in for SmartCropper's CropImageView (me.pqpo.smartcropperlib.view), with the app's rotate/listener
// additions: an ImageView showing a bitmap with four draggable corner points (bitmap pixels: lt, rt, rb, lb).
package me.pqpo.smartcropperlib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import me.pqpo.smartcropperlib.SmartCropper;

public class CropImageView extends ImageView {
    public interface OnPointChangeListener { void onPointChange(Point[] points); }
    public interface OnRotateListener { void onRotateSuccess(Point[] points, Bitmap bitmap); }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Point[] points;
    private OnPointChangeListener pointChangeListener;
    private int dragging = -1;

    public CropImageView(Context context) { this(context, null); }
    public CropImageView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setColor(Color.parseColor("#2C6CF6"));
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        if (bm != null) setFullImgCrop();
    }

    public Bitmap getBitmap() { return bitmap; }

    public void setCropPoints(Point[] p) {
        if (p == null || p.length != 4) throw new IllegalArgumentException("4 crop points needed");
        points = new Point[4];
        for (int i = 0; i < 4; i++) points[i] = new Point(p[i]);
        invalidate();
    }

    public Point[] getCropPoints() {
        Point[] copy = new Point[points == null ? 0 : 4];
        for (int i = 0; i < copy.length; i++) copy[i] = new Point(points[i]);
        return copy;
    }

    /** The picture inside the corner points, straightened. */
    public Bitmap crop() { return SmartCropper.crop(bitmap, points); }

    public void setFullImgCrop() {
        if (bitmap == null) return;
        int r = bitmap.getWidth() - 1, b = bitmap.getHeight() - 1;
        setCropPoints(new Point[]{new Point(0, 0), new Point(r, 0), new Point(r, b), new Point(0, b)});
    }

    /** Back to the detected document edges. */
    public void setPortraitCrop() {
        if (bitmap != null) setCropPoints(SmartCropper.scan(bitmap));
    }

    public void setOnPointChangeListener(OnPointChangeListener l) { pointChangeListener = l; }

    public void ccRotate() { rotateLeft(null); }
    public void cRotate() { rotateRight(null); }
    public void rotateLeft(OnRotateListener l) { rotate(-90, l); }
    public void rotateRight(OnRotateListener l) { rotate(90, l); }

    private void rotate(int degrees, OnRotateListener l) {
        if (bitmap == null) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Matrix m = new Matrix();
        m.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
        Point[] old = points, turned = new Point[4];
        for (int i = 0; i < 4; i++) {
            // the corner that ends up top-left after a clockwise turn was bottom-left, and so on
            Point p = old[degrees > 0 ? (i + 3) % 4 : (i + 1) % 4];
            turned[i] = degrees > 0 ? new Point(h - 1 - p.y, p.x) : new Point(p.y, w - 1 - p.x);
        }
        bitmap = rotated;
        super.setImageBitmap(rotated);
        setCropPoints(turned);
        ValueAnimator animator = ValueAnimator.ofFloat(-degrees, 0f);
        animator.addUpdateListener(new FNtdkujg(this, degrees < 0 ? 0 : 1));
        animator.setDuration(200).start();
        if (l != null) l.onRotateSuccess(getCropPoints(), rotated);
    }

    /** Rotation animation frame after a left turn. */
    static void UWbogCxCI(CropImageView view, ValueAnimator animation) { view.setRotation((Float) animation.getAnimatedValue()); }

    /** Rotation animation frame after a right turn. */
    static void KWyEmn(CropImageView view, ValueAnimator animation) { view.setRotation((Float) animation.getAnimatedValue()); }

    private float[] toView() {
        float[] pts = new float[8];
        for (int i = 0; i < 4; i++) { pts[2 * i] = points[i].x; pts[2 * i + 1] = points[i].y; }
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        m.mapPoints(pts);
        return pts;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || points == null) return;
        float[] v = toView();
        Path path = new Path();
        path.moveTo(v[0], v[1]);
        for (int i = 1; i < 4; i++) path.lineTo(v[2 * i], v[2 * i + 1]);
        path.close();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 4; i++) canvas.drawCircle(v[2 * i], v[2 * i + 1], paint.getStrokeWidth() * 3, paint);
    }

    @Override public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null || points == null) return super.onTouchEvent(e);
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            float[] v = toView();
            float best = paint.getStrokeWidth() * 12;
            dragging = -1;
            for (int i = 0; i < 4; i++) {
                float d = (float) Math.hypot(v[2 * i] - e.getX(), v[2 * i + 1] - e.getY());
                if (d < best) { best = d; dragging = i; }
            }
            // keep a surrounding pager from taking the drag
            if (dragging >= 0 && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            return dragging >= 0;
        }
        if (dragging < 0) return false;
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            Matrix inv = new Matrix();
            Matrix m = new Matrix(getImageMatrix());
            m.postTranslate(getPaddingLeft(), getPaddingTop());
            m.invert(inv);
            float[] p = {e.getX(), e.getY()};
            inv.mapPoints(p);
            points[dragging].set(Math.max(0, Math.min(bitmap.getWidth() - 1, (int) p[0])),
                    Math.max(0, Math.min(bitmap.getHeight() - 1, (int) p[1])));
            invalidate();
            if (pointChangeListener != null) pointChangeListener.onPointChange(getCropPoints());
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = -1;
        }
        return true;
    }
}
