/*
 * Hosts ad content: each constructor chains to the three-argument one, which inflates
 * ad_land_view, keeps its ad_container frame for callers through getAd_container, and adds the
 * inflated view as this RelativeLayout's child.
 */
package com.seldeno.feed.widget.view.ad;

import Logger.AdLog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.seldeno.quickocr.R;

import java.util.ArrayList;

public class AutoLoadAdView extends RelativeLayout {
    public FrameLayout adContainer;
    public View adLandView;
    public int forceViewWidth = 0;

    public AutoLoadAdView(Context context) {
        this(context, null);
    }


    public AutoLoadAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoadAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ArrayList<>();
        // Inflating with a null root drops the layout's own layout_ attributes, so addView gives
        // it RelativeLayout's default wrap_content params.
        adLandView = View.inflate(getContext(), R.layout.ad_land_view, null);
        adContainer = adLandView.findViewById(R.id.ad_container);
        addView(adLandView);
    }

    public FrameLayout getAd_container() {
        return adContainer;
    }

    public int getForceViewWidth() {
        return forceViewWidth;
    }

    public void setForceViewWidth(int forceViewWidth) {
        this.forceViewWidth = forceViewWidth;
        if (forceViewWidth > 0) {
            AdLog.dpToPx(getContext(), 12);
        }
    }

    /**
     * Pass-through override; being final, it stops subclasses from hooking detach.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface AdLoadListener {
    }

    public void setHeadLine(boolean isShow) {
    }

    public void setShowLine(boolean isShow) {
    }

    public void setRecycleViewWidth(int width) {
    }

    public void setNativePageAdStyle(int style) {
    }

    public void setListener(AutoLoadAdView.AdLoadListener listener) {
    }

    /**
     * Returning false never intercepts, so touch sequences always go to the child ad views first.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
