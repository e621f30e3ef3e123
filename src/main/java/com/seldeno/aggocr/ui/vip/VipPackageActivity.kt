/*
 * Runs the membership purchase page, with a package list, user reviews, a payment-channel picker
 * and the agreement text, and turns a tap on the pay button into an order through the view model.
 * A purchase goes from purchaseItem, which checks the auto-renew agreement and the login, to
 * startPay and then viewModel.startToPay. The order info that comes back is observed and passed
 * on, and the WeChat pay result comes back over LiveEventBus to paySuccess or showPayFailedToast.
 * The adapter's selectedPosition drives updateBarVipInfo, which sets the channel, the visible
 * rows, the agreement links and the button label. UmengUtil.fileListPageId is set by Launcher and
 * picks the analytics events and whether the main page opens on leaving, and exitDialogShown, held
 * in the companion, is shared by every instance of the page.
 */
package com.seldeno.aggocr.ui.vip

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.ActivityVipPackageBinding
import com.seldeno.aggocr.ui.main.MainActivity
import com.seldeno.aggocr.ui.user.AutoAgreementDia
import com.seldeno.aggocr.ui.user.LoginDialog
import com.seldeno.aggocr.ui.web.WebActivity
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.ButtonAnimationListener
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.ext.loadImage
import com.seldeno.lib_base.ext.setGone
import com.seldeno.lib_base.ext.setInvisible
import com.seldeno.lib_base.ext.setVisible
import com.seldeno.lib_base.ext.showLoading
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R
import com.jeremyliao.liveeventbus.LiveEventBus
import event.WxAuthEvent
import event.WxPayEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pay.PayChannel
import spans.createClickableSpans
import app.log.LogUtil

class VipPackageActivity : BaseVMBActivity<VipPackageViewModel, ActivityVipPackageBinding>(
    R.layout.activity_vip_package
) {

    /** 会员套餐列表适配器 */
    val vipAdapter by lazy { VipPackageAdapter().apply { setOnItemClickListener(VipItemClickListener(this@VipPackageActivity)) } }
    var isRefreshing = false

    /** 用户评价列表 */
    private val evaluateAdapter by lazy { UserEvaluateAdapter() }
    private val evaluateList: List<UserEvaluate> by lazy {
        arrayListOf(
            UserEvaluate(R.mipmap.icon_user_eavluate_img1, getString(R.string.user_evaluate_info_name1), getString(R.string.user_evaluate_info_tag1), getString(R.string.user_evaluate_info_content1)),
            UserEvaluate(R.mipmap.icon_user_eavluate_img2, getString(R.string.user_evaluate_info_name2), getString(R.string.user_evaluate_info_tag2), getString(R.string.user_evaluate_info_content2)),
            UserEvaluate(R.mipmap.icon_user_eavluate_img3, getString(R.string.user_evaluate_info_name3), getString(R.string.user_evaluate_info_tag3), getString(R.string.user_evaluate_info_content3))
        )
    }

    /** 主线程 Handler */
    val handler by lazy { PayResultHandler(this, Looper.getMainLooper()) }
    /**
     * Holds the id of the package last passed to purchaseItem, or -1 when that index has no item.
     */
    var selectedItemType = -1
    /**
     * Exposed as a plain field and holds whatever setPaymentChannel last received, even a value
     * that is neither WeChat nor Alipay, which startPay then rejects.
     */
    @JvmField
    var paymentChannel = 0
    private val memberAgreementText: String by lazy { getString(R.string.member_agreement_txt) }
    /**
     * Turns false in onDestroy, so any code holding this page can tell it has been torn down.
     */
    var isActive = true
    var payHandled = false
    var paySuccessJob: Job? = null

    // ── 登录/续费对话框 ───────────────────────────────────────────────

    /** 登录弹窗 */
    private val loginDialog by lazy {
        LoginDialog(this).apply {
            // Once shown (and agreed to), the dialog starts a WeChat login for this page.
            onShownCallback = VipPackageActivityLoginDiaLambda(this@VipPackageActivity, this)
        }
    }

    /** 自动续费协议弹窗 */
    private val autoRenewDialog by lazy {
        AutoAgreementDia(this).apply {
            // Agreeing ticks the box and goes on with the purchase.
            listener = AutoDialogConfirmAction(this@VipPackageActivity, this)
        }
    }

    /** 是否从返回键触发支付 */
    var fromBackPress: Boolean = false

    // ── 会员套餐交互 ──────────────────────────────────────────────────

    /**
     * 购买选中的套餐：自动续费套餐需先勾选协议，未登录时先弹登录框
     * @param channel      支付渠道
     * @param packageIndex 套餐在列表里的位置
     */
    fun purchaseItem(channel: Int, packageIndex: Int) {
        // The click is tracked before any check, so a tap that only opens a dialog is counted too.
        UmengUtil.trackEvent("ocr_hyzx_ktvip_click")
        val pkg = vipAdapter.getItemOrNull(packageIndex)
        selectedItemType = pkg?.id ?: -1

        val pkgType = vipAdapter.getItemOrNull(packageIndex)?.packageType ?: -1
        // An auto-renew package (type 20) needs the agreement box ticked first. If it is unticked,
        // only the agreement dialog opens and neither the login check nor the payment runs on this
        // tap.
        if (pkgType == 20 && !mBinding.checkBox.isChecked) {
            autoRenewDialog.show()
            return
        }

        if (UserDataController.isLoggedIn()) {
            startPay(channel, packageIndex)
        } else {
            // A logged-out user only gets the login dialog, and nothing here starts the payment
            // after that login.
            loginDialog.show()
        }
    }

    /** 设置支付渠道 */
    fun setPaymentChannel(channel: Int) {
        paymentChannel = channel
        with(mBinding) {
            // Only the two known channels mark a row as selected. Any other value clears both
            // marks but is still stored in paymentChannel.
            when (channel) {
                PayChannel.PAYMENT_CHANNEL_WX -> {
                    wechatPaySelect.setImageResource(R.mipmap.icon_membership_select)
                    alipayPaySelect.setImageResource(R.mipmap.icon_membership_unselect)
                }
                PayChannel.PAYMENT_CHANNEL_ALI -> {
                    wechatPaySelect.setImageResource(R.mipmap.icon_membership_unselect)
                    alipayPaySelect.setImageResource(R.mipmap.icon_membership_select)
                }
                else -> {
                    wechatPaySelect.setImageResource(R.mipmap.icon_membership_unselect)
                    alipayPaySelect.setImageResource(R.mipmap.icon_membership_unselect)
                }
            }
        }
    }

    /**
     * 根据当前选中套餐刷新支付方式与协议区域
     *   ① packageType == 20 → 只保留支付宝，按开关显示续费提示与勾选框
     *   ② 其他套餐 → 显示微信支付
     */
    fun updateBarVipInfo() {
        // An empty list or no selection leaves every view as it is and skips the button refresh as
        // well.
        if (vipAdapter.data.size <= 0) return
        if (vipAdapter.selectedPosition == -1) return

        val selectedPkg = vipAdapter.getItem(vipAdapter.selectedPosition)

        if (selectedPkg != null) {
            val renewalTag = getString(R.string.auto_renewal_txt)
            val contentStr: String

            when (selectedPkg.packageType) {
                // For auto-renew packages, Alipay is forced and the WeChat row and its divider are
                // removed from the layout, not just hidden.
                20 -> {
                    setPaymentChannel(PayChannel.PAYMENT_CHANNEL_ALI)
                    mBinding.wechatPayLayout.setGone()
                    mBinding.payLine.setGone()
                    contentStr = getString(R.string.member_agreement_content)
                    // When the switch is off, the package remark and the agreement checkbox are
                    // shown. When it is on, both are made invisible but keep their space.
                    if (!SpUtils.getBoolean("ocr_show_zdxf_wbts_switch")) {
                        mBinding.autoDayTipsText.text = selectedPkg.remark
                        mBinding.autoDayTipsText.setVisible()
                        mBinding.checkBoxLayout.setVisible()
                    } else {
                        mBinding.autoDayTipsText.setInvisible()
                        mBinding.checkBoxLayout.setInvisible()
                    }
                }
                else -> {
                    mBinding.wechatPayLayout.setVisible()
                    mBinding.payLine.setVisible()
                    contentStr = getString(R.string.member_agreement_content2)
                    mBinding.autoDayTipsText.setInvisible()
                    mBinding.checkBoxLayout.setInvisible()
                }
            }

            // contentStr is a format string whose two placeholders get the renewal and membership
            // agreement titles, and the same two strings then become links in the text. Tapping
            // the renewal title opens the auto-renewal page and tapping the other opens the member
            // service page.
            mBinding.vipServerUrlText.text = String.format(contentStr, renewalTag, memberAgreementText).createClickableSpans(
                listOf(
                    renewalTag to { _: String -> WebActivity.WebLauncher.openAutoRenewal(this) },
                    memberAgreementText to { _: String -> WebActivity.WebLauncher.openMemberService(this) }
                ),
                ContextCompat.getColor(this, R.color.main_color),
                true
            )
        }

        updatePayButton()
    }

    // ── 更新立即购买按钮文字 ────────────
    fun updatePayButton() {
        // With no selection, pkg is null and the label falls through to the VIP or non-VIP text.
        val pkg = if (vipAdapter.selectedPosition == -1) null
                  else vipAdapter.getItem(vipAdapter.selectedPosition)

        // Type 4 packages get a fixed label whatever the user's VIP state.
        if (pkg != null && pkg.packageType == 4) {
            mBinding.payButton.setBtnText("永久使用")
        } else {
            val btnText = if (UserDataController.isVip()) {
                getString(R.string.now_renewal)
            } else {
                getString(R.string.now_purchase)
            }
            mBinding.payButton.setBtnText(btnText)
        }
    }

    /**
     * 发起支付：校验渠道与选中套餐后交给 viewModel 下单
     * @param channel      支付渠道（PayChannel.PAYMENT_CHANNEL_WX / ALI）
     * @param packageIndex 套餐在列表里的位置索引
     */
    fun startPay(channel: Int, packageIndex: Int) {
        // The channel is checked before the package, so an unknown channel returns before any
        // loading indicator is shown.
        val validChannel = channel == PayChannel.PAYMENT_CHANNEL_WX
                || channel == PayChannel.PAYMENT_CHANNEL_ALI
        if (!validChannel) return
        // This checks the adapter's selection but then uses packageIndex for the item. The callers
        // here pass the selected position or the index of the active package.
        if (vipAdapter.selectedPosition < 0) return

        vipAdapter.getItemOrNull(packageIndex) ?: return

        showLoading("支付中..")
        viewModel.startToPay(packageIndex, channel)

        // The flag is cleared only after the order request, so anything reading it during
        // startToPay still sees the value set by the retain dialog.
        fromBackPress = false
    }

    /**
     * 返回键拦截：满足条件时弹出一次挽留对话框，否则直接返回上页
     *   ① 只弹一次（exitDialogShown）
     *   ② 开关关闭、VIP 用户或无可用套餐 → 直接返回
     *   ③ 挽留对话框的支付渠道继承当前渠道
     */
    override fun onBackPressed() {
        // The retain dialog is offered only while it has not yet been shown and the remote switch
        // is on.
        if (!exitDialogShown && SpUtils.getBoolean("ocr_hyzxpage_exitpage_switch")) {
            if (!UserDataController.isVipStatusOn() && viewModel.hasActivePackage()) {
                // hasActivePackage was just checked, so the non-null assertion relies on
                // getActivePackage answering the same way right after.
                val activePkg = viewModel.getActivePackage()!!
                val retainDlg = VipRetainDialog(this, activePkg.currentPrice, activePkg.originalPrice).apply {
                    onPaymentSelected = { channel ->
                        fromBackPress = true
                        setPaymentChannel(channel)
                        purchaseItem(channel, viewModel.packages.value!!.indexOf(viewModel.getActivePackage()))
                    }
                    // Closing the dialog calls onBackPressed again. exitDialogShown is true by
                    // then, so the second pass skips the dialog and leaves the page.
                    onDismiss = { onBackPressed() }
                }
                retainDlg.show()
                // The channel is handed to the dialog after show().
                retainDlg.paymentChannel = paymentChannel
                exitDialogShown = true
                return
            }
        }
        // Entry 100 opens the main page before this page goes back.
        if (UmengUtil.fileListPageId == 100) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        // The back press goes to the dispatcher instead of straight to super.
        onBackPressedDispatcher.onBackPressed()
    }

    // ── 生命周期 ─────────────────────────────────────────────────
    override fun isDarkFont(): Boolean = true

    /**
     * The post calls below run after the first layout pass, so the adapter, which is set later in
     * this method, is already attached when they run.
     */
    override fun initView() {
        val scrollView = mBinding.rootLayout.findViewById<View>(R.id.scroll_view)!!
        // Scrolls to the top once laid out, so the page opens at the top and not at a focused
        // child.
        scrollView.post { scrollView.scrollTo(0, 0) }
        mBinding.vipServerUrlText.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the tapped links from flashing a background colour.
        mBinding.vipServerUrlText.highlightColor = Color.TRANSPARENT
        mBinding.titleLayout.findViewById<TextView>(R.id.tv_titleText)!!.paint.isFakeBoldText = true
        mBinding.vipPowerBg.loadImage(R.mipmap.bg_vip_power)
        mBinding.userEvaluateBg.loadImage(R.mipmap.bg_vip_power)

        mBinding.wechatPayLayout.setOnClickListener { setPaymentChannel(PayChannel.PAYMENT_CHANNEL_WX) }
        mBinding.alipayPayLayout.setOnClickListener { setPaymentChannel(PayChannel.PAYMENT_CHANNEL_ALI) }
        // The pay button always uses the current channel and the selected position, and
        // purchaseItem decides between the agreement dialog, the login dialog and payment.
        mBinding.payButton.setOnClickListener {
            purchaseItem(paymentChannel, vipAdapter.selectedPosition)
        }
        updatePayButton()
        // Runs before any package has loaded, when updateBarVipInfo returns early on an empty
        // list.
        mBinding.vipPackageList.post { updateBarVipInfo() }
        // Item widths come from the measured list: a third of it each.
        mBinding.vipPackageList.post(VipPackageLayoutTask(this, 1))
        mBinding.payContentLayout.post(VipPackageLayoutTask(this, 0))
        mBinding.vipPackageList.adapter = vipAdapter
        mBinding.userEvaluateList.adapter = evaluateAdapter
        evaluateAdapter.setList(evaluateList)
        // 初始支付渠道
        setPaymentChannel(PayChannel.PAYMENT_CHANNEL_WX)
        // 套餐列表
        // Shows the packages, pre-selects the most chosen one and starts the coupon countdown.
        viewModel.packages.observe(this) { list -> VipPackageActivityInitView6(this).invoke(list) }
        // 登录结果
        viewModel.loginResult.observe(this) { success ->
            dismissLoading()
            // A null result only dismisses the loading indicator. Any other value redraws the list
            // and the selected-package area.
            if (success != null) {
                vipAdapter.notifyDataSetChanged()
                updateBarVipInfo()
            }
        }
        // 加载会员套餐
        viewModel.loadVipPackage()
        // 下单结果
        viewModel.orderInfo.observe(this) {
            dismissLoading()
            // Hands the order to WeChat Pay or Alipay.
            VipPackageActivityInitView8(this).invoke(it)
        }
        // The button text depends on VIP state, so it is refreshed whenever the WeChat login state
        // changes.
        viewModel.wxLoginState.observe(this) {
            updatePayButton()
        }

        // 微信支付、微信授权回调
        LiveEventBus.get("event_wx_pay", WxPayEvent::class.java).observe(this) { wxEvent ->
            if (wxEvent.isSuccess) paySuccess() else showPayFailedToast()
        }
        // Any WeChat auth event closes the login dialog, whatever its outcome.
        LiveEventBus.get("event_wx_auth", WxAuthEvent::class.java).observe(this) {
            loginDialog.dismiss()
        }
        // A WeChat code for this page logs in.
        LiveEventBus.get<Any>("event_wx_auth").observe(this, LoginStateObserver(this, 1))

        // 支付结果
        viewModel.orderStatus.observe(this) { PaymentStateHandler(this).invoke(it) }

        // Any view model error only dismisses the loading indicator, and no message is shown here.
        viewModel.exception.observe(this) {
            dismissLoading()
        }

        // Each successful package load lets the retain dialog be offered once more.
        viewModel.packagesLoaded.observe(this) { loaded ->
            if (loaded == true) exitDialogShown = false
        }

        // 购买按钮心跳动效
        val payBut = mBinding.payButton
        // The listener gets both the button and the animation, and the animation runs on the
        // button's text view, not the whole button.
        val animation = AnimationUtils.loadAnimation(payBut.context, R.anim.heartbeat_animation)
        animation.setAnimationListener(ButtonAnimationListener(payBut, animation))
        payBut.tvBtnTxt.startAnimation(animation)
    }

    /** 支付失败提示 */
    fun showPayFailedToast() {
        // The pay loading indicator is dismissed first so it does not stay on top of the toast.
        dismissLoading()
        val toastObj = Toast(this)
        val toastView = LayoutInflater.from(this@VipPackageActivity)
            .inflate(R.layout.snacbar_black_layout, null)
        toastView.findViewById<TextView>(R.id.toast_text)!!.text = "支付失败"
        toastObj.view = toastView
        // Gravity 17 is Gravity.CENTER, so the custom black toast shows in the middle of the
        // screen.
        toastObj.setGravity(17, 0, 0)
        toastObj.duration = Toast.LENGTH_SHORT
        toastObj.show()
    }

    /** 支付成功：按入口埋点，刷新用户信息，延迟 500ms 后关闭页面 */
    fun paySuccess() {
        // The success event is chosen by the entry stored in fileListPageId. Entries with no case
        // here, such as -1, send no event.
        when (UmengUtil.fileListPageId) {
            1 -> UmengUtil.trackEvent("ocr_zfcg_topbar_vipentry_vipuser")
            2 -> UmengUtil.trackEvent("ocr_zfcg_homepage_bannerentry_vipuser")
            3 -> UmengUtil.trackEvent("ocr_zfcg_grzx_vipbannerentry_vipuser")
            4 -> UmengUtil.trackEvent("ocr_zfcg_wdsmtxyhy_wzsbentry_vipuser")
            5 -> UmengUtil.trackEvent("ocr_zfcg_wdsmtxyhy_finishentry_vipuser")
            6 -> UmengUtil.trackEvent("ocr_zfcg_wzsbtxyhy_kssbentry_vipuser")
            7 -> UmengUtil.trackEvent("ocr_zfcg_smjstxyhy_ksjsentry_vipuser")
            8 -> UmengUtil.trackEvent("ocr_zfcg_mjcltxyhy_ksclentry_vipuser")
            9 -> UmengUtil.trackEvent("ocr_zfcg_homepage_cgcjentry_vipuser")
            10 -> UmengUtil.trackEvent("ocr_zfcg_zjsmtxyhy_finishentry_vipuser")
            100 -> UmengUtil.trackEvent("ocr_zfcg_launchpage_zdzsentry_vipuser")
        }
        showLoading("正在更新信息..")
        // The poll count goes back to 0 so the order is polled from the start.
        viewModel.orderPollCount = 0
        // Requests the order again to refresh user info, and the loading indicator set just above
        // stays up meanwhile.
        viewModel.getOrderInfo()
        GlobalScope.launch {
            // The page stays open 500 ms after success. For entry 100 the main page is started
            // before this page finishes.
            delay(500)
            if (UmengUtil.fileListPageId == 100) MainActivity.Launcher.start(this@VipPackageActivity)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isActive = false
        paySuccessJob?.cancel()
        // Clearing the entry to -1 stops later pages from reporting it as theirs.
        UmengUtil.fileListPageId = -1
        // Stops the looping heartbeat animation on the button text.
        mBinding.payButton.tvBtnTxt.clearAnimation()
    }

    companion object {
        /** 挽留对话框是否已弹出过 */
        var exitDialogShown = false

        /**
         * The list is redrawn only when the position changes, but the payment area and button are
         * refreshed on every call, including a repeat tap on the same item.
         */
        fun selectPlan(activity: VipPackageActivity, position: Int) {
            val adapter: VipPackageAdapter = activity.vipAdapter
            if (position != adapter.selectedPosition) {
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
            }
            activity.updateBarVipInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // The page-show event fires on every resume, and the entry event below fires with it each
        // time.
        UmengUtil.trackEvent("ocr_hyzx_show")
        // 按进入页面的入口埋点
        when (UmengUtil.fileListPageId) {
            100 -> UmengUtil.trackEvent("ocr_hyzxdkfs_launchpage_zdzsentry_show")
            1 -> UmengUtil.trackEvent("ocr_hyzxdkfs_topbar_vipentry_show")
            2 -> UmengUtil.trackEvent("ocr_hyzxdkfs_homepage_bannerentry_show")
            3 -> UmengUtil.trackEvent("ocr_hyzxdkfs_grzx_vipbannerentry_show")
            4 -> UmengUtil.trackEvent("ocr_hyzxdkfs_wdsmtxyhy_wzsbentry_show")
            5 -> UmengUtil.trackEvent("ocr_hyzxdkfs_wdsmtxyhy_finishentry_show")
            6 -> UmengUtil.trackEvent("ocr_hyzxdkfs_wzsbtxyhy_kssbentry_show")
            7 -> UmengUtil.trackEvent("ocr_hyzxdkfs_smjstxyhy_ksjsentry_show")
            8 -> UmengUtil.trackEvent("ocr_hyzxdkfs_mjcltxyhy_ksclentry_show")
            9 -> UmengUtil.trackEvent("ocr_hyzxdkfs_homepage_cgcjentry_show")
            10 -> UmengUtil.trackEvent("ocr_hyzxdkfs_zjsmtxyhy_finishentry_show")
        }
    }

    /** 打开会员页，entryType 记录入口用于埋点 */
    object Launcher {
        fun start(context: Context, entryType: Int) {
            // When the switch is on, the page is not opened and the entry is not recorded, so the
            // call only logs.
            if (SpUtils.getBoolean("ocr_passon_switch")) {
                LogUtil.logDebug("VipPackageActivity", "CommonSwitch.OCR_PASSON_SWITCH 开启状态")
            } else {
                // The entry is stored before the start so onResume, paySuccess and onBackPressed
                // of the new page can read it.
                UmengUtil.fileListPageId = entryType
                context.startActivity(Intent(context, VipPackageActivity::class.java))
            }
        }
    }
}
