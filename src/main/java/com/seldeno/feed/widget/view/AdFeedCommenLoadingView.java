/*
 * Overlay that shows a loading animation, hides itself, or swaps to an error panel with settings
 * and retry buttons. The error panel lives in a ViewStub that the first showNoNetwork or
 * showLoadFailed call inflates; the views found then are cached in fields and reused by later
 * calls. showState records the last state requested: 2 hidden, 3 no network, 4 load failed, 0
 * before any. Taps on the panel come back to onClick, which opens system settings or forwards to
 * the RefreshListener.
 */
package com.seldeno.feed.widget.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;



import com.seldeno.quickocr.R;

public class AdFeedCommenLoadingView extends RelativeLayout implements View.OnClickListener {
    /**
     * Set in onFinishInflate, so it is null when this view is built in code without XML inflation,
     * and hideLoading and both show methods then throw NullPointerException.
     */
    public ToutiaoLoadingView loadingView;
    public View errorLayout;
    public TextView errorText;
    public RelativeLayout retryButton;
    public RelativeLayout settingButton;
    public RefreshListener refreshListener;

    /**
     * onClick calls onRetry on this listener when retry is tapped.
     */
    public interface RefreshListener {
        void onRetry();
    }

    public int showState = 0;

    public AdFeedCommenLoadingView(Context context) {
        this(context, null);
    }

    public AdFeedCommenLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        loadingView = (ToutiaoLoadingView) findViewById(R.id.rlt_loading);
    }

    public final void hideLoading() {
        showState = 2;
        loadingView.stopAnimation();
        setVisibility(View.GONE);
    }

    public final void showNoNetwork() {
        showState = 3;
        this.setVisibility(View.VISIBLE);
        // After its first inflate the stub is replaced in the hierarchy, so this lookup returns
        // null and the fields cached by the first call are used.
        ViewStub emptyViewStub = (ViewStub) findViewById(R.id.stu_emptyview);
        if (null != emptyViewStub) {
            emptyViewStub.inflate();
            errorLayout = findViewById(R.id.ll_connect_error);
            settingButton = (RelativeLayout) findViewById(R.id.bt_connect_error_setting);
            retryButton = (RelativeLayout) findViewById(R.id.bt_connect_error_refresh);
            errorText = (TextView) findViewById(R.id.connect_error_txt);

        }
        settingButton.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);

        errorText.setText(getResources().getString(R.string.clean_no_net));
        loadingView.setVisibility(View.GONE);
        loadingView.stopAnimation();
        errorLayout.setVisibility(View.VISIBLE);

        // Each show call sets this view as the listener again, which overrides any listener
        // installed earlier through reloading.
        settingButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    /**
     * 显示加载失败
     */
    public final void showLoadFailed() {
        showState = 4;
        this.setVisibility(View.VISIBLE);
        ViewStub emptyViewStub = (ViewStub) findViewById(R.id.stu_emptyview);
        if (null != emptyViewStub) {
            emptyViewStub.inflate();
            errorLayout = findViewById(R.id.ll_connect_error);
            settingButton = (RelativeLayout) findViewById(R.id.bt_connect_error_setting);
            retryButton = (RelativeLayout) findViewById(R.id.bt_connect_error_refresh);
            errorText = (TextView) findViewById(R.id.connect_error_txt);

        }
        settingButton.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);

        loadingView.setVisibility(View.GONE);
        loadingView.stopAnimation();

        errorText.setText(getResources().getString(R.string.clean_no_net));

        settingButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);

    }


    /**
     * Replaces onClick as the retry handler, so refreshListener is no longer called from the retry
     * button; it does nothing before the panel is inflated and is undone by the next show call.
     */
    public void reloading(OnClickListener listener) {
        if (this.retryButton != null) {
            this.retryButton.setOnClickListener(listener);
        }
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.bt_connect_error_setting) {
            Context context = getContext();
            // Build.VERSION.SDK holds the API level as a string; levels above 10 use the generic
            // settings action, older ones name the settings activity directly.
            int sdkVersion = Integer.valueOf(Build.VERSION.SDK).intValue();
            Intent intent;
            if (sdkVersion > 10) {
                intent = new Intent(Settings.ACTION_SETTINGS);
                // NEW_TASK lets startActivity work when the view's context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.Settings");
                intent.setComponent(comp);
                intent.setAction(Intent.ACTION_VIEW);
            }
            context.startActivity(intent);
        } else if (viewId == R.id.bt_connect_error_refresh) {
            if (null != refreshListener) {
                refreshListener.onRetry();
            }
        } else if (viewId == R.id.ll_connect_error) {
            if (null != refreshListener) {
                refreshListener.onRetry();
            }
        }

    }

    public int getShowState() {
        return showState;
    }

    public RefreshListener getRefreshListener() {
        return refreshListener;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
