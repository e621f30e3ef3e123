/*
 * Forwards each animation frame to one of two static CropImageView callbacks, passing the view and
 * the animator. The integer given at construction picks the callback: 0 selects the first, and any
 * other value selects the second.
 */
package me.pqpo.smartcropperlib.view;

import android.animation.ValueAnimator;

public final class FNtdkujg implements ValueAnimator.AnimatorUpdateListener {
	 public final int OqKXpVhpo;
	 public final CropImageView nLMioABLB;
	 
	 public FNtdkujg(CropImageView view, int updateType)
	 {
		 this.OqKXpVhpo = updateType;
		 this.nLMioABLB = view;
	 }
	 
	 @Override
	 public final void onAnimationUpdate(ValueAnimator animation)
	 {
		 switch (OqKXpVhpo)
		 {
		 case 0: {
			 CropImageView.UWbogCxCI(this.nLMioABLB, animation);
			 break;
		 }
		 default:
			 CropImageView.KWyEmn(this.nLMioABLB, animation);
		 }
		 
	 }
}
