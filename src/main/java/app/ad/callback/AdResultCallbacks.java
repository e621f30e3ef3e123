package app.ad.callback;

/**
 * Callbacks of a splash ad source: load result, then show, click and close.
 */
public final class AdResultCallbacks {
    public interface AdSlotConfig {
        void onLoaded(int resource, String adsId);

        void onLoadFailed(int resource, int code, String adsId, String msg);

        void onAdShow(int resource, String adsId);

        void onAdClick(int resource, String adsId);

        void onAdClose(int resource, String adsId);
    }
}
