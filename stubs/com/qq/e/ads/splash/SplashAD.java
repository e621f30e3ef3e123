// Stand-in for Tencent GDT SDK com.qq.e.ads.splash.SplashAD: loads a splash ad priced by the system
// property "ad.price.gdt" (else "ad.price", else 300; below 0 means no fill) after "ad.delay.gdt" ms,
// once GDTAdSdk.init ran (else no fill), shows it as a view in
// the container; a tap on it is a click, its "skip" label closes it, as does the end of its 5 s countdown.
// An app-download ad (property "ad.download.gdt" = its app-info URL) asks the app's confirmation on a click.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int ecpm = -1;
    public String winLoss;
    public static String download;
    private DownloadConfirmListener confirmListener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this(context, posId, listener, 0);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchFullScreenAdOnly() {
        handler.postDelayed(() -> {
            int price = Integer.getInteger("ad.price.gdt", Integer.getInteger("ad.price", 300));
            if (price < 0 || com.qq.e.comm.managers.GDTAdSdk.appId == null) {
                listener.onNoAD(new AdError(5004, "no ad for " + posId));
            } else {
                ecpm = price;
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            }
        }, Long.getLong("ad.delay.gdt", 0));
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetchFullScreenAdOnly();
        handler.postDelayed(() -> showFullScreenAd(container), Long.getLong("ad.delay.gdt", 0));
    }

    public void showFullScreenAd(ViewGroup container) {
        if (ecpm < 0) return;
        TextView ad = new TextView(context), skip = new TextView(context);
        ad.setText("GDT ad " + posId);
        skip.setText("skip");
        ad.setOnClickListener(v -> {
            listener.onADClicked();
            String info = System.getProperty("ad.download.gdt");
            if (info != null && confirmListener != null) confirmListener.onDownloadConfirm((android.app.Activity) context, 1, info,
                    new com.qq.e.comm.compliance.DownloadConfirmCallBack() {
                        public void onConfirm() { download = "confirmed"; }
                        public void onCancel() { download = "cancelled"; }
                    });
        });
        Runnable close = () -> {
            if (ad.getParent() == null) return;
            container.removeView(ad);
            container.removeView(skip);
            listener.onADDismissed();
        };
        skip.setOnClickListener(v -> close.run());
        handler.postDelayed(close, 5000);
        container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        container.addView(skip);
        handler.post(() -> { // shown once drawn, not within this call
            listener.onADPresent();
            listener.onADExposure();
        });
    }

    public int getECPM() {
        return ecpm;
    }

    public void sendWinNotification(int price) {
        winLoss = "win " + price;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        winLoss = "loss " + price + " " + reason;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        confirmListener = listener;
    }
}
