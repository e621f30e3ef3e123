/*
 * Blocks its thread on a form post of the four ids plus UnionIdHttp's common parameters, then
 * reads data.unionId from the reply. Any failure, such as a null response, bad JSON or an empty
 * id, ends with onFailure and nothing stored. A found id is stored with the four ids it came from,
 * device info is reported, and then onSuccess runs.
 */
package unionid.report;

import org.json.JSONObject;

import java.util.HashMap;

import app.prefs3.UnionIdPrefs;
import com.seldeno.lib_base.http.RetrofitManager;
import okhttp3.Response;

/**
 * Asks the server for this device's union id from its ids and keeps it with the ids it was asked
 * with; the app's union-id callback hears the result.
 */
public final class ConditionalDialog implements Runnable {
    private final String imei, imei2, androidId, oaid;

    public ConditionalDialog(String imei, String imei2, String androidId, String oaid) {
        this.imei = imei;
        this.imei2 = imei2;
        this.androidId = androidId;
        this.oaid = oaid;
    }

    @Override
    public void run() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("imei", imei);
        params.put("imei2", imei2);
        params.put("androidId", androidId);
        params.put("oaid", oaid);
        UnionIdHttp.addCommonParams(params);
        if (DeviceHttpClient.instance == null) DeviceHttpClient.instance = new DeviceHttpClient();
        String unionId = "";
        try (Response response = DeviceHttpClient.instance.post(RetrofitManager.INSTANCE.local("http://device.vendor.example/device/unionid"), params)) {
            // optString gives "" when unionId is absent, so a missing id also counts as a failure.
            unionId = new JSONObject(response.body().string()).getJSONObject("data").optString("unionId");
        } catch (Exception ignored) {
        }
        // Read after the request, so a callback set while it ran is the one used; when it is null,
        // nobody is told.
        UnionIdCallback callback = ChannelUtils.SdkInitializer.unionIdCallback;
        if (unionId.isEmpty()) {
            if (callback != null) callback.onFailure();
            return;
        }
        UnionIdPrefs prefs = UnionIdPrefs.getInstance();
        prefs.putString("report_info_unionid", unionId);
        prefs.putString("union_id_i", imei);
        prefs.putString("union_id_i2", imei2);
        prefs.putString("union_id_ai", androidId);
        prefs.putString("union_id_o", oaid);
        UnionIdHttp.reportDeviceInfo(); // once: it keeps its own "already reported" flag
        if (callback != null) callback.onSuccess();
    }
}
