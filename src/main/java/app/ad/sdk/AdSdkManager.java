package app.ad.sdk;

/**
 * Process-wide ad SDK manager, made once when the first Pangle config is built.
 */
public final class AdSdkManager {
    public static final Object lock = new Object();
    public static volatile AdSdkManager instance;
}
