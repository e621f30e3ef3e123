package unionid.report;

import android.content.Context;

import app.prefs3.UnionIdPrefs;

/**
 * The union-id code's hold on the host: its context, device-info source and union-id callback,
 * and the ids the union-id requests have stored.
 */
public final class ChannelUtils {
    public static DeviceInfoProvider deviceInfoProvider;

    public static final class SdkInitializer {
        public static Context context;
        public static UnionIdCallback unionIdCallback;
    }

    /** The union id, "" before one has been obtained. */
    public static String getDeviceId(Context context) {
        UnionIdPrefs.init(context);
        return UnionIdPrefs.getInstance().getStringOrEmpty("report_info_unionid");
    }

    /** The first time this device reached the server. */
    public static String getSessionToken(Context context) {
        UnionIdPrefs.init(context);
        return UnionIdPrefs.getInstance().getStringOrEmpty("user_first_link_time");
    }

    public static String getChannelId(Context context) {
        return deviceInfoProvider != null ? deviceInfoProvider.getChannel() : "";
    }
}
