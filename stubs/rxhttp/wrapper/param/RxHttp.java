/*
 * Stand-in for RxHttp (not served by any registry here): sends with OkHttp to the base address +
 * path on Schedulers.io(); a non-2xx or unreadable answer is an error.
 */
package rxhttp.wrapper.param;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RxHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static String baseUrl = "http://127.0.0.1:8080";

    private final String path;
    private final boolean json;
    private final Map<String, Object> params = new LinkedHashMap<>();

    private RxHttp(String path, boolean json) {
        this.path = path;
        this.json = json;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static RxHttp get(String path) {
        return new RxHttp(path, false);
    }

    public static RxHttp postJson(String path) {
        return new RxHttp(path, true);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public <T> Observable<T> asObject(Class<T> type) {
        return execute().map(body -> {
            T bean = GSON.fromJson(new String(body, StandardCharsets.UTF_8), type);
            if (bean == null) {
                throw new IOException("应答为空");
            }
            return bean;
        });
    }

    public Observable<Bitmap> asBitmap() {
        return execute().map(body -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
            if (bitmap == null) {
                throw new IOException("应答不是图片");
            }
            return bitmap;
        });
    }

    private Observable<byte[]> execute() {
        return Observable.fromCallable(() -> {
            Request.Builder request = new Request.Builder();
            if (json) {
                request.url(baseUrl + path).post(RequestBody.create(MediaType.parse("application/json"), GSON.toJson(params)));
            } else {
                // Always joins baseUrl and path here, while the library uses a path that already
                // starts with http as the full address.
                HttpUrl.Builder url = HttpUrl.parse(baseUrl + path).newBuilder();
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
                request.url(url.build());
            }
            try (Response response = CLIENT.newCall(request.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("服务器错误 " + response.code());
                }
                return response.body().bytes();
            }
        }).subscribeOn(Schedulers.io());
    }
}
