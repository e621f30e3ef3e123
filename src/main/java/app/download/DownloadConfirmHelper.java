package app.download;

/**
 * Process-wide helper of GDT download confirmations, made on the first loaded SSP ad.
 */
public final class DownloadConfirmHelper {
    public static final Object lock = new Object();
    public static volatile DownloadConfirmHelper instance;
}
