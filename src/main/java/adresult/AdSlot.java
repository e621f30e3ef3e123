package adresult;

/**
 * A splash source as its SSP ads see it: their exposure and close reach the source's show and close.
 */
public interface AdSlot {
    void onAdShow(int resource, String adsId);

    void onAdClose(int resource, String adsId);

    default void reportExposure(int resource, String adsId) {
        onAdShow(resource, adsId);
    }

    default void reportClose(int resource, String adsId) {
        onAdClose(resource, adsId);
    }
}
