/*
 * Supplies device identifiers and network state. Values from ChannelUtils.deviceInfoProvider are
 * preferred, with fallbacks to system settings, the connectivity service or a reflected system
 * class. Some identifiers are cached in the static fields once read. Two MD5 helpers turn a string
 * into lowercase hex. saveFirstLinkTime writes a first link time to UnionIdPrefs only when no
 * meaningful value is stored or when forced.
 */
package app.prefs3;

import unionid.report.ChannelUtils;
import unionid.report.ChannelUtils.SdkInitializer;
import unionid.report.DeviceInfoProvider;

import logging.AdLog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;

// class DeviceInfoUtils
public final class DeviceInfoUtils {
    public static String androidId = null;
    public static String gaid = null;
    public static String imei = null;
    public static String ipAddress = null;
    public static String macAddress = null;
    public static String oaid = null;
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static String serialNo = null;
    public static String sessionId = null;
    public static String versionName = null;


    /**
     * Hashes the platform-default bytes of s with MD5 and returns 32 lowercase hex characters. Any
     * failure is rethrown as a RuntimeException.
     */
    public static String md5Hex(String s) {
        try {
            byte[] bS = MessageDigest.getInstance("MD5").digest(s.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bS.length; i++) {
                int b = 255 & bS[i];
                // Pads small bytes with a zero so each byte yields two characters. For example,
                // 0x0a becomes "0a" rather than "a".
                if (b < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Asks the provider for the IMEI three times but discards each result. It logs an empty value
     * and always returns "".
     */
    public static String getImei() {
        ChannelUtils.deviceInfoProvider.getImei();
        Object[] args = new Object[2];
        args[0] = "Utils-当前传入的Imei-76-";
        ChannelUtils.deviceInfoProvider.getImei();
        args[1] = "";
        AdLog.logArgs("alex", args);
        ChannelUtils.deviceInfoProvider.getImei();
        return "";
    }


    public static String getAndroidId() {

        // The provider's value is used unless it is the literal text "null".
        if (!"null".equals(ChannelUtils.deviceInfoProvider.getAndroidId())) {
            AdLog.logArgs("alex", "Utils-当前传入的android-41-", ChannelUtils.deviceInfoProvider.getAndroidId());
            return ChannelUtils.deviceInfoProvider.getAndroidId();
        }
        Log.i("alex", "BaseHttpParamUtils-getAndroidId-519  --getAndroidId--");
        // The system setting is read only while no android id is cached. A failed read stores "".
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.System.getString(SdkInitializer.context.getContentResolver(), "android_id");
            } catch (Exception e) {
                androidId = "";
            }
        }
        if (TextUtils.isEmpty(androidId)) {
            // An empty result becomes "0", so this fallback path returns neither null nor "".
            androidId = "0";
        }
        return androidId;
    }


    /**
     * Returns 1 only when the reflected brand equals "harmony". The provider's flag is used unless
     * it is -1, and a missing provider or any reflection failure gives 0.
     */
    public static int getOsBrandFlag() {
        DeviceInfoProvider deviceInfoProvider = ChannelUtils.deviceInfoProvider;
        if (deviceInfoProvider == null) {
            return 0;
        }
        if (deviceInfoProvider.getOsBrandFlag() != -1) {
            return ChannelUtils.deviceInfoProvider.getOsBrandFlag();
        }
        try {
            Class dClass = Class.forName("com.huawei.system.BuildEx");
            // invoke gets the Class object as its receiver, which Java ignores when the method is
            // static.
            Object object = dClass.getMethod("getOsBrand").invoke(dClass);
            if ("harmony".equals(object)) {
                return 1;
            }
            return 0;
        } catch (Exception ignore) {
            return 0;
        }
    }


    public static String getOaid() {
        // The value is cached once it is non-empty. While it is empty, the provider is asked again
        // on each call, and with no provider the cached value, possibly null, is returned.
        if (TextUtils.isEmpty(oaid) && ChannelUtils.deviceInfoProvider != null) {
            AdLog.logArgs("alex", "Utils-当前传入的tOaid-67-", ChannelUtils.deviceInfoProvider.getOaid());
            oaid = ChannelUtils.deviceInfoProvider.getOaid();
        }
        AdLog.logArgs("alex", "BaseHttpParamUtils-getOaid-519  ", oaid);
        return oaid;
    }

    /**
     * Gives the same lowercase MD5 hex as md5Hex, but builds it from HEX_DIGITS, high nibble then
     * low nibble for each byte.
     */
    public static String getMd5String(String string) {
        byte[] bArr = string.getBytes();
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception exception) {
            AdLog.logArgs("alex", "Utils-getMD5String-526---" + exception.toString());
        }
        messageDigest.update(bArr);
        byte[] digest = messageDigest.digest();
        StringBuffer stringBuffer = new StringBuffer(digest.length * 2);
        for (int i = 0; i < digest.length; i++) {
            char[] cArr = HEX_DIGITS;
            // For example, byte 0xa5 gives (0xa5 & 240) >> 4 = 10, which is 'a', then 0xa5 & 15 =
            // 5, which is '5'.
            stringBuffer.append(cArr[(digest[i] & 240) >> 4]);
            stringBuffer.append(cArr[digest[i] & 15]);
        }
        return stringBuffer.toString();
    }

    /**
     * netWorkState separates 2G mobile (2), other mobile (3), non-mobile (1) and no connection
     * (-1). Only whether it is -1 is returned, and an exception counts as available.
     */
    public static boolean isNetworkAvailable() {
        int netWorkState;
        try {
            ConnectivityManager conManager =
                    (ConnectivityManager) SdkInitializer.context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
            if (null == networkInfo || !networkInfo.isConnected()) {
                netWorkState = -1;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // 2G
                int subType = networkInfo.getSubtype();
                if (subType == TelephonyManager.NETWORK_TYPE_GPRS || subType == TelephonyManager.NETWORK_TYPE_EDGE
                        || subType == TelephonyManager.NETWORK_TYPE_CDMA) {
                    netWorkState = 2;
                } else {
                    netWorkState = 3;
                }
            } else {
                netWorkState = 1;
            }
        } catch (Exception ignore) {
            netWorkState = 1;
        }

        return netWorkState != -1;
    }

    /**
     * Synchronized so that reading and writing the stored time don't interleave between threads. A
     * stored value that is empty, "0" or "1" counts as unset and is overwritten, and z forces the
     * write.
     */
    public static synchronized void saveFirstLinkTime(String str, boolean z) {
        String firstLinkTime = UnionIdPrefs.getInstance().getString("user_first_link_time", "0");
        if (TextUtils.isEmpty(firstLinkTime) || "1".equals(firstLinkTime) || "0".equals(firstLinkTime) || z) {
            UnionIdPrefs.getInstance().putString("user_first_link_time", str);
        }
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
