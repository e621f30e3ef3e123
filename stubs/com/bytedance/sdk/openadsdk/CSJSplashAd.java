// Stand-in for Pangle (CSJ) SDK com.bytedance.sdk.openadsdk.CSJSplashAd: its view shows the ad; being
// attached is the show, a tap is a click, the "skip" label closes it (close type 1).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final LinearLayout view;
    public final int price;
    private SplashAdListener listener;
    public TTAppDownloadListener downloadListener;

    CSJSplashAd(Context context, String codeId, int price) {
        this.price = price;
        view = new LinearLayout(context);
        TextView ad = new TextView(context), skip = new TextView(context);
        ad.setText("CSJ ad " + codeId);
        skip.setText("skip");
        ad.setOnClickListener(v -> { if (listener != null) listener.onSplashAdClick(this); });
        skip.setOnClickListener(v -> { if (listener != null) listener.onSplashAdClose(this, 1); });
        view.addView(ad);
        view.addView(skip);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) { if (listener != null) listener.onSplashAdShow(CSJSplashAd.this); }
            public void onViewDetachedFromWindow(View v) { }
        });
    }

    public View getSplashView() { return view; }
    /**
     * Always 2 in this stub, whereas in Pangle the value depends on the loaded ad's interaction
     * type.
     */
    public int getInteractionType() { return 2; }
    public void setSplashAdListener(SplashAdListener listener) { this.listener = listener; }
    /**
     * The listener is only stored and never called here, while Pangle reports download progress to
     * it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) { downloadListener = listener; }
}
