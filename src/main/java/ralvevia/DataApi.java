package ralvevia;

/** The time of the last accepted tap on an ad's compliance links, shared by all of them (500 ms debounce). */
public final class DataApi {
    public static long lastClickTime;

    private DataApi() {}
}
