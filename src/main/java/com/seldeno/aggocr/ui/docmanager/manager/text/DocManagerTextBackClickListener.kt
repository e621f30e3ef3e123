/*
 * Passes a tap on the back control to the activity's normal back handling.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import android.view.View

class DocManagerTextBackClickListener(val activity: DocManagerTextActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
