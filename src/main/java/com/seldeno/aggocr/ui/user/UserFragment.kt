package com.seldeno.aggocr.ui.user

import android.content.Intent
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.FragmentUserBinding
import com.seldeno.aggocr.ui.feedback.FeedbackActivity
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.base.BaseVMBFragment
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.ext.setGone
import com.seldeno.lib_base.ext.setInvisible
import com.seldeno.lib_base.ext.setVisible
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import app.prefs2.MessageFormatter
import app.log.LogUtil
import app.share.WeChatHelper
import java.text.SimpleDateFormat
import java.util.Date
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 用户信息
 *
 */
class UserFragment : BaseVMBFragment<UserFragViewModel, FragmentUserBinding>(R.layout.fragment_user) {

    companion object

    /**
     * The list order here is the display order. The numeric third argument does not follow it (1,
     * 2, 5, 6, 3, 4). The list is lazy because getString needs an attached fragment, so it is
     * built on first use in initView.
     */
    private val setConfigList: List<SetConfig> by lazy {
        mutableListOf<SetConfig>().apply {
            add(SetConfig(R.mipmap.icon_feedback, getString(R.string.feedback), 1))
            add(SetConfig(R.mipmap.icon_privacy, getString(R.string.privacy_policy_title), 2))
            add(SetConfig(R.mipmap.icon_user_auto_vip, getString(R.string.auto_renewal_txt2),5))
            add(SetConfig(R.mipmap.icon_user_vip_service, getString(R.string.member_service),6))
            add(SetConfig(R.mipmap.icon_user_agreement, getString(R.string.user_agreement_title), 3))
            add(SetConfig(R.mipmap.icon_sdk_information, getString(R.string.sdk_information_title), 4))
        }
    }
    private val setAdapter: UserSetAdapter by lazy {
        UserSetAdapter().apply {
            // The listener gets both this fragment and the adapter.
            setOnItemClickListener(UserSetItemClickListener(this@UserFragment, this))
        }
    }
    private val loginDia: LoginDialog by lazy {
        LoginDialog(requireContext()).apply {
            // WeChat login starts only once the dialog is shown. It passes this fragment's fully
            // qualified class name.
            onShownCallback = {
                val canonicalName = this@UserFragment.javaClass.canonicalName!!
                WeChatHelper.loginWithWeChat(requireContext(), canonicalName)
            }
        }
    }

    override fun initView() {
        // Logged-in users go to their profile page. Logged-out users get a tracked event and the
        // login dialog.
        mBinding.infoLayout.setOnClickListener {
            if (UserDataController.isLoggedIn()) {
                val context = requireContext()
                context.startActivity(Intent(context, UserInfoActivity::class.java))
            } else {
                UmengUtil.trackEvent("ocr_grzx_login_click")
                loginDia.show()
            }
        }
        mBinding.vipBannerLayout.setOnClickListener {
            UmengUtil.trackEvent("ocr_grzx_vipbanner_click")
            VipPackageActivity.Launcher.start(requireContext(), 3)
        }
        /** 设置相关 */
        mBinding.settingRv.run {
            adapter = this@UserFragment.setAdapter
            this@UserFragment.setAdapter.setList(setConfigList)
        }

        mBinding.versionName.text = String.format(getString(R.string.version_name), "1.105.1")
        // When ocr_passon_switch is set, the header and the VIP banner are both removed from
        // layout. updateVipBannerVisibility applies the same rule to the banner later on.
        if (SpUtils.getBoolean("ocr_passon_switch")){
            mBinding.infoLayout.setGone()
        }else{
            mBinding.infoLayout.setVisible()
        }
        if (SpUtils.getBoolean("ocr_passon_switch")){
            mBinding.vipBannerLayout.setGone()
        }else{
            mBinding.vipBannerLayout.setVisible()
        }

        // 微信相关
        // Only WeChat codes asked for by this screen log in here.
        LiveEventBus.get<Any>("event_wx_auth").observe(this, UserFragmentObserver(this, 0))

        //用户信息LiveData
        viewModel.userInfo.observe(this) { userData ->
            LogUtil.logDebug(TAG, "userData: $userData")
            // With ocr_vip_login_page_switch set, a null user leaves the login dialog open. A
            // non-null user always closes it further down.
            dismissLoading()
            if (!SpUtils.getBoolean("ocr_vip_login_page_switch")){
                loginDia.dismiss()
            }

            // Null means logged out or just logged out. It restores the default head image and the
            // purchase label.
            if (userData == null) {
                mBinding.vipScale.setGone()
                mBinding.loginRegister.setVisible()
                updateVipBannerVisibility()
                mBinding.loginRegisterArrow.setVisible()
                mBinding.userName.setGone()
                mBinding.vipDate.setGone()
                mBinding.vipPurchase.setText(R.string.now_purchase)
                mBinding.headImage.setImageResource(R.mipmap.icon_user_def_head_image)
            } else {
                mBinding.loginRegister.setGone()
                mBinding.loginRegisterArrow.setGone()
                mBinding.userName.setVisible()
                mBinding.vipDate.setVisible()
                // VIP users get the renewal label and a colored name.
                if (viewModel.userInfo.value!!.isVip) {
                    mBinding.vipScale.setVisible()
                    mBinding.vipPurchase.setText(R.string.now_renewal)
                    val vipNameColor = Color.parseColor("#BD8623")
                    mBinding.userName.setTextColor(vipNameColor)
                    if (UserDataController.isLifelongVip()){
                        // For lifetime VIPs the banner is made invisible, so it keeps its space.
                        // It reappears only when this observer later takes the null or non-VIP
                        // branch.
                        mBinding.vipBannerLayout.setInvisible()
                    }
                } else {
                    updateVipBannerVisibility()
                    mBinding.vipScale.setGone()
                    // A user who is not VIP in the observed data may still count as VIP to
                    // UserDataController. That user sees the renewal label.
                    if (UserDataController.isVip()){
                        mBinding.vipPurchase.setText(R.string.now_renewal)
                    }else{
                        mBinding.vipPurchase.setText(R.string.now_purchase)
                    }
                    val color = ContextCompat.getColor(requireContext(), R.color.color_333333)
                    mBinding.userName.setTextColor(color)
                }
                mBinding.userName.text = viewModel.userInfo.value?.nickname
                mBinding.vipDate.text = viewModel.userInfo.run {
                    // vipExpireTime is in seconds, so it is multiplied by 1000 for Date. For
                    // example, 86400 becomes 86,400,000 ms, one day after the epoch, formatted in
                    // the default time zone.
                    if (value == null) "" else if (value!!.isVip) {
                        value!!.run {
                            if (lifelong) "您已是尊贵的终身会员" else {
                                BaseApp.appContext.resources.getString(
                                    R.string.user_expire_time,
                                    SimpleDateFormat("yyyy/MM/dd").format(Date(vipExpireTime!!.toLong() * 1000))
                                )
                            }
                        }
                    } else {
                        value!!.run {
                            // Null or 0 means the user never had a membership and gets the join
                            // prompt. Any other value is shown as an expired-on date.
                            if (vipExpireTime == null || vipExpireTime == 0L)
                                "您还不是会员，请开通会员解锁权益"
                            else BaseApp.appContext.resources.getString(
                                R.string.user_expire_time_out,
                                SimpleDateFormat("yyyy/MM/dd").format(
                                    Date(
                                        vipExpireTime!!.toLong() * 1000
                                    )
                                )
                            )
                        }
                    }
                }
                val data = viewModel.userInfo.value
                if (data != null) {
                    // Loads the avatar cropped to a circle, with a placeholder while it loads.
                    Glide.with(requireContext())
                        .load(data.profilePhoto)
                        .placeholder(R.drawable.ic_default_img)
                        .circleCrop()
                        .into(mBinding.headImage)
                }
                loginDia.dismiss()
            }
        }
        //登录接口是否发生错误
        viewModel.loginState.observe(this) {
            // The login state only matters for closing the loading indicator; its value is
            // ignored.
            dismissLoading()
        }

        LiveEventBus.get<Any>("event_user_logout").observe(this) {
            // postValue delivers null to the userInfo observer above, which switches the screen to
            // the logged-out layout.
            viewModel.userInfo.postValue(null)
        }
        // Falls back to a fixed name when MessageFormatter.company is null or empty.
        mBinding.copyrightText.text = if (MessageFormatter.company.isNullOrEmpty()) {
            "Example Corp"
        }
        else MessageFormatter.company
        mBinding.kefuLayout.setOnClickListener {
            val context = requireContext()
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()

        // Refreshing on every resume makes the screen reflect changes made in UserInfoActivity,
        // VipPackageActivity or the login flow.
        lifecycleScope.launch { viewModel.refreshUserData() }
    }

    /**
     * Reapplies the ocr_passon_switch rule, undoing the invisible state set for lifetime VIPs.
     */
    fun updateVipBannerVisibility() {
        if (SpUtils.getBoolean("ocr_passon_switch")) {
            mBinding.vipBannerLayout.setGone()
        } else {
            mBinding.vipBannerLayout.setVisible()
        }
    }

    override fun onVisibleChanged(visible: Boolean) {
        // The show event is tracked only when the fragment becomes visible, not when it is hidden.
        if (visible) {
            UmengUtil.trackEvent("ocr_grzx_show")
        }
    }
}
