/*
 * When the capture animation ends, hides the animated overlay and uses Glide to load the given URL
 * into the last-picture thumbnail, with a default placeholder. For steel-count and plant scans it
 * then clicks the thumbnails layout. The repeat and start callbacks do nothing.
 */
package com.seldeno.aggocr.ui.camera

import android.view.View
import android.view.animation.Animation
import com.seldeno.quickocr.R
import com.bumptech.glide.Glide

class LastPicAnimationListener(private val activity: CameraActivity, private val url: String) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        activity.mBinding.animImage.setVisibility(View.GONE)
        val imageView = activity.mBinding.lastPicImage
        val imageUrl = url
        Glide.with(activity).load(imageUrl).placeholder(R.drawable.ic_default_img).into(imageView)
        val action = activity.action
        val index = CameraActivity.defaultIndex
        // Both checks read the activity's current action; for any other action, handling stops
        // after the thumbnail load.
        if (action == "ACTION_ADD_STEEL_COUNT" || activity.action == "ACTION_SCAN_PLANT") {
            activity.mBinding.picsLayout.performClick()
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
