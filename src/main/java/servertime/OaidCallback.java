package servertime;

import org.json.JSONObject;

import java.io.IOException;

import app.prefs3.DeviceInfoUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Keeps the server's time (epoch seconds, {"data": ...} or plain) as the first time this device
 * reached the server; without an answer, the device's own time.
 */
public final class OaidCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
        DeviceInfoUtils.saveFirstLinkTime(System.currentTimeMillis() / 1000 + "", false);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string().trim();
        try {
            body = new JSONObject(body).optString("data", body);
        } catch (Exception ignored) {
        }
        DeviceInfoUtils.saveFirstLinkTime(body.matches("\\d+") ? body : System.currentTimeMillis() / 1000 + "", false);
    }
}
