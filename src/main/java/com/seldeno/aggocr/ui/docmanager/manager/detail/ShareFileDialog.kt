/*
 * Bottom-aligned dialog where the user picks a file format and then a share channel. The shareType
 * given at construction relabels the two format options (2 word or text, 1 pdf or image, 3 a
 * single image option). selectedIndex tracks which format checkbox is on, and click listeners
 * built around this dialog handle the taps. confirm dismisses the dialog, maps the chosen format
 * and shareType to an AppConst type, and hands that type with the channel to onShareTypeSelected.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.view.View
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.databinding.DialogShareFileBinding
import com.seldeno.aggocr.widget.dialog.BaseDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.setTransparentWindow
import com.seldeno.quickocr.R

class ShareFileDialog(
    context: BaseVMBActivity<*, *>,
    val shareType: Int
) : BaseDialog<DialogShareFileBinding>(context, R.layout.dialog_share_file, 0) {

    // -1未选择 0第一个 1第二个
    var selectedIndex: Int = -1
    /**
     * Receives the AppConst file type and the channel code passed to confirm; while it is null the
     * choice is dropped.
     */
    var onShareTypeSelected: ((fileType: Int, shareChannel: Int) -> Unit)? = null

    override fun initViews() {
        // Any other shareType keeps the layout's default icons, texts and both options.
        if (shareType == 2) {
            mBinding.shareImg1.setImageResource(R.mipmap.icon_share_word)
            mBinding.shareImg2.setImageResource(R.mipmap.icon_share_text)
            mBinding.shareText1.setText(R.string.share_from_word)
            mBinding.shareText2.setText(R.string.share_from_text)
        } else if (shareType == 1) {
            mBinding.shareImg1.setImageResource(R.mipmap.icon_share_pdf)
            mBinding.shareImg2.setImageResource(R.mipmap.icon_share_img)
            mBinding.shareText1.setText(R.string.share_from_pdf)
            mBinding.shareText2.setText(R.string.share_from_img)
        } else if (shareType == 3) {
            mBinding.shareImg1.setImageResource(R.mipmap.icon_share_img)
            mBinding.shareText1.setText(R.string.share_from_img)
            // Only one format exists in this mode, so the second option is hidden.
            mBinding.shareLayout2.visibility = View.GONE
        }

        mBinding.closeButton.setOnClickListener(DismissClickListener(this))
        mBinding.shareLayout1.setOnClickListener(ModeZeroAltClickListener(this))
        mBinding.shareLayout2.setOnClickListener(ModeOneAltClickListener(this))
        mBinding.shareCheck1.setOnClickListener(ModeZeroClickListener(this))
        mBinding.shareCheck2.setOnClickListener(ModeOneClickListener(this))
        mBinding.wechatLayout.setOnClickListener(ThirdOptionClickListener(this))
        mBinding.qqLayout.setOnClickListener(SecondOptionClickListener(this))
        mBinding.moreLayout.setOnClickListener(FirstOptionClickListener(this))
    }

    override fun onStart() {
        super.onStart()
        if (context != null) {
            window?.let { win ->
                win.setTransparentWindow()
            }
        }
    }

    override fun refreshData() {
        // Each refresh checks the first format.
        setShareChecked(0)
    }

    override fun getGravity(): Int {
        return android.view.Gravity.BOTTOM
    }

    /**
     * Does nothing if index is already selected and shown. Any index other than 0 or 1 clears both
     * checkboxes.
     */
    fun setShareChecked(index: Int) {
        // The state is reapplied when the index changes or when either checkbox disagrees with it,
        // such as after a checkbox was toggled directly while selectedIndex stayed 0.
        if (index != selectedIndex || mBinding.shareCheck1.isChecked != (index == 0) || mBinding.shareCheck2.isChecked != (index == 1)) {
            selectedIndex = index
            when (selectedIndex) {
                0 -> {
                    mBinding.shareCheck1.isChecked = true
                    mBinding.shareCheck2.isChecked = false
                }
                1 -> {
                    mBinding.shareCheck1.isChecked = false
                    mBinding.shareCheck2.isChecked = true
                }
                else -> {
                    mBinding.shareCheck1.isChecked = false
                    mBinding.shareCheck2.isChecked = false
                }
            }
        }
    }

    companion object {
        // 关闭弹窗，按所选文件格式回调到对应分享渠道
        @JvmStatic
        fun confirm(dialog: ShareFileDialog, shareChannel: Int) {
            dialog.dismiss()
            // With no format selected (-1 or any index other than 0 and 1), the dialog is
            // dismissed and the callback is never invoked.
            val result = when (dialog.selectedIndex) {
                0 -> {
                    // For index 0, shareType 2 gives typeOne, shareType 3 gives typeFour, and any
                    // other shareType (1 included) gives typeThree.
                    if (dialog.shareType == 2) {
                        AppConst.typeOne
                    } else if (dialog.shareType == 3) {
                        AppConst.typeFour
                    } else {
                        AppConst.typeThree
                    }
                }
                1 -> {
                    // For index 1, shareType 2 gives typeTwo and every other shareType gives
                    // typeFour, so the image option yields typeFour whether it is second (type 1)
                    // or first (type 3).
                    if (dialog.shareType == 2) {
                        AppConst.typeTwo
                    } else {
                        AppConst.typeFour
                    }
                }
                else -> return
            }
            dialog.onShareTypeSelected?.invoke(result, shareChannel)
        }
    }
}
