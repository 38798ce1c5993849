package m.query.manager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import m.query.main.MQUtility;

/**
 * MQuery stand-in (no registry serves it): sends a request off the main thread and answers on it; a
 * status of 400 or more, or no connection, is a failure.
 */
public class MQHttpRequestManager {

    public enum MQHttpRequestMethod {
        GET, POST, PUT
    }

    public interface MQHttpRequestListener {
        void onSuccess(MQHttpResult result);

        void onFailure(MQHttpResult result);
    }

    public static class MQHttpResult {
        final int code;
        final String result;

        MQHttpResult(int code, String result) {
            this.code = code;
            this.result = result;
        }

        public String getResult() {
            return result;
        }
    }

    public static void send(String method, String url, Map<String, String> params, Map<String, String> body, MQHttpRequestListener listener) {
        String target = params == null || params.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + encode(params);
        MQUtility.instance().log().d(method + " " + target);
        new Thread(() -> {
            int code = 0;
            String text;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
                connection.setRequestMethod(method);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(30000);
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(encode(body).getBytes(StandardCharsets.UTF_8));
                    }
                }
                code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                text = String.valueOf(e.getMessage());
            }
            MQHttpResult result = new MQHttpResult(code, text);
            boolean success = code >= 200 && code < 400;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (success) {
                    listener.onSuccess(result);
                } else {
                    listener.onFailure(result);
                }
            });
        }).start();
    }

    static String encode(Map<String, String> values) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            builder.append(builder.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        return builder.toString();
    }
}
