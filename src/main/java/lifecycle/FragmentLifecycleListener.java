package lifecycle;

/**
 * Hears a host fragment's pause, stop and destroy.
 */
public interface FragmentLifecycleListener {
    void onPause();

    void onStop();

    void onDestroy();
}
