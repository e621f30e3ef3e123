/*
 * Shows each page of a document with its recognized text in a ViewPager2, lets that text be
 * edited, copied or shared, and starts text recognition. The view model is given either a document
 * ID or the parcelable page list from the Intent, and publishes the pages through docPicsData.
 * Every list change, page swipe and ocrProgress update goes through refreshPageUi, which redraws
 * the page label, the text panel and the buttons. Recognition runs through checkVipAndScan, then
 * checkTrialAndScan, then the checkUserTextCount observer, which picks a scan of one page or all
 * pages. sendResultAndFinish hands the pages back according to KEY_ACTION before finishing.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import android.content.Intent
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.viewpager2.widget.ViewPager2
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.ActivityDocManagerTextBinding
import com.seldeno.aggocr.ui.camera.IndexedObserver
import com.seldeno.aggocr.ui.docmanager.manager.ClickDispatcher
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsTextBean
import com.seldeno.aggocr.ui.docmanager.manager.detail.ShareFileDialog
import com.seldeno.aggocr.ui.edit.PicsEditActivity
import com.seldeno.aggocr.ui.edit.PicsEditToTextDialog
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.ConfirmDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.asFlowChecked
import com.seldeno.lib_base.ext.collectMain
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.ext.logThrowable
import com.seldeno.lib_base.ext.showDefaultLoading
import com.seldeno.lib_base.ext.showLoading
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.share.ShareUtils
import app.share.WeChatHelper
import java.text.SimpleDateFormat
import java.util.Date

class DocManagerTextActivity :
        BaseVMBActivity<DocManagerTextViewModel, ActivityDocManagerTextBinding>(R.layout.activity_doc_manager_text) {

    companion object {
        /**
         * Value of KEY_DOC_ID meaning no document ID was given; startWithPics never puts that
         * extra, so getIntExtra falls back to this value and the pages are read from KEY_EDIT_PICS
         * instead.
         */
        const val DEFAULT_FLAG = 0

        /**
         * Redraws the page label, the text panel and the buttons for the page shown. The label
         * uses pageIndex while the text comes from viewPager.currentItem, so pageIndex must track
         * onPageSelected; with pageIndex 2 and 5 pages the label reads "3/5". An empty list
         * updates only the label.
         */
        private fun refreshPageUi(act: DocManagerTextActivity) {
            val b = act.binding
            val idx = act.pageIndex
            val current = idx + 1
            val pageAdapter = act.picAdapter
            val total = pageAdapter.itemCount
            b.tvPageNum.setText("$current/$total")

            val list = pageAdapter.data
            if (list.size > 0) {
                val bean = list[b.viewPager.currentItem]
                val text = bean.docPics.textContent
                // Null text means the page was never recognized and empty text means recognition
                // found nothing; each case gets its own message, and both hide the text panel and
                // disable copy and share.
                if (text.isNullOrEmpty()) {
                    b.tvNoText.visibility = View.VISIBLE
                    val vm = act.viewModel

                    if (text == null) {
                        b.tvNoText.setText("未对此图片进行文字识别")
                    } else {
                        b.tvNoText.setText("当前图片并未识别到文字，请拍摄更清晰的图片")
                    }


                    b.layoutText.visibility = View.GONE
                    // The editor shows this page's text; typed text was kept in its own page.
                    b.etContent.setText(text)

                    b.fvReText.setText(act.getString(R.string.text_recognition))
                    b.fvReText.setImageResId(R.mipmap.icon_text_recognition)

                    b.fvCopy.setEnable(false)
                    b.fvShare.setEnable(false)
                } else {
                    b.tvNoText.visibility = View.GONE
                    b.layoutText.visibility = View.VISIBLE
                    b.etContent.setText(text)

                    b.fvReText.setText(act.getString(R.string.re_identify))
                    b.fvReText.setImageResId(R.mipmap.icon_re_text)

                    b.fvCopy.setEnable(true)
                    b.fvShare.setEnable(true)
                }
            }
        }

        /**
         * Opens the page for a saved document; KEY_ACTION_BY_DETAIL makes sendResultAndFinish save
         * edits through updatePics, and resultPageId -1 is also the value onDestroy sets.
         */
        fun startDetail(context: PicsEditActivity, docId: Int) {
            UmengUtil.resultPageId = -1

            val intent = Intent(context, DocManagerTextActivity::class.java)
            intent.putExtra("KEY_DOC_ID", docId)
            intent.putExtra("KEY_ACTION", "KEY_ACTION_BY_DETAIL")
            context.startActivity(intent)
        }

        /**
         * Opens the page on a list of pictures passed through the Intent; action decides which
         * LiveEventBus event sendResultAndFinish posts and must be non-null, because initView
         * reads KEY_ACTION with !!. resultPageId is set to 1 here and reset to -1 in onDestroy.
         */
        fun startWithPics(context: PicsEditActivity, action: String?, pics: ArrayList<*>?) {
            UmengUtil.resultPageId = 1

            val intent = Intent(context, DocManagerTextActivity::class.java)
            intent.putExtra("KEY_EDIT_PICS", pics)
            intent.putExtra("KEY_ACTION", action)
            context.startActivity(intent)
        }
    }

    /**
     * Text used by the share dialog; when it is null or empty, picking a share type does nothing.
     */
    var recognizedText: String? = null
    var docId = 0
    /**
     * Zero-based page used for the page label, set by onPageSelected.
     */
    var pageIndex = 0
    /**
     * Keeps the ocrProgress observer from being registered more than once, since registration
     * happens inside the checkUserTextCount callback, which runs on every count result.
     */
    private var ocrProgressObserved = false
    /**
     * Replaced in initView from KEY_ACTION; it picks the result path in sendResultAndFinish.
     */
    var action: String = "KEY_ACTION_BY_DETAIL"
    val picAdapter = DocManagerTextPicAdapter()

    /**
     * Built on first use. Its callback turns recognizedText into a .docx file or shares it as
     * plain text, depending on the chosen file type and share mode.
     */
    val shareDia: ShareFileDialog by lazy {
        ShareFileDialog(this, 2).apply {
            onShareTypeSelected = share@{ fileType, shareMode ->
                val text = recognizedText
                if (text.isNullOrEmpty()) return@share

                if (fileType == AppConst.typeOne) {
                    showLoading(getString(R.string.loading))

                    // The file name is the recognition label plus a timestamp down to
                    // milliseconds, so repeated exports get distinct names; the result is
                    // collected by DocPathCollector together with shareMode.
                    viewModel.txtToDocx(text, "${getString(R.string.text_recognition)}_${SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").format(Date(System.currentTimeMillis()))}")
                                .asFlowChecked()
                                .collectMain(this@DocManagerTextActivity, DocPathCollector<String>(shareMode, this@DocManagerTextActivity))
                } else if (fileType == AppConst.typeTwo) {

                    if (shareMode == AppConst.modeOne) {

                        // The message body keeps at most the first 10240 characters and the
                        // description the first 40; a 15000-character text sends characters 0 to
                        // 10239.
                        val content = if (text.length > 10240) text.substring(0, 10240) else text
                        val textObj = WXTextObject()
                        textObj.text = content

                        val msg = WXMediaMessage()
                        msg.mediaObject = textObj
                        msg.description = if (text.length > 40) text.substring(0, 40) else text

                        val message = SendMessageToWX.Req()
                        message.transaction = System.currentTimeMillis().toString()
                        message.message = msg
                        // WXSceneSession sends to a chat; transaction is the current time in
                        // milliseconds as a string.
                        message.scene = SendMessageToWX.Req.WXSceneSession
                        message.userOpenId = "WECHAT_APP_ID_PLACEHOLDER"

                        // 尚未创建微信 API 实例时先创建
                        val wxApi: Any? = WeChatHelper.api
                        // A missing API, or a value that is an empty List or Map, counts as absent
                        // and a new one is created; any other existing value is reused.
                        val isEmpty = when (wxApi) {
                            null -> true
                            is List<*> -> wxApi.isEmpty()
                            is Map<*, *> -> wxApi.isEmpty()
                            else -> false
                        }
                        if (isEmpty) {
                            WeChatHelper.api = WXAPIFactory.createWXAPI(this@DocManagerTextActivity, "WECHAT_APP_ID_PLACEHOLDER", true)
                        }
                        WeChatHelper.api?.sendReq(message)
                    } else if (shareMode == AppConst.modeTwo) {

                        // Shares plain text with AppConst.qqPackage and qqJumpActivity as the
                        // target; modeThree passes null for both.
                        ShareUtils.shareText(this@DocManagerTextActivity, text, AppConst.qqPackage, AppConst.qqJumpActivity)
                    } else if (shareMode == AppConst.modeThree) {

                        ShareUtils.shareText(this@DocManagerTextActivity, text, null, null)
                    }
                }
            }
        }
    }

    /**
     * Reads the Intent, starts observing the page list and the count results, loads the data and
     * wires up the pager and the buttons. KEY_ACTION must be present, since it is read with !!.
     */
    override fun initView() {
        // 1. 获取 Intent 数据
        action = intent.getStringExtra("KEY_ACTION")!!
        val passedDocId: Int = intent.getIntExtra("KEY_DOC_ID", DEFAULT_FLAG)
        docId = passedDocId

        // Any ID equal to DEFAULT_FLAG (0) takes the Intent-list branch, including one passed in
        // by startDetail.
        if (passedDocId == DEFAULT_FLAG) {
            // 从 Intent 获取文档图片列表
            viewModel.picEditList = intent.getParcelableArrayListExtra("KEY_EDIT_PICS")
        } else {
            // 按文档 ID 加载
            viewModel.docId = passedDocId
        }

        val books = viewModel.docPicsData
        books.observe(
                this,
                IndexedObserver(
                        { it: ArrayList<DocPicsTextBean> ->
                            val b = binding
                            val count = it.size
                            // ViewPager2 rejects a limit of 0, so an empty list falls back to
                            // OFFSCREEN_PAGE_LIMIT_DEFAULT; otherwise every page stays attached,
                            // and 6 pages give a limit of 6.
                            b.viewPager.offscreenPageLimit = if (count > 0) count else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
                            picAdapter.setList(it)
                            refreshPageUi(this@DocManagerTextActivity)
                        },
                        2
                )
        )

        // 2. 初始化数据
        viewModel.initData()

        // 3. 处理文字识别次数检查结果
        val book1 = viewModel.checkUserTextCount
        book1.observe(
                this,
                IndexedObserver(
                        { it: Int ->
                            dismissLoading()
                            // -1 shows a retry dialog whose confirm reruns checkVipAndScan, 0
                            // shows a dialog whose buttons do nothing, and a positive count starts
                            // a scan; any other negative value, such as -2, only dismisses the
                            // loading.
                            if (it != -1) {
                                if (it != 0) {
                                    if (it > 0) {
                                        // A single page is scanned directly; with several pages,
                                        // the dialog's cancel scans all pages and its confirm
                                        // scans only the current one.
                                        if (picAdapter.data.size == 1) {
                                            showDefaultLoading()
                                            viewModel.scanSingleImageTextAccurate(binding.viewPager.currentItem)
                                        } else {
                                            PicsEditToTextDialog(this@DocManagerTextActivity).apply {
                                                onCancelCallback = fun() {
                                                    showDefaultLoading()
                                                    viewModel.scanAllImageTextAccurate()
                                                }

                                                onConfirmCallback = fun() {
                                                    showDefaultLoading()
                                                    viewModel.scanSingleImageTextAccurate(this@DocManagerTextActivity.binding.viewPager.currentItem)
                                                }


                                            }
                                                    .show()
                                        }
                                    }
                                } else {
                                    ConfirmDialog(this@DocManagerTextActivity).apply {
                                        message = "很抱歉，您本月的文字识别次数已用完"
                                        setOnConfirmListener(
                                                object : ConfirmDialog.OnConfirmListener {
                                                    override fun onConfirm() {
                                                    }

                                                    override fun onCancel() {
                                                    }
                                                }
                                        )
                                    }
                                            .show()
                                }
                            } else {
                                ConfirmDialog(this@DocManagerTextActivity).apply {
                                    message = "服务状态异常，请重新识别"
                                    confirmText = "重新识别"
                                    setOnConfirmListener(
                                            object : ConfirmDialog.OnConfirmListener {
                                                override fun onConfirm() {
                                                    checkVipAndScan()
                                                }

                                                override fun onCancel() {
                                                }
                                            }
                                    )
                                }
                                        .show()
                            }
                            // Registered on the first count result only; from then on, each
                            // ocrProgress update dismisses the loading and calls refreshPageUi.
                            if (!ocrProgressObserved) {
                                ocrProgressObserved = true
                                val book2 = viewModel.ocrProgress
                                book2.observe(
                                        this,
                                        IndexedObserver(
                                                { it -> dismissLoading(); refreshPageUi(this) },
                                                0
                                        )
                                )
                            }
                        },
                        1
                )
        )
        binding.viewPager.adapter = picAdapter
        // onPageSelected updates pageIndex before redrawing, because refreshPageUi builds the page
        // label from it.
        binding.viewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        pageIndex = position
                        refreshPageUi(this@DocManagerTextActivity)
                    }
                }
        )
        // ClickDispatcher and TextClickListener get the binding with flags 1 and 0; tvSave and
        // fvShare share one listener class, built with 0 and 1 respectively.
        binding.ivEdit.setOnClickListener(ClickDispatcher(1, binding))
        binding.tvEditDone.setOnClickListener(TextClickListener(binding, this@DocManagerTextActivity, 0))
        binding.ivBack.setOnClickListener(DocManagerTextBackClickListener(this@DocManagerTextActivity))
        binding.tvSave.setOnClickListener(DocManagerTextActionClickListener(0, this@DocManagerTextActivity))
        binding.fvReText.setOnClickListener(DocManagerTextClickListener(this@DocManagerTextActivity))
        binding.fvShare.setOnClickListener(DocManagerTextActionClickListener(1, this@DocManagerTextActivity))
        binding.fvCopy.setOnClickListener(DocManagerTextCopyClickListener(binding, this@DocManagerTextActivity))
        // Text typed into the editor is kept in the page shown.
        binding.etContent.doAfterTextChanged {
            // getOrNull covers an empty list. Writing only when the text differs stops
            // refreshPageUi's own setText from changing anything: setText(null) yields "", which
            // equals null.orEmpty(), so a page that was never recognized keeps its null text and
            // its separate message.
            val bean = picAdapter.data.getOrNull(binding.viewPager.currentItem)
            if (bean != null && it.toString() != bean.docPics.textContent.orEmpty()) bean.docPics.textContent = it.toString()
        }
    }

    /**
     * Hands the pages back according to action and always finishes. Detail mode saves through
     * updatePics only when hasUnsavedText reports changes. The two provider actions post the
     * docPics of every page on their own LiveEventBus keys, or an empty list when none is loaded.
     * Any other action just finishes.
     */
    fun sendResultAndFinish() {
        if (action == "KEY_ACTION_BY_DETAIL") {
            // 按详情页直达：判断是否有未保存的文字修改
            if (viewModel.hasUnsavedText()) {
                // 有未保存的文字修改，更新文档
                viewModel.updatePics()
            }
        } else if (action == "ACTION_PROVIDER_DOC") {
            // 回传重新识别后的图片列表
            val pics = ArrayList<Any?>()
            val doc =
                    viewModel
                            .docPicsData
                            .value
            if (doc != null) {
                for (item in doc) {
                    pics.add(item.docPics)
                }
            }

            LiveEventBus
                    .get(
                            "event_edit_pics_re_text_success",
                            ArrayList::class.java
                    )
                    .post(pics)
        } else if (action == "ACTION_PROVIDER_TEXT") {
            // 回传图片列表以保存文字文档
            val pics = ArrayList<Any?>()
            val doc =
                    viewModel
                            .docPicsData
                            .value
            if (doc != null) {
                for (item in doc) {
                    pics.add(item.docPics)
                }
            }

            LiveEventBus
                    .get(
                            "event_to_edit_page_save_text_doc",
                            ArrayList::class.java
                    )
                    .post(pics)
        }

        finish()
    }

    /**
     * With unsaved text, a dialog asks first: confirm runs sendResultAndFinish and cancel leaves
     * the page open; with no changes, the dispatcher handles back as usual.
     */
    override fun onBackPressed() {
        if (viewModel.hasUnsavedText()) {
            ConfirmDialog(this).apply {
                message = "是否保存修改的内容？"
                setOnConfirmListener(
                        object : ConfirmDialog.OnConfirmListener {
                            override fun onConfirm() {
                                sendResultAndFinish()
                            }

                            override fun onCancel() {
                            }
                        }
                )
            }
                    .show()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    // Saves the edited text back to where the pages came from.
    fun exportText() = sendResultAndFinish()

    override fun isDarkFont(): Boolean {
        return true
    }

    /**
     * Resets the resultPageId that startWithPics sets to 1.
     */
    override fun onDestroy() {
        super.onDestroy()
        UmengUtil.resultPageId = -1
    }

    /**
     * Shows loading, then decides on trial use, which is on when ocr_passon_switch is set, or when
     * ocr_all_try_out_switch is set and KEY_DOC_OCR_COUNT is below 1. A trial posts 1 to
     * checkUserTextCount, whose observer treats it as a remaining count and starts a scan;
     * otherwise checkUserInfoAndTextCount is asked. For example, with pass-on off and all-try-out
     * on, a count of 0 gives a trial and a count of 1 does not.
     */
    fun checkTrialAndScan() {
        showLoading("加载中...")

        val isTryoutDocOcr = if (SpUtils.getBoolean("ocr_passon_switch")) {
            logThrowable("OCR_PASSON_SWITCH开启试用", "isTryoutDocOcr")
            true
        } else {
            SpUtils.getBoolean("ocr_all_try_out_switch") && SpUtils.getInt("KEY_DOC_OCR_COUNT") < 1
        }

        if (isTryoutDocOcr) {
            // 试用时按有剩余次数处理
            viewModel.checkUserTextCount.postValue(1)
        } else {
            viewModel.checkUserInfoAndTextCount()
        }
    }

    /**
     * Entry point for recognition, also used by the retry dialog. A trial skips the account
     * checks; otherwise a logged-out or non-VIP user is sent to VipPackageActivity, and only a
     * logged-in VIP reaches checkTrialAndScan, where the trial test fails again and the server
     * count check runs.
     */
    fun checkVipAndScan() {
        val isTry = if (SpUtils.getBoolean("ocr_passon_switch")) {
            logThrowable("OCR_PASSON_SWITCH开启试用", "isTryoutDocOcr")
            true
        } else {
            SpUtils.getBoolean("ocr_all_try_out_switch") && SpUtils.getInt("KEY_DOC_OCR_COUNT") < 1
        }

        if (isTry) {
            // 直接执行
            checkTrialAndScan()
        } else {
            if (!UserDataController.isLoggedIn()) {

                if (SpUtils.getBoolean("ocr_passon_switch")) {
                    logThrowable("CommonSwitch.OCR_PASSON_SWITCH 开启状态", null)
                } else {
                    UmengUtil.fileListPageId = -1

                    val intent = Intent(this, VipPackageActivity::class.java)
                    startActivity(intent)
                }
            } else if (!UserDataController.isVipStatusOn()) {

                if (SpUtils.getBoolean("ocr_passon_switch")) {
                    logThrowable("CommonSwitch.OCR_PASSON_SWITCH 开启状态", null)
                } else {

                    UmengUtil.fileListPageId = -1

                    val intent = Intent(this, VipPackageActivity::class.java)
                    startActivity(intent)
                }
            } else {
                checkTrialAndScan()
            }
        }
    }

}
