/*
 * Drives a compliance view's marquee from fragment callbacks: on start it rewinds the
 * MarqueeHorizView to offset zero and restarts its scroll loop after a 1.5 second pause, and on
 * pause it drops every pending scroll message so the loop stops.
 */
package com.seldeno.feed.ui;

import lifecycle.FragmentLifecycleListener;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.seldeno.feed.widget.view.MarqueeHorizView;
import com.seldeno.feed.widget.view.ad.AdFeedAppComplianceInfoView.LifeCycleListener;

public class LifeListenerFragment extends Fragment {
    /**
     * When non-null this must be a LifeCycleListener, because onStart and onPause cast it; any
     * other implementation throws ClassCastException there.
     */
    public FragmentLifecycleListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.listener != null) {
            MarqueeHorizView marqueeHorizView = ((LifeCycleListener) this.listener)
                    .complianceView.centerText;
            marqueeHorizView.scrollX = 0.0f;
            marqueeHorizView.targetView.setTranslationX(0.0f);
            // Clearing the queue first keeps an older message chain from running beside the new
            // one, which would make the text move faster.
            marqueeHorizView.scrollHandler.removeCallbacksAndMessages(null);
            marqueeHorizView.scrollHandler.sendEmptyMessageDelayed(0, 1500L);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.listener != null) {
            ((LifeCycleListener) this.listener).complianceView.centerText
                    .scrollHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
