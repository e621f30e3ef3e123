/*
 * Adapts the com.qq.e SplashAD to SplashAdapter. loadAd builds a SplashAD with a listener and only
 * fetches it, show2 later displays it full screen in a given container, and getPrice reads the
 * loaded ad's eCPM. SDK callbacks are relayed to the shared Listener: clicks, exposure and
 * dismissal pass straight through, a failed load becomes onError with a "超时" or "回包不合法" reason,
 * and a successful load installs a download-confirmation dialog before onLoaded. When
 * clientBidding is set, the adapter sends a loss notice on failure and a win notice with the
 * caller's price just before showing.
 */
package app.ad.splash2;

import android.app.Activity;
import android.view.ViewGroup;

import com.zentetix.bidding.BiddingAdApplication;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;

import ads.AppInfo;
import app.download.DownloadConfirmHelper;
import app.download.confirm.DownloadConfirmDialog;
import app.logger.AdLog;

/**
 * GDT开屏适配实现
 */
public final class GdtSplashAdapter extends SplashAdapter {

    /**
     * Assigned in loadAd before the fetch starts and read by getPrice, show2 and the SDK
     * callbacks; null until loadAd has run.
     */
    public SplashAD splashAd;

    public GdtSplashAdapter(boolean clientBidding, Listener listener) {
        super(clientBidding, listener);
    }

    @Override
    public int getPrice() {
        // Gives 0 before loadAd has created the ad.
        return splashAd != null ? splashAd.getECPM() : 0;
    }

    @Override
    public void show2(int adPrice, ViewGroup viewGroup) {
        if (splashAd != null) {
            // 客户端竞价的广告有竞胜操作，需要上报竞胜
            if (clientBidding) {
                // The win notice carries the price passed in by the caller, not this ad's own
                // eCPM, and goes out before the ad is displayed.
                splashAd.sendWinNotification(adPrice);
            }
            // Displays the ad fetched by fetchFullScreenAdOnly in loadAd; the whole method does
            // nothing if loadAd was never called.
            splashAd.showFullScreenAd(viewGroup);
        }
    }

    @Override
    public void loadAd(Activity context, String adsId, String adsCode) {
        // Captured so onNoAD can log how long the failed request took.
        long startTime = System.currentTimeMillis();
        AdLog.info("AggAd", "SplashGdtLoadAdAdapter-loadAd-adsid = " + adsId + " adsCode = " + adsCode);
        // The SplashAD is assigned to the field before fetching, so the callbacks below can reach
        // it through splashAd.
        splashAd = new SplashAD(context, adsId, new SplashADListener() {
            @Override
            public void onADClicked() {
                AdLog.info("AggAd", "SplashGdtLoadAdAdapter-onADClicked-adsid = " + adsId);
                listener.onClick();
            }

            @Override
            public void onADDismissed() {
                listener.onClose();
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADExposure() {
                AdLog.info("AggAd", "SplashGdtLoadAdAdapter-onADExposure-adsid = " + adsId);
                listener.onExposure();
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onNoAD(AdError adError) {
                AdLog.error("AggAd", "SplashGdtLoadAdAdapter-onNoAD-adsid = " + adsId + "  " + adError.getErrorMsg() + " cost time = " + (System.currentTimeMillis() - startTime));
                if (splashAd != null && clientBidding) {
                    // Loss is reported only for client-bidding ads, with the fixed arguments 0, 2
                    // and an empty string.
                    splashAd.sendLossNotification(0, 2, "");
                }
                // Any SDK message containing the substring "time" is reported as "超时", and every
                // other message as "回包不合法". The check is case-sensitive, so a message reading
                // "Timeout" falls into the second branch.
                if (adError.getErrorMsg().contains("time")) {
                    listener.onError("超时");
                } else {
                    listener.onError("回包不合法");
                }
            }

            @Override
            public void onADLoaded(long l) {
                AdLog.info("AggAd", "SplashGdtLoadAdAdapter-onADLoaded-adsid = " + adsId + " l = " + l);
                // 懒加载单例
                if (DownloadConfirmHelper.instance == null) {
                    synchronized (DownloadConfirmHelper.lock) {
                        if (DownloadConfirmHelper.instance == null) {
                            DownloadConfirmHelper.instance = new DownloadConfirmHelper();
                        }
                    }
                }
                // Download confirmations open a dialog whose clicks are forwarded to
                // BiddingAdApplication.appCallback.
                splashAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                    @Override
                    public void onDownloadConfirm(Activity activity, int i, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
                        // AppInfo.parse turns the SDK's string argument into the app details for
                        // the dialog, and the DownloadConfirmCallBack is handed to the dialog
                        // unchanged.
                        DownloadConfirmDialog mDialog = new DownloadConfirmDialog(activity, AppInfo.parse(s), downloadConfirmCallBack, new DownloadConfirmDialog.DownloadConfirmListener2() {
                            @Override
                            public void onAppClick(String appName, String appVersion, String appAuthor) {
                                // appCallback is read at click time rather than when the dialog is
                                // built, and each handler skips the call when it is null.
                                BiddingAdApplication.PermissionCallback biddingListener = BiddingAdApplication.appCallback;
                                if (biddingListener != null) {
                                    biddingListener.onShow();
                                }
                            }

                            @Override
                            public void onPermissionClick(ArrayList<CharSequence> arrayList) {
                                BiddingAdApplication.PermissionCallback biddingListener = BiddingAdApplication.appCallback;
                                if (biddingListener != null) {
                                    biddingListener.onPermissionsDenied(arrayList);
                                }
                            }

                            @Override
                            public void onPrivacyClick(String url) {
                                BiddingAdApplication.PermissionCallback biddingListener = BiddingAdApplication.appCallback;
                                if (biddingListener != null) {
                                    biddingListener.onOpenUrl(url);
                                }
                            }
                        });
                        mDialog.show();
                    }
                });
                // onLoaded is signalled only after the download listener has been attached.
                listener.onLoaded();
            }
        });
        // Fetches without displaying; the ad appears only when show2 calls showFullScreenAd.
        splashAd.fetchFullScreenAdOnly();
    }
}
