/*
 * Runnable that writes three character sequences into the activity's mm, ss and ms text views
 * through its binding; the values are fixed at construction, so each instance shows one snapshot.
 */
package com.seldeno.aggocr.ui.vip


class UpdateTextsRunnable : Runnable {
    val activity: VipPackageActivity
    val mmRef: CharSequence
    val ssRef: CharSequence
    val msRef: CharSequence

    constructor(
        activity: VipPackageActivity,
        mmRef: CharSequence,
        ssRef: CharSequence,
        msRef: CharSequence
    ) {
        this.activity = activity
        this.mmRef = mmRef
        this.ssRef = ssRef
        this.msRef = msRef
    }

    /**
     * It touches views, so it must run on the main thread.
     */
    override fun run() {
        this.activity.getBinding().mmText.setText(this.mmRef)
        this.activity.getBinding().ssText.setText(this.ssRef)
        this.activity.getBinding().msText.setText(this.msRef)
    }
}
