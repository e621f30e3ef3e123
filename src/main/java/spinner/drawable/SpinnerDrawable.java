/*
 * Draws a ring of twelve spokes around the centre of the bounds, fading in opacity from one spoke
 * to the next. start adds this drawable as an update listener and runs the animator. Each update
 * stores a rotation snapped to 30 degrees and calls invalidateSelf, and draw then applies that
 * rotation. stop removes the listeners and cancels the animator.
 */
package spinner.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public final class SpinnerDrawable extends PaintedDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
	
	public int cachedWidth = 0;
	
	public int cachedHeight = 0;
	
	public int rotationAngle = 0;
	
	public final Path spokePath = new Path();
	
	public final ValueAnimator animator = ValueAnimator.ofInt( 0x1E, 0xE10 );
	
	public SpinnerDrawable() {
		this.animator.setDuration( 10000L );
		this.animator.setInterpolator( null );
		this.animator.setRepeatCount( ValueAnimator.INFINITE );
		this.animator.setRepeatMode( ValueAnimator.RESTART );
	}
	
	@Override
	public final void draw( @NonNull final Canvas c ) {
		
		final Rect bounds = getBounds();
		final int width = bounds.width();
		final int height = bounds.height();
		
		// A 220-pixel width gives 10-pixel spokes. The floor of 1 keeps very small bounds visible.
		final float spokeWidth = Math.max( 1F, (float) width / 22F );
		
		// rebuild the spoke shape only when the bounds change
		if ( this.cachedWidth != width || this.cachedHeight != height ) {
			
			this.spokePath.reset();
			
			this.spokePath.addCircle( (float) width - spokeWidth, (float) height / 2F, spokeWidth, Path.Direction.CW );
			// Together with the two circles this forms a rounded bar along the horizontal midline.
			// With a width of 220 it runs from x = 170 to x = 210.
			this.spokePath.addRect( (float) width - spokeWidth * 5F, (float) height / 2F - spokeWidth, (float) width - spokeWidth, (float) height / 2F + spokeWidth, Path.Direction.CW );
			this.spokePath.addCircle( (float) width - spokeWidth * 5F, (float) height / 2F, spokeWidth, Path.Direction.CW );
			
			this.cachedWidth = width;
			this.cachedHeight = height;
		}
		
		// Restore undoes both rotations, so the caller's canvas is left unrotated.
		c.save();
		
		c.rotate( this.rotationAngle, (float) width / 2F, (float) height / 2F );
		
		for ( int index = 0 ; index < 12 ; index++ ) {
			// Index 0 gets alpha 85 and each later spoke gets 17 more. Index 10 reaches 255, and
			// index 11 (272) is clamped to 255.
			this.paint.setAlpha( Math.min( 255, ( index + 5 ) * 17 ) );
			c.rotate( 30F, (float) width / 2F, (float) height / 2F );
			c.drawPath( this.spokePath, this.paint );
		}
		
		c.restore();
	}
	
	@Override
	public final void onAnimationUpdate( final ValueAnimator a ) {
		// snap the rotation to whole 30 degree steps
		this.rotationAngle = (int) a.getAnimatedValue() / 30 * 30;
		invalidateSelf();
	}
	
	@Override
	public final void start() {
		
		// The running check keeps this listener from being added twice when start is called again.
		if ( !this.animator.isRunning() ) {
			this.animator.addUpdateListener(this);
			this.animator.start();
		}
	}
	
	@Override
	public final void stop() {
		if ( this.animator.isRunning() ) {
			// Removing the listeners here lets the next start add this drawable exactly once.
			this.animator.removeAllListeners();
			this.animator.removeAllUpdateListeners();
			this.animator.cancel();
		}
	}
	
	@Override
	public final boolean isRunning() {
		return this.animator.isRunning();
	}
	
}
