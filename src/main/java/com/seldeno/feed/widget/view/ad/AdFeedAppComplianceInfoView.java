/*
 * Shows a one-line compliance row for an advertised app: the constructor inflates
 * view_app_compliance_info into this LinearLayout and applies four styled attributes. They decide
 * left-side visibility, centering, text colour and background. App metadata, links and permission
 * data sit in plain fields that setters and getters fill and read without touching child views.
 * While attached to an AppCompatActivity, the row registers lifeListener on a tagged headless
 * LifeListenerFragment, so the stored dialog is dismissed on pause, stop or destroy; detaching
 * cancels it.
 */
package com.seldeno.feed.widget.view.ad;

import Logger.AdLog;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.seldeno.quickocr.R;
import com.seldeno.feed.ui.LifeListenerFragment;
import com.seldeno.feed.widget.view.MarqueeHorizView;

import api.DataApi;
import com.seldeno.lib_base.BaseApp;
import dialogs.ComplianceDialog;
import lifecycle.FragmentLifecycleListener;

import java.util.HashMap;
import java.util.Map;

public class AdFeedAppComplianceInfoView extends LinearLayout {
    /**
     * textColor is compared with this, so a texts_color of 0 (fully transparent) leaves the
     * layout's own text colours unchanged.
     */
    public static final int DEFAULT_VALUE = 0;
    public final ImageView menuIcon;
    public final MarqueeHorizView centerText;
    public final TextView leftText;
    public final TextView leftVerticalBar;
    public final TextView rightText;

    /**
     * Resolved once per instance, before the constructor body runs, from the application context
     * rather than the view's context.
     */
    public final String privacyPolicyText = BaseApp.Companion.getAppContext().getResources().getString(R.string.ad_privacy_policy);
    public String defaultText = "";
    public int textColor;
    public int advertiser = 0;
    public String privacyAgreement;
    public String permissionsUrl;
    public Map<String, String> permissionMap;
    public HashMap<String, DataApi> dataApiMap;
    public String appName;
    public String authorName;
    public String appVersion;
    public ComplianceDialog dialog;
    /**
     * Read only in the constructor; setVisiBackground and setTextColor later just store the value,
     * while setShowLeft reapplies its effect at once.
     */
    public boolean visiBackground = true;
    public final ImageView starIcon;
    public final ViewGroup complianceRoot;
    public boolean showLeft = true;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final boolean centerLayout;
    public final LinearLayout textContainer;

    public AdFeedAppComplianceInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdFeedAppComplianceInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read first and the array recycled after; inflating with this as root
        // attaches the layout's children here, so the findViewById calls below resolve.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CleanAdAppComplianceInfoView);
        LayoutInflater.from(context).inflate(R.layout.view_app_compliance_info, this);
        visiBackground = typedArray.getBoolean(R.styleable.CleanAdAppComplianceInfoView_bg_visiable, true);
        showLeft = typedArray.getBoolean(R.styleable.CleanAdAppComplianceInfoView_left_visiable, true);
        centerLayout = typedArray.getBoolean(R.styleable.CleanAdAppComplianceInfoView_layout_center, false);
        textColor = typedArray.getColor(R.styleable.CleanAdAppComplianceInfoView_texts_color, getResources().getColor(R.color.common_color_808080));
        typedArray.recycle();
        textContainer = findViewById(R.id.ll_txt_container);
        complianceRoot = findViewById(R.id.fl_compliance_root);
        centerText = findViewById(R.id.tv_appinfo_txt_center);
        menuIcon = findViewById(R.id.iv_appinfo_manu);
        leftText = findViewById(R.id.tv_appinfo_txt_left);
        leftVerticalBar = findViewById(R.id.tv_appinfo_txt_left_vertical_bar);
        starIcon = findViewById(R.id.iv_star);
        rightText = findViewById(R.id.tv_appinfo_txt_right);

        // With the left items shown the center text sits 2 dp from them; with them hidden it sits
        // 8 dp from the container edge. setShowLeft repeats this same branch.
        if (showLeft) {
            menuIcon.setVisibility(View.VISIBLE);
            leftText.setVisibility(View.VISIBLE);
            leftVerticalBar.setVisibility(View.VISIBLE);
            starIcon.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) centerText.getLayoutParams();
            marginLayoutParams.leftMargin = AdLog.dpToPx(getContext(), 2f);
            centerText.setLayoutParams(marginLayoutParams);
        } else {
            menuIcon.setVisibility(View.GONE);
            leftText.setVisibility(View.GONE);
            leftVerticalBar.setVisibility(View.GONE);
            starIcon.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) centerText.getLayoutParams();
            marginLayoutParams.leftMargin = AdLog.dpToPx(getContext(), 8f);
            centerText.setLayoutParams(marginLayoutParams);
        }

        // 居中情况处理
        LinearLayout.LayoutParams linearLayoutParams = (LayoutParams) centerText.getLayoutParams();
        // The params are the same object edited above, so the margin survives; the cast needs
        // centerText's parent to be a LinearLayout. Centered rows center both the text and its
        // container; otherwise weight 1 lets the text take the row's free width.
        if (centerLayout) {
            linearLayoutParams.gravity = Gravity.CENTER;
            textContainer.setGravity(Gravity.CENTER);
        } else {
            linearLayoutParams.weight = 1;
        }
        centerText.setLayoutParams(linearLayoutParams);


        if (textColor != DEFAULT_VALUE) {
            rightText.setTextColor(textColor);
            centerText.setTextColor(textColor);
            leftVerticalBar.setTextColor(textColor);
        }

        // Only false changes the background; true keeps whatever the inflated layout set.
        if (!visiBackground) {
            complianceRoot.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        Context context = getContext();
        // Every row in an activity shares one fragment tag, so one fragment serves them all and
        // each attach replaces its listener; only the row attached last receives lifecycle
        // callbacks.
        if (context != null && context instanceof AppCompatActivity) {
            FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
            supportFragmentManager.findFragmentByTag("CleanAdAppComplianceInfoView");
            LifeListenerFragment fragment = (LifeListenerFragment) supportFragmentManager.findFragmentByTag("CleanAdAppComplianceInfoView");
            if (fragment == null) {
                fragment = new LifeListenerFragment();
                try {
                    // commitAllowingStateLoss permits adding after the activity saved its state,
                    // but the commit runs asynchronously, so a row attached before it executes
                    // finds no fragment and adds another. Failures are printed and the listener is
                    // still assigned.
                    supportFragmentManager.beginTransaction().add(fragment, "CleanAdAppComplianceInfoView").commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fragment.listener = lifeListener;
        }
    }

    /**
     * Each callback dismisses the dialog only while it is showing, so callbacks after the first
     * dismissal do nothing.
     */
    public final FragmentLifecycleListener lifeListener = new LifeCycleListener(this) {
        @Override
        public void onPause() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        public void onStop() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        public void onDestroy() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    };

    /**
     * The lifecycle listener of a compliance row; it knows its row.
     */
    public abstract static class LifeCycleListener implements FragmentLifecycleListener {
        /**
         * Kept so subclasses can reach their row; the anonymous listener above reads the outer
         * dialog field directly.
         */
        public final AdFeedAppComplianceInfoView complianceView;

        public LifeCycleListener(AdFeedAppComplianceInfoView complianceView) {
            this.complianceView = complianceView;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dialog.cancel notifies any cancel listener before dismissing, unlike the plain dismiss
        // used in lifecycle callbacks.
        if (dialog != null) {
            dialog.cancel();
        }
    }


    public int getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(int advertiser) {
        this.advertiser = advertiser;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    /**
     * Stores the caller's map reference, so later changes the caller makes to that map are seen
     * here.
     */
    public void setPermissionMapTT(Map<String, String> permissionMap) {
        this.permissionMap = permissionMap;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getAppName() {
        return appName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setVisiBackground(boolean visiBackground) {
        this.visiBackground = visiBackground;
    }

    /**
     * These three overrides only delegate to the superclass; being final, they stop subclasses
     * from changing measure, layout or size handling.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Unlike the other setters this applies at once: it sets the visibility of the four left-side
     * views and the center text margin as in the constructor, and setLayoutParams triggers a new
     * layout. Centering and weight from the constructor are left untouched.
     */
    public void setShowLeft(boolean showLeft) {
        this.showLeft = showLeft;
        if (showLeft) {
            menuIcon.setVisibility(View.VISIBLE);
            leftText.setVisibility(View.VISIBLE);
            leftVerticalBar.setVisibility(View.VISIBLE);
            starIcon.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) centerText.getLayoutParams();
            marginLayoutParams.leftMargin = AdLog.dpToPx(getContext(), 2f);
            centerText.setLayoutParams(marginLayoutParams);
        } else {
            menuIcon.setVisibility(View.GONE);
            leftText.setVisibility(View.GONE);
            leftVerticalBar.setVisibility(View.GONE);
            starIcon.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) centerText.getLayoutParams();
            marginLayoutParams.leftMargin = AdLog.dpToPx(getContext(), 8f);
            centerText.setLayoutParams(marginLayoutParams);
        }
    }
}
