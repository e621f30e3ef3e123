/*
 * Shows a download confirmation dialog for an ad's app download and reports the user's choice to a
 * DownloadConfirmCallBack, while taps on the info links go to a DownloadConfirmListener2. The
 * constructor inflates the layout, wires every clickable view to onClick and starts the ad button
 * animation; show() then starts DownloadInfoTask with downloadUrl. onStart positions the window
 * using the orientation captured at construction. AdButtonHandler keeps swapping the ad button's
 * look every delayMillis until cancel() clears its queue.
 */
package app.download.confirm

import ads.AppInfo
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import java.lang.ref.WeakReference
import com.seldeno.lib_base.BaseApp
import com.seldeno.quickocr.R
import com.qq.e.comm.compliance.DownloadConfirmCallBack

class DownloadConfirmDialog(
        context: Context,
        downloadUrl: String?,
        callback: DownloadConfirmCallBack?,
        listener: DownloadConfirmListener2?
) : Dialog(context, R.style.DownloadConfirmDialogFullScreen), View.OnClickListener {

    @JvmField
    val context: Context
    val downloadUrl: String?
    val callback: DownloadConfirmCallBack?
    val listener: DownloadConfirmListener2?
    var appInfo: AppInfo? = null
    lateinit var closeText: TextView
    /**
     * Handed to onPermissionClick only when it is non-empty; this class itself never adds to it.
     */
    val permissionNames = ArrayList<CharSequence>()
    lateinit var appIcon: ImageView
    lateinit var permissionText: TextView
    lateinit var privacyText: TextView
    lateinit var adLabel: TextView
    lateinit var adButton: ImageView
    lateinit var appNameText: TextView
    lateinit var appVersionText: TextView
    lateinit var appSizeText: TextView
    lateinit var appAuthorText: TextView
    /**
     * Interval in milliseconds between the two ad button frames; AdButtonHandler reads it on each
     * message.
     */
    val delayMillis: Long = 300
    /**
     * Created in init; cancel() empties its queue, which ends the frame loop.
     */
    var handler: AdButtonHandler? = null
    /**
     * Read once when the dialog is built, and before init runs because it is declared above it, so
     * a later rotation does not change the choices made from it. Orientations other than portrait
     * or landscape leave gravity and close-control visibility at their layout defaults.
     */
    val orientation: Int = context.resources.configuration.orientation

    /**
     * Reports onCancel to the callback, then removes every pending AdButtonHandler message so the
     * animation loop stops posting to this dialog.
     */
    override fun cancel() {
        super.cancel()
        if (callback != null) {
            callback.onCancel()
        }
        if (handler != null) handler!!.removeCallbacksAndMessages(null)
    }

    /**
     * Routes taps by view identity. Either close control reports onCancel and the ad button
     * reports onConfirm, and both then dismiss. The privacy and permission links only notify the
     * listener and leave the dialog open.
     */
    override fun onClick(v: View) {
        val callback = callback
        if (v === closeText || v.id == R.id.fl_btn_close) {
            callback?.onCancel()
            dismiss()
        } else if (v === adButton) {
            callback?.onConfirm()
            dismiss()
        } else {
            val listener = listener
            if (v === privacyText) {
                try {
                    // If appInfo is still null, the !! throws and the catch below prints the stack
                    // trace, so the tap does nothing.
                    if (listener != null) listener.onPrivacyClick(appInfo!!.privacyUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (v === permissionText) {
                try {
                    if (listener != null && permissionNames.size > 0) {
                        listener.onPermissionClick(permissionNames)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onStart() {
        val window = window
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        if (orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
            layoutParams.gravity = Gravity.BOTTOM //不同位置弹出
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) { //可以到横屏
            layoutParams.gravity = Gravity.CENTER //不同位置弹出
        }
        window.attributes = layoutParams
        // Once the dialog is visible, the window animation resource is set to 0; any error from
        // that call is ignored.
        setOnShowListener(DialogInterface.OnShowListener {
            try {
                window.setWindowAnimations(0)
            } catch (e: Throwable) {
            }
        })
    }

    override fun show() {
        // super.show() runs first so the dialog is on screen before the task starts; an exception
        // thrown while starting it is swallowed and the dialog stays up.
        super.show()
        try {
            DownloadInfoTask(this).execute(downloadUrl)
        } catch (e: Exception) {

        }
    }

    /**
     * Receives link taps from the dialog; onAppClick is declared here but is never called from
     * this class.
     */
    interface DownloadConfirmListener2 {
        fun onPermissionClick(permissionNames: ArrayList<CharSequence>)
        fun onAppClick(appName: String, appVersion: String, appAuthor: String)
        fun onPrivacyClick(permissionName: String)
    }

    /**
     * Alternates the ad button between its normal and hover look.
     */
    class AdButtonHandler(dialog: DownloadConfirmDialog) : Handler() {
        /**
         * A weak reference means queued delayed messages do not keep a closed dialog alive; once
         * it has been collected, handleMessage does nothing and the loop stops.
         */
        private val dialogRef: WeakReference<DownloadConfirmDialog> = WeakReference(dialog)
        override fun handleMessage(msg: Message) {
            val dialog = dialogRef.get()
            if (dialog != null) {
                val delayMillis = dialog.delayMillis
                // Messages 5 and 6 form a two-frame loop: each one sets a button image and a label
                // top margin, then schedules the other after delayMillis. With 300 ms, the first
                // message 6 shows the hover image with a 19 dp margin, 300 ms later message 5
                // shows the normal image at 14 dp, and so on.
                when (msg.what) {
                    5 -> {
                        dialog.adButton.setImageResource(R.drawable.clean_insert_ad_btn)
                        val adLabel_LayoutParams = dialog.adLabel.layoutParams as ViewGroup.MarginLayoutParams
                        // Converts dp to pixels with the application's display metrics; at a
                        // density of 2.0, 14 dp becomes 28 px.
                        adLabel_LayoutParams.topMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                14f, BaseApp.Companion.getAppContext().resources.displayMetrics).toInt()
                        adLabel_LayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        adLabel_LayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        dialog.adLabel.layoutParams = adLabel_LayoutParams
                        // Reads dialog.handler with !!, so that field must stay non-null while
                        // messages are still arriving.
                        dialog.handler!!.sendEmptyMessageDelayed(6, delayMillis)
                    }
                    6 -> {
                        dialog.adButton.setImageResource(R.drawable.clean_insert_ad_btn_hover)
                        val adLabel_LayoutParams1 = dialog.adLabel.layoutParams as ViewGroup.MarginLayoutParams
                        adLabel_LayoutParams1.topMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                19f, BaseApp.Companion.getAppContext().resources.displayMetrics).toInt()
                        adLabel_LayoutParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        adLabel_LayoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        dialog.adLabel.layoutParams = adLabel_LayoutParams1
                        dialog.handler!!.sendEmptyMessageDelayed(5, delayMillis)
                    }
                }
            }
        }

    }

    /**
     * Runs after the property initializers above, so orientation and delayMillis are already set.
     * The title feature is requested before setContentView, and every requireViewById throws if
     * its id is missing from the layout.
     */
    init {
        this.context = context
        this.downloadUrl = downloadUrl
        this.callback = callback
        this.listener = listener
        this.requestWindowFeature(Window.FEATURE_NO_TITLE) //无标题
        this.setCanceledOnTouchOutside(true) //点击外部可以消失
        handler = AdButtonHandler(this)
        this.setContentView(R.layout.download_confirm_dialog2) //预加载界面
        closeText = requireViewById(R.id.tv_close)
        closeText.setOnClickListener(this)
        requireViewById<View>(R.id.fl_btn_close).setOnClickListener(this)
        // Portrait shows the text close control and landscape shows the framed button; both lead
        // to the same cancel branch in onClick.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            closeText.visibility = View.VISIBLE
            requireViewById<View>(R.id.fl_btn_close).visibility = View.GONE
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            closeText.visibility = View.GONE
            requireViewById<View>(R.id.fl_btn_close).visibility = View.VISIBLE
        }
        appIcon = requireViewById<ImageView>(R.id.iv_appicon) //icon
        permissionText = requireViewById<TextView>(R.id.tv_permission) //权限说明链接
        privacyText = requireViewById<TextView>(R.id.tv_app_privacy) //隐私说明链接
        adLabel = requireViewById<TextView>(R.id.tv_ad_btn) //广告标签
        permissionText.setOnClickListener(this)
        privacyText.setOnClickListener(this)
        adButton = requireViewById<ImageView>(R.id.iv_ad_btn) //广告底板
        adButton.setOnClickListener(this)
        appNameText = requireViewById<TextView>(R.id.tv_appname) //软件名称
        appVersionText = requireViewById<TextView>(R.id.tv_app_ver) //版本
        appSizeText = requireViewById<TextView>(R.id.tv_app_size) //大小
        appAuthorText = requireViewById<TextView>(R.id.tv_app_author) //作者
        // Starts the loop on the hover frame; from then on the two frames alternate every
        // delayMillis.
        handler!!.sendEmptyMessage(6)
        if (!TextUtils.isEmpty(null)) {
            throw NullPointerException()
        }
        setOnDismissListener(DismissListener())
    }

}
