// Stand-in for Retrofit's Call (R8 name o.d): A() posts the form on a background thread, answers on the main thread.
package o;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class d<T> {
    private final URL base;
    private final String url;
    private final Map<String, String> headers;
    private final String form;

    d(URL base, String url, Map<String, String> headers, String form) {
        this.base = base;
        this.url = url;
        this.headers = headers;
        this.form = form;
    }

    public void A(f<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                a0<T> response = new a0<>(post());
                main.post(() -> callback.b(this, response));
            } catch (IOException e) {
                main.post(() -> callback.a(this, e));
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    private T post() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base, url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return (T) new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
