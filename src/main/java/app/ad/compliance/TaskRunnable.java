package app.ad.compliance;

/**
 * A compliance-row task run on a pool thread.
 */
public interface TaskRunnable extends Runnable {
}
