/*
 * Handles clicks on the document detail screen by action code: going back, toggling the pictures
 * adapter's edit mode, continuing editing from picture 0, or otherwise opening the camera with
 * this document's id to add pictures.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.content.Intent
import android.view.View
import com.seldeno.aggocr.ui.camera.CameraActivity
import com.seldeno.aggocr.util.UmengUtil

class DocManagerDetailClickListener(
    private val action: Int,
    private val activity: DocManagerDetailActivity
) : View.OnClickListener {

    companion object {
        private const val BACK = 0
        private const val MORE = 1
        private const val ACTION_CONTINUE_EDIT = 2
    }

    override fun onClick(v: View?) {
        when (action) {
            BACK -> {
                activity.onBackPressed()
            }
            MORE -> {
                activity.picsAdapter.toggleEditMode()
                activity.updateEditMode()
            }
            ACTION_CONTINUE_EDIT -> {
                // The second argument tells the tracked actions apart: 3 here, and 2 for adding
                // pictures below.
                UmengUtil.trackFileListEvent(activity.docType, 3)
                activity.startPicsEdit(0)
            }
            else -> {
                UmengUtil.trackFileListEvent(activity.docType, 2)
                val docWithPics = activity.viewModel.docWithPics.value
                // A null docWithPics or doc does not count as type 1, so the camera then opens
                // with ACTION_ADD_DOC_PICS.
                val action = if (docWithPics?.doc?.type == 1) {
                    //文本识别
                    "ACTION_ADD_TEXT_PICS"
                } else {
                    "ACTION_ADD_DOC_PICS"
                }
                val intent = Intent(activity, CameraActivity::class.java)
                intent.putExtra("KEY_ACTION", action)
                intent.putExtra("KEY_DOC_ID", activity.docId)
                activity.startActivity(intent)
            }
        }
    }
}
