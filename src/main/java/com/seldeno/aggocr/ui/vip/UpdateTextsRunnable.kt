package com.seldeno.aggocr.ui.vip

import kotlin.jvm.internal.Ref

class UpdateTextsRunnable : Runnable {
    val activity: VipPackageActivity
    val mmRef: Ref.ObjectRef<CharSequence>
    val ssRef: Ref.ObjectRef<CharSequence>
    val msRef: Ref.ObjectRef<CharSequence>

    constructor(
        activity: VipPackageActivity,
        mmRef: Ref.ObjectRef<CharSequence>,
        ssRef: Ref.ObjectRef<CharSequence>,
        msRef: Ref.ObjectRef<CharSequence>
    ) {
        this.activity = activity
        this.mmRef = mmRef
        this.ssRef = ssRef
        this.msRef = msRef
    }

    /**
     * Each ref is read when this runs, not when it is built, so the latest text is shown. It
     * touches views, so it must run on the main thread.
     */
    override fun run() {
        this.activity.getBinding().mmText.setText(this.mmRef.element)
        this.activity.getBinding().ssText.setText(this.ssRef.element)
        this.activity.getBinding().msText.setText(this.msRef.element)
    }
}
