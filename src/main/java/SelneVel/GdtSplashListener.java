/*
 * Bridges GDT splash callbacks onto the owning GdtSplashAd. Exposure, click and dismiss are
 * forwarded with its resource and placement id. A successful load flags the ad ready, records its
 * price and installs a download-confirm dialog, while a failed load sends a loss notice and
 * records why. The GdtSplashAd must have created its SplashAD before these callbacks run, because
 * the load path dereferences it.
 */
package SelneVel;

import android.app.Activity;

import com.zentetix.bidding.BiddingAdApplication;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;

import ads.AppInfo;
import app.download.confirm.DownloadConfirmDialog;

public final class GdtSplashListener implements SplashADListener {
    public final GdtSplashAd gdtAd;

    public GdtSplashListener(GdtSplashAd gdtAd) {
        this.gdtAd = gdtAd;
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADTick(long l) {
    }

    @Override
    public void onADExposure() {
        gdtAd.onAdShow(gdtAd.resource, gdtAd.placementId);
    }

    @Override
    public void onADClicked() {
        gdtAd.onAdClick(gdtAd.resource, gdtAd.placementId);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // This is set before getEcpm below, which returns 0 until this flag is true; reversing the
        // order would record a price of 0.
        gdtAd.adLoaded = true;
        // App downloads triggered from the ad go through an in-app confirm dialog. Its privacy,
        // app and permission clicks are passed to the application's callback only when one is
        // registered.
        gdtAd.splashAd.setDownloadConfirmListener(new DownloadConfirmListener() {
            @Override
            public void onDownloadConfirm(Activity activity, int i, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
                new DownloadConfirmDialog(activity, AppInfo.parse(s), downloadConfirmCallBack, new DownloadConfirmDialog.DownloadConfirmListener2() {
                    @Override
                    public void onPrivacyClick(String privacyUrl) {
                        BiddingAdApplication.PermissionCallback appCallback = BiddingAdApplication.appCallback;
                        if (appCallback != null) {
                            appCallback.onOpenUrl(privacyUrl);
                        }
                    }

                    @Override
                    public void onAppClick(String permissionsUrl, String appName, String developerName) {
                        BiddingAdApplication.PermissionCallback appCallback = BiddingAdApplication.appCallback;
                        if (appCallback != null) {
                            String str = gdtAd.adCode;
                            appCallback.onShow();
                        }
                    }

                    @Override
                    public void onPermissionClick(ArrayList<CharSequence> permissions) {
                        BiddingAdApplication.PermissionCallback appCallback = BiddingAdApplication.appCallback;
                        if (appCallback != null) {
                            appCallback.onPermissionsDenied(permissions);
                        }
                    }
                }).show();
            }
        });
        int ecpm = gdtAd.getEcpm();
        // The same ECPM is recorded as both the offer price and the highest price before onLoaded
        // notifies the auction.
        gdtAd.platformInfos.setOfferPrice(ecpm);
        gdtAd.platformInfos.setHighestPrice(ecpm);
        gdtAd.onLoaded(gdtAd.resource, gdtAd.placementId);
    }

    @Override
    public void onADDismissed() {
        gdtAd.onAdClose(gdtAd.resource, gdtAd.placementId);
    }

    @Override
    public void onNoAD(AdError adError) {
        if (gdtAd.splashAd != null) {
            // A loss is reported even though nothing loaded, with the same zero price that
            // markLowPrice uses but a different second argument.
            gdtAd.splashAd.sendLossNotification(0, 2, "");
        }
        // Any error message containing "time" is classed as a timeout; every other failure is
        // recorded as an invalid response.
        if (adError.getErrorMsg().contains("time")) {
            gdtAd.setFailedStatus("超时");
        } else {
            gdtAd.setFailedStatus("回包不合法");
        }
        gdtAd.onLoadFailed(gdtAd.resource, adError.getErrorCode(), gdtAd.placementId, adError.getErrorMsg());
    }
}
