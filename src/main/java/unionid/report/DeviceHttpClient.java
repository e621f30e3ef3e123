/*
 * Builds a URL-encoded form from the map and runs it synchronously on one OkHttpClient with
 * 10-second connect and read timeouts. Any exception gives null, and the caller owns the returned
 * response and must close it.
 */
package unionid.report;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts the union-id forms; null when the request fails.
 */
public final class DeviceHttpClient {
    public static volatile DeviceHttpClient instance;
    private final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    public Response post(String url, Map<String, ?> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            // String.valueOf turns a null value into the text "null".
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        try {
            return client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute();
        } catch (Exception e) {
            return null;
        }
    }
}
