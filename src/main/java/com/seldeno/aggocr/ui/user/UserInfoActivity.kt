/*
 * Shows the signed-in user's avatar and nickname, and offers logout and account cancellation, each
 * behind a ConfirmationDialog. initData styles the links, wires the two text views to click
 * listeners, and fills the profile only when UserDataController reports a login. Both dialogs are
 * lazy, so each is created on first access and reused afterwards. Their onConfirm lambdas run
 * their work through viewModel.launch and close the screen.
 */
package com.seldeno.aggocr.ui.user

import android.graphics.Paint
import com.seldeno.aggocr.App
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.ActivityUserInfoBinding
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.launch
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import android.widget.TextView

class UserInfoActivity : BaseVMBActivity<UserInfoViewModel, ActivityUserInfoBinding>(R.layout.activity_user_info) {
    companion object {
        const val defaultValue = 0
    }

    override fun isDarkFont() = true

    /**
     * finish() below is called as soon as launch returns, without waiting for the launched block
     * to complete.
     */
    val logoutDia by lazy { ConfirmationDialog(this).apply {
        message = getString(R.string.logout_dialog_tip)
        onConfirm = {
            viewModel.launch {
                val userInfo = UserDataController.getUserInfo()
                // Clearing happens only when a token exists. With no stored user or a null token,
                // the block does nothing and the screen still closes.
                if (userInfo?.accessToken != null) {
                    // 重置用户信息
                    UserDataController.userInfo = null
                    // Both the in-memory and the stored user copies are cleared, and then the
                    // logout event and a fresh refreshTime value are posted for observers.
                    SpUtils.putObject(null, AppConst.userDataKey)
                    LiveEventBus.get<Any>("event_user_logout").post(null)
                    App.appViewModel.refreshTime.postValue(System.currentTimeMillis())
                }
            }
            finish()
        }
    } }

    val cancellationDia by lazy { ConfirmationDialog(this).apply {
        message = getString(R.string.cancellation_account_dialog_tip)
        onConfirm = {
            // The screen finishes once the deletion request is over, so leaving cannot cancel it.
            viewModel.launch({ UserDataController.deleteUserService() }, finallyBlock = { finish() })
        }
    } }

    override fun initData() {
        mBinding.cancellationAccountText.paint.apply {
            // Assigning flags replaces every paint flag with underline alone, dropping
            // anti-aliasing, which is why it is switched back on next.
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }
        // The !! throws if the title layout has no tv_titleText view.
        mBinding.titleLayout.findViewById<TextView>(R.id.tv_titleText)!!.paint.isFakeBoldText = true
        mBinding.logoutText.setOnClickListener(ShowSecondaryDialogClickListener(this))
        mBinding.cancellationAccountText.setOnClickListener(ShowPrimaryDialogClickListener(this))
        // When not logged in, the avatar and name keep their layout defaults. The !! calls below
        // rely on getUserInfo being non-null whenever isLoggedIn is true.
        if (UserDataController.isLoggedIn()) {
            val profilePhoto = UserDataController.getUserInfo()!!.profilePhoto
            // The placeholder shows until the photo loads, and the image is cropped to a circle.
            Glide.with(this)
                .load(profilePhoto)
                .placeholder(R.drawable.ic_default_img)
                .circleCrop()
                .into(mBinding.userHeadImage)
            val nickname = UserDataController.getUserInfo()!!.nickname
            mBinding.userNameText.text = nickname
        }
    }
}
