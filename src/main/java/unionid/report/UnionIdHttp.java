/*
 * Builds and sends the device-identity requests behind a unified id, with shared state kept in
 * UnionIdPrefs and in static fields of DeviceInfoUtils that act as lazily filled caches.
 * requestUnionId runs on a background thread and reads the cached identifiers. It drops the cached
 * id when the stored OS flag is new or has changed. If an id is already cached it notifies the
 * registered callback. It hands identifiers to a ConditionalDialog runnable when the id is empty
 * or a missing identifier can now be filled. reportDeviceInfo posts device attributes once,
 * guarded by a preference flag that requestUnionId may reset. addCommonParams stamps that report
 * with shared fields and a signed request id.
 */
package unionid.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;


import com.google.gson.Gson;

import dataapi.AppInfo;
import app.prefs3.DeviceInfoUtils;
import app.prefs3.UnionIdPrefs;
import logging.AdLog;
import model.DeviceReportResult;
import servertime.OaidCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import com.seldeno.lib_base.http.RetrofitManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * unionid
 */

public final class UnionIdHttp {

    /**
     * Mutates the given raw map in place, adding app, channel, cached id, first-link-time, OS flag
     * and a signed request id; any existing entries with the same keys are overwritten.
     */
    public static void addCommonParams(HashMap hashMap) {
        String uuid = UUID.randomUUID().toString();
        // Request id is epoch seconds, a comma, then a random UUID, lowercased, e.g.
        // "1234567890,3f2a…"; a fresh UUID per call keeps ids unique within the same second.
        String tid = System.currentTimeMillis() / 1000 + "," + uuid;
        tid = tid.toLowerCase();
        AppInfo.prepareCommonParams();
        AppInfo.prepareSign();
        // Signature is the MD5 of the lowercase request id concatenated with the MD5 of the salt
        // constant, so the receiver can recompute it from _tid alone.
        String _sign = DeviceInfoUtils.getMd5String(tid.toLowerCase() + DeviceInfoUtils.getMd5String("SIGN_SALT_PLACEHOLDER"));


        // Empty until an id has been cached, so the first reports carry an empty union_id.
        String unionId = UnionIdPrefs.getInstance().getString("report_info_unionid", "");


        hashMap.put("coid", AppInfo.getCoid());
        hashMap.put("ncoid", AppInfo.getNcoid());
        hashMap.put("channel", AppInfo.getChannel());
        hashMap.put("union_id", unionId);
        hashMap.put("verName", AppInfo.getVerName());
        hashMap.put("verCode", AppInfo.getVerCode());
        // installChannel is filled from the same getter as channel, so both keys always carry
        // equal values.
        hashMap.put("installChannel", AppInfo.getChannel());

        // The imei field is used here as the cache for the first-link time; empty, "0" or the
        // placeholder "1" all mean it is not resolved yet, so it is reloaded from prefs.
        if (TextUtils.isEmpty(DeviceInfoUtils.imei) || DeviceInfoUtils.imei.equals("0") || DeviceInfoUtils.imei.equals("1")) {
            DeviceInfoUtils.imei = UnionIdPrefs.getInstance().getString("user_first_link_time", "0");

            // Still "0" after the reload means no first-link time has been stored at all.
            if (DeviceInfoUtils.imei.equals("0")) {
                String user_first_link_time = UnionIdPrefs.getInstance().getString("user_first_link_time", "0");
                SharedPreferences preferences = UnionIdPrefs.getInstance().preferences;
                // Retry budget for querying server time defaults to 3 when the key is absent; with
                // no preferences it is 0, which takes the local-clock branch below.
                int clean_first_link_time_total_net_count = preferences == null ? 0 : preferences.getInt("clean_first_link_time_total_net_count", 3);


                if (TextUtils.isEmpty(user_first_link_time) || "0".equals(user_first_link_time)) {
                    // Each call spends one unit before querying; with the default budget the first
                    // three calls query server time and the fourth stores local time. The
                    // decrement is only persisted when an editor exists.
                    if (clean_first_link_time_total_net_count > 0) {
                        clean_first_link_time_total_net_count--;
                        UnionIdPrefs prefs = UnionIdPrefs.getInstance();
                        SharedPreferences.Editor editor = prefs.editor;
                        if (editor != null) {
                            editor.putInt("clean_first_link_time_total_net_count", clean_first_link_time_total_net_count);
                            prefs.editor.apply();
                        }


                        // Three-second read timeout; the call is enqueued asynchronously and
                        // OaidCallback receives its result, so this method does not wait and sends
                        // the placeholder below for now.
                        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(AppInfo.getInterceptor())
                                .readTimeout(3, TimeUnit.SECONDS).build();
                        AppInfo.host();
                        Request request = new Request.Builder().url(RetrofitManager.INSTANCE.local("http://time.vendor.example//Time/GetServerTime"))
                                .build();
                        client.newCall(request).enqueue(new OaidCallback());
                    } else {
                        // Budget exhausted: the local clock in epoch seconds is stored as the
                        // first-link time instead of server time.
                        DeviceInfoUtils.saveFirstLinkTime(System.currentTimeMillis() / 1000 + "", false);
                    }
                }

                // 重新读取首次联网时间
                UnionIdPrefs.getInstance().getString("user_first_link_time", "0");

                // "1" is itself one of the unresolved values checked above, so the next call
                // rereads prefs and picks up a time stored meanwhile.
                DeviceInfoUtils.imei = "1";
            }
        }

        hashMap.put("FirstLinkTime", DeviceInfoUtils.imei);
        hashMap.put("osType", DeviceInfoUtils.getOsBrandFlag());

        hashMap.put("_tid", tid);
        hashMap.put("_sign", _sign);
    }

    /**
     * Returns immediately; all preference reads, id checks and any request happen on a new thread.
     */
    public static void requestUnionId() {
        AdLog.log("dev","UnionIdHttp-调用 requestUnionID 方法-29-");

        // Without an initialized context nothing is done; the toast is only attempted when logging
        // is enabled, and its failure is caught and printed.
        if (ChannelUtils.SdkInitializer.context == null) {
            if (AdLog.enabled) {
                AdLog.log("dev","UnionIdHttp-调用 requestUnionID 方法-32-nid_id_Init失败，请检查参数");
                try {
                    Toast.makeText(
                            ChannelUtils.SdkInitializer.context,
                            "unid_id_Init失败，请检查参数",
                            Toast.LENGTH_LONG
                    ).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                // 上次缓存的值
                String unionId = UnionIdPrefs.getInstance().getStringOrEmpty("report_info_unionid");
                String user_first_link_time = UnionIdPrefs.getInstance().getStringOrEmpty("user_first_link_time");
                String appDeviceId = UnionIdPrefs.getInstance().getStringOrEmpty("report_info_app_device_id");
                String unionId_android_id = UnionIdPrefs.getInstance().getStringOrEmpty("union_id_ai");
                String unionId_oaid = UnionIdPrefs.getInstance().getStringOrEmpty("union_id_o");
                String unionId_imei = UnionIdPrefs.getInstance().getStringOrEmpty("union_id_i");
                String unionId_imei2 = UnionIdPrefs.getInstance().getStringOrEmpty("union_id_i2");
                SharedPreferences preferences = UnionIdPrefs.getInstance().preferences;
                // -1 means the OS flag was never recorded, i.e. the first run of this check.
                int union_id_osType = preferences == null ? -1 : preferences.getInt("union_id_osType", -1);
                AdLog.log("dev","UnionIdHttp-当前获取参数-46-", "unionId", unionId, "firstLinkTime", user_first_link_time, "appDeviceId", appDeviceId,
                        "unionId_android_id", unionId_android_id,
                        "unionId_oaid", unionId_oaid,
                        "unionId_imei", unionId_imei,
                        "unionId_imei2", unionId_imei2
                );



                // First run: only flag 1 resets the report flag and clears the id so a fresh one
                // is requested; flag 0 keeps the cached id. In both cases the current flag is
                // stored so this branch is not taken again.
                if (union_id_osType == -1) {
                    AdLog.log("dev","UnionIdHttp-run-53-first_in");
                    if (DeviceInfoUtils.getOsBrandFlag() == 0) {
                        AdLog.log("dev","UnionIdHttp-run-57-os_android_ignore");
                    } else if (DeviceInfoUtils.getOsBrandFlag() == 1) {
                        UnionIdPrefs prefs = UnionIdPrefs.getInstance();
                        SharedPreferences.Editor editor = prefs.editor;
                        if (editor != null) {
                            editor.putBoolean("union_device_info_report_succeess", false);
                            prefs.editor.apply();
                        }
                        unionId = "";
                        AdLog.log("dev","UnionIdHttp-run-62-os_harmony_refresh");
                    }
                    UnionIdPrefs prefs = UnionIdPrefs.getInstance();
                    int osType = DeviceInfoUtils.getOsBrandFlag();
                    SharedPreferences.Editor editor = prefs.editor;
                    if (editor != null) {
                        editor.putInt("union_id_osType", osType);
                        prefs.editor.apply();
                    }
                } else if (union_id_osType != DeviceInfoUtils.getOsBrandFlag()) {
                    UnionIdPrefs prefs = UnionIdPrefs.getInstance();
                    int osType = DeviceInfoUtils.getOsBrandFlag();
                    SharedPreferences.Editor editor = prefs.editor;
                    if (editor != null) {
                        editor.putInt("union_id_osType", osType);
                        prefs.editor.apply();
                    }
                    UnionIdPrefs reportPrefs = UnionIdPrefs.getInstance();
                    SharedPreferences.Editor reportEditor = reportPrefs.editor;
                    if (reportEditor != null) {
                        reportEditor.putBoolean("union_device_info_report_succeess", false);
                        reportPrefs.editor.apply();
                    }
                    unionId = "";
                    AdLog.log("dev","UnionIdHttp-run-69-os_change_refresh");
                }


                //判断是否重新请求
                boolean shouldRequest = false;
                String requestImei = "";

                // No cached id: a request is forced with freshly read android id and OAID, while
                // requestImei stays empty and imei2 keeps its cached value.
                if (TextUtils.isEmpty(unionId)) {//没有值的情况，直接请求
                    AdLog.log("dev","UnionIdHttp-run-50-", "unionId", unionId, "union_id 为null，直接请求");
                    DeviceInfoUtils.getImei();
                    unionId_android_id = DeviceInfoUtils.getAndroidId();
                    unionId_oaid = DeviceInfoUtils.getOaid();
                    shouldRequest = true;
                } else {
                    AdLog.log("dev","UnionIdHttp-已有值，返回给APP-57-", "unionId", unionId, "firstLinkTime", user_first_link_time, "appDeviceId", appDeviceId);
                    // The callback fires for a cached id before the refresh checks, so a request
                    // may still follow it.
                    UnionIdCallback callback = ChannelUtils.SdkInitializer.unionIdCallback;
                    if (callback != null) {
                        callback.onSuccess();
                    }

                    AdLog.log("dev","HttpClientController-判断请求条件前的值--","unionId_android_id",unionId_android_id,"unionId_oaid",unionId_oaid,"unionId_imei",unionId_imei,"unionId_imei2",unionId_imei2);

                    if (TextUtils.isEmpty(unionId_imei) || unionId_imei.startsWith("FAKE")) {
                        DeviceInfoUtils.getImei();
                        String imei = "";
                        if (!TextUtils.isEmpty(imei)) {
                            shouldRequest = true;
                            unionId_imei = imei;
                        }
                    }

                    if (TextUtils.isEmpty(unionId_imei2) || unionId_imei2.startsWith("FAKE")) {
                        AppInfo.logImei2();
                        String imei2 = "";
                        AppInfo.logImei2();
                        AdLog.log("dev","Utils-当前传入的Imei2-105-", imei2);
                        AppInfo.logImei2();
                        if (!TextUtils.isEmpty(imei2) && !imei2.startsWith("FAKE") && !imei2.equals("null")) {
                            shouldRequest = true;
                            unionId_imei2 = imei2;
                        }
                    }

                    // A stored android id that is empty or "0" is replaced only by a new value
                    // that is non-empty, not "FAKE"-prefixed and not "0"; any replacement triggers
                    // a request.
                    if (TextUtils.isEmpty(unionId_android_id) || unionId_android_id.equals("0")) {
                        String androidId = DeviceInfoUtils.getAndroidId();
                        if (!TextUtils.isEmpty(androidId) && !androidId.startsWith("FAKE") && !androidId.equals("0")) {
                            shouldRequest = true;
                            unionId_android_id = androidId;
                        }
                    }

                    // A missing or "FAKE"-prefixed OAID is replaced only by a real-looking one,
                    // which also triggers a request.
                    if (TextUtils.isEmpty(unionId_oaid) || unionId_oaid.startsWith("FAKE")) {
                        String oaid = DeviceInfoUtils.getOaid();
                        if (!TextUtils.isEmpty(oaid) && !oaid.startsWith("FAKE")) {
                            shouldRequest = true;
                            unionId_oaid = oaid;
                        }
                    }

                    AdLog.log("dev","HttpClientController-判断请求条件后的值--","unionId_android_id",unionId_android_id,"unionId_oaid",unionId_oaid,"unionId_imei",unionId_imei,"unionId_imei2",unionId_imei2);
                    // Only in the cached-id path does the request carry the cached IMEI.
                    requestImei = unionId_imei;
                }

                // The runnable receives the values in the order IMEI, IMEI2, android id, OAID on
                // yet another thread, so this thread ends without waiting.
                if (shouldRequest) {
                    AdLog.log("dev","HttpClientController-发起请求的值--","unionId_android_id",unionId_android_id,"unionId_oaid",unionId_oaid,"unionId_imei",requestImei,"unionId_imei2",unionId_imei2);

                    new Thread(new ConditionalDialog(requestImei,unionId_imei2,unionId_android_id,unionId_oaid)).start();
                }
            }
        }).start();

    }


    /**
     * Sends device attributes at most until one report succeeds; the work runs on a background
     * thread with a blocking HTTP call.
     */
    public static void reportDeviceInfo() {
        AdLog.log("dev","UnionIdHttp-reportDeviceInfo-229-unionId上报设备信息");

        SharedPreferences preferences = UnionIdPrefs.getInstance().preferences;
        // Once the success flag is true every later call returns here, until requestUnionId clears
        // the flag after an OS change.
        if (preferences != null && preferences.getBoolean("union_device_info_report_succeess", false)) {
            AdLog.log("dev","UnionIdHttp-reportDeviceInfo-232-已经上报成功过，不上报了");
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                String unionId = UnionIdPrefs.getInstance().getStringOrEmpty("report_info_unionid");
                String appVersion = AppInfo.getVerName();
                String timestamp = (System.currentTimeMillis() / 1000) + "";
                String channel = AppInfo.getChannel();
                // Six-digit nonce in the range 100000 to 999999.
                String nonce = (new Random().nextInt(900000) + 100000) + "";
                String coid = AppInfo.getCoid();
                String ncoid = AppInfo.getNcoid();
                Map<String, String> params = new HashMap<>();
                params.put("unionId", unionId);
                params.put("coid", coid);
                params.put("ncoid", ncoid);
                params.put("appVersion", appVersion);
                params.put("channel", channel);
                params.put("nonce", nonce);
                params.put("timestamp", timestamp);

                AppInfo.prepareParams();

                // The signature uses values only, not keys: blank values are dropped, the rest
                // sorted lexicographically and concatenated, e.g. values "1.0" and "abc" give
                // "1.0abc", then the key is appended and the result hashed.
                ArrayList<String> list = new ArrayList<>();
                for (String key : params.keySet()) {
                    String value = params.get(key);
                    if (!DeviceInfoUtils.isBlank(value)) {
                        list.add(value);
                    }
                }
                Collections.sort(list);

                String sign = "";
                for (String str : list) {
                    sign = sign + str;
                }

                sign += "SIGN_KEY_PLACEHOLDER";
                sign = DeviceInfoUtils.md5Hex(sign);


                // 请求参数
                HashMap<String, String> params1 = new HashMap<>();
                // The signed map includes coid, ncoid and channel; they reach the request only
                // through addCommonParams, which adds them under the same keys.
                params1.put("unionId", unionId);
                params1.put("appVersion", appVersion);
                params1.put("timestamp", timestamp);
                params1.put("nonce", nonce);
                params1.put("signature", sign);

                // Manufacturer, brand and model are each cached in a DeviceInfoUtils field, read
                // from Build once per process while the field stays non-empty.
                if (TextUtils.isEmpty(DeviceInfoUtils.versionName)) {
                    try {
                        DeviceInfoUtils.versionName = Build.MANUFACTURER;
                    } catch (Exception e) {
                        DeviceInfoUtils.versionName = "";
                    }
                }
                params1.put("manufacture", DeviceInfoUtils.versionName);

                if (TextUtils.isEmpty(DeviceInfoUtils.gaid)) {
                    try {
                        DeviceInfoUtils.gaid = Build.BRAND;
                    } catch (Exception e) {
                        DeviceInfoUtils.gaid = "";
                    }
                }
                params1.put("brand", DeviceInfoUtils.gaid);

                if (TextUtils.isEmpty(DeviceInfoUtils.serialNo)) {
                    try {
                        DeviceInfoUtils.serialNo = Build.MODEL;
                    } catch (Exception e) {
                        DeviceInfoUtils.serialNo = "";
                    }
                }
                params1.put("deviceModel", DeviceInfoUtils.serialNo);

                if (TextUtils.isEmpty(DeviceInfoUtils.ipAddress)) {
                    // API level as a decimal string, e.g. "30".
                    DeviceInfoUtils.ipAddress = new StringBuilder().append(Build.VERSION.SDK_INT).append("").toString();
                }
                params1.put("sdkVersion", DeviceInfoUtils.ipAddress);

                // Unlike the fields above, this one is overwritten on every call and falls back to
                // the release string only when the getter returns empty.
                DeviceInfoUtils.macAddress = AppInfo.getSystemVersion();

                if (TextUtils.isEmpty(DeviceInfoUtils.macAddress)) {
                    DeviceInfoUtils.macAddress = Build.VERSION.RELEASE;
                }
                params1.put("systemVersion", DeviceInfoUtils.macAddress);

                if (TextUtils.isEmpty(DeviceInfoUtils.sessionId)) {
                    try {
                        // Screen density as text, e.g. "2.75"; "-1" when it cannot be read.
                        DeviceInfoUtils.sessionId = "" + ChannelUtils.SdkInitializer.context.getResources().getDisplayMetrics().density;
                    } catch (Exception e) {
                        DeviceInfoUtils.sessionId = "-1";
                    }
                }
                params1.put("density", DeviceInfoUtils.sessionId);

                // Height stays 0 when no window manager is returned; the second lookup for the
                // width has no such check.
                int h = 0;
                WindowManager winm = (WindowManager) ChannelUtils.SdkInitializer.context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                if (winm != null) {
                    winm.getDefaultDisplay().getMetrics(dm);
                    h = dm.heightPixels;
                }
                String height = new StringBuilder().append(h).append("").toString();

                dm = new DisplayMetrics();
                winm = (WindowManager) ChannelUtils.SdkInitializer.context.getSystemService(Context.WINDOW_SERVICE);
                winm.getDefaultDisplay().getMetrics(dm);
                String width = new StringBuilder().append(dm.widthPixels).append("").toString();

                // Height comes first, e.g. a 1080 by 2400 portrait screen gives "2400*1080".
                params1.put("resolution", height + "*" + width);

                // 增加其他统一参数
                addCommonParams(params1);

                // Double-checked lazy creation of the shared client so concurrent reports build
                // only one instance.
                if (DeviceHttpClient.instance == null) {
                    synchronized (DeviceHttpClient.class) {
                        if (DeviceHttpClient.instance == null)
                            DeviceHttpClient.instance = new DeviceHttpClient();
                    }
                }

                DeviceHttpClient baseHttpClient = DeviceHttpClient.instance;
                AppInfo.beforeRequest();
                // Blocking post on this background thread; a null response skips both branches
                // below.
                Response response = baseHttpClient.post(RetrofitManager.INSTANCE.local("http://device.vendor.example/device/system"), params1);
                // The flag is set only when the body parses into a non-null result; a parse
                // failure or an empty body leaves it false, so the next call reports again. The
                // result's contents are not inspected.
                if (response != null && response.isSuccessful()) {
                    try {
                        String str = response.body().string();
                        DeviceReportResult deviceReportResult = new Gson().fromJson(str, DeviceReportResult.class);
                        if (deviceReportResult != null) {
                            UnionIdPrefs prefs = UnionIdPrefs.getInstance();
                            SharedPreferences.Editor editor = prefs.editor;
                            if (editor != null) {
                                editor.putBoolean("union_device_info_report_succeess", true);
                                prefs.editor.apply();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response != null) {
                    // Unsuccessful responses are closed here; a successful body is consumed by
                    // string(), which closes it.
                    response.close();
                }
            }
        }).start();

    }


}
