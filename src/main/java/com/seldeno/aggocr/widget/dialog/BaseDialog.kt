/*
 * Hosts a data-binding layout inside a transparent, full-screen dialog, and ties dismissal to the
 * lifecycle of the host activity. The constructor inflates the binding. When the context is an
 * AppCompatActivity, it also registers an observer that dismisses the dialog on ON_DESTROY and
 * then unregisters itself. onCreate sets up the window and places binding.root in a clickable
 * LinearLayout, using the subclass's gravity and width. It then calls initViews, initView, sets
 * created and calls refreshData. show calls refreshData again only after onCreate has run, and
 * taps around the content dismiss only while both cancel flags are true.
 */
package com.seldeno.aggocr.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.seldeno.lib_base.ext.setHeight
import com.seldeno.lib_base.ext.setWidth

@Suppress("LeakingThis")
abstract class BaseDialog<VB : ViewDataBinding>(
    context: Context,
    @LayoutRes layoutRes: Int,
    @StyleRes theme: Int,
) : Dialog(context, theme) {
    /**
     * Set only at the very end of onCreate. On the first show, onCreate calls refreshData itself,
     * so show skips its own call to avoid running refreshData before initViews.
     */
    var created = false // 是否已经调用过 onCreate
    /**
     * Kept in step with setCancelable below, and read by DialogClickListener type 0 before it
     * dismisses.
     */
    @JvmField
    var cancelable = true // 是否可以取消
    @JvmField
    var canceledOnTouchOutside = true // 是否可以点击外部关闭

    var activity: AppCompatActivity? = null // 用于监听生命周期
    /**
     * Created on first use in onCreate and reused if onCreate runs again. Its type 0 click
     * listener receives taps that land outside binding.root.
     */
    private val rootView by lazy {
        LinearLayout(context).apply {
            fitsSystemWindows = true
            setBackgroundColor(Color.TRANSPARENT)
            setOnClickListener(DialogClickListener(this@BaseDialog, 0))
        }
    }
    /**
     * Assigned in init, so callers and subclasses can use the binding before the dialog is shown.
     */
    lateinit var binding: VB
    val mBinding: VB get() = binding

    init {
        if (context is AppCompatActivity) {
            this.activity = context
            val observer = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        if (isShowing) {
                            dismiss()
                        }
                        // Removing the observer on ON_DESTROY drops the activity's reference to
                        // this dialog once the activity is gone.
                        activity?.lifecycle?.removeObserver(this)
                    }
                }
            }
            context.lifecycle.addObserver(observer)
        }

        // The binding is inflated with a null parent, so binding.root may have no layoutParams.
        // onCreate checks for that before resizing.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), layoutRes, null, false)
    }

    /**
     * @desc 设置 contentView 所在布局的 Gravity
     */
    protected open fun getGravity(): Int {
        return Gravity.CENTER
    }

    protected open fun getContentWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(rootView)

        window?.apply {
            try {
                // getIdentifier returns 0 when the name is not found. Any failure here is
                // swallowed, so the window setup below still runs.
                val divider =
                    findViewById<View>(context.resources.getIdentifier("android:id/titleDivider", null, null))
                divider?.setBackgroundColor(Color.TRANSPARENT)
            } catch (ignored: Throwable) { }

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 透明背景
            val params = attributes
            // The window fills the screen and dims what is behind it. rootView then positions the
            // real content using getGravity.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            attributes = params
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Lays content out behind the system bars. rootView's fitsSystemWindows, set when it
            // is created, pads the content away from them.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            setDimAmount(0.7f) // 设置黑色的半透明背景
        }

        // binding.root is the same view every time. If onCreate runs twice without this removal,
        // addView would throw because the view already has a parent.
        rootView.removeAllViews() // 先移除所有的子视图
        rootView.addView(binding.root)
        rootView.gravity = getGravity()

        val layoutParams = binding.root.layoutParams
        if (layoutParams != null) {
            // 宽度为 MATCH_PARENT / WRAP_CONTENT 时，改用 getContentWidth() 的宽度
            if (layoutParams.width < 0) {
                // Example: a layout width of MATCH_PARENT (-1) becomes getContentWidth(). That is
                // MATCH_PARENT by default, or 300dp converted by AdLog.dp2px in PermissionDialog.
                // A fixed width of 200px is left unchanged.
                binding.root.setWidth(getContentWidth())
            }

            // 高度为 MATCH_PARENT / WRAP_CONTENT 时，改为 WRAP_CONTENT
            if (layoutParams.height < 0) {
                binding.root.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        binding.root.isClickable = true // 拦截内容区域的点击，避免触发外层的关闭
        binding.root.isFocusable = true
        // Both hooks run before created becomes true, so refreshData always sees views that are
        // already initialized.
        initViews()
        initView()
        created = true
        refreshData()
    }

    /**
     * 初始化控件相关
     */
    protected open fun initViews() {}
    protected open fun initView() {}

    /**
     * @desc 刷新显示的数据，在 onCreate 结束时以及之后每次 show 时调用
     */
    protected open fun refreshData() { }

    /**
     * Final, so the field read by DialogClickListener cannot drift from the flag passed to Dialog.
     */
    final override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelable = flag
    }

    /**
     * Turning outside-touch cancel on also forces cancelable to true. Example: after
     * setCancelable(false), calling setCanceledOnTouchOutside(true) sets both fields to true.
     * Passing false changes only canceledOnTouchOutside.
     */
    final override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        if (cancel && !cancelable) {
            cancelable = true
        }
        canceledOnTouchOutside = cancel
    }

    /**
     * refreshData runs before super.show, so bound views are updated before the window appears.
     * The isShowing check makes a repeated show only refresh the data.
     */
    override fun show() {
        if (created) {
            refreshData()
        }
        if (!isShowing) {
            super.show()
        }
    }
}
