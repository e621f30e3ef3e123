/*
 * Base drawable that owns one Paint, filled, anti-aliased and grey by default. Subclasses draw
 * with this paint. setColor, setAlpha and setColorFilter all write into it, so each change applies
 * to the next draw.
 */
package spinner.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class PaintedDrawable extends Drawable {
	
	public final Paint paint = new Paint();
	
	public PaintedDrawable() {
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setAntiAlias(true);
		this.paint.setColor(0xFFAAAAAA);
	}
	
	public final void setColor(final int color) {
		this.paint.setColor(color);
	}
	
	@Override
	public final int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
	
	@Override
	public final void setAlpha(final int alpha) {
		this.paint.setAlpha(alpha);
	}
	
	@Override
	public final void setColorFilter(final ColorFilter colorFilter) {
		this.paint.setColorFilter(colorFilter);
	}
	
}
