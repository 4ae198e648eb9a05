/*
 * Posts a request body asynchronously through one shared OkHttpClient. Each outcome (network
 * failure, unreadable body, non-2xx status or success) is posted once to the main looper as a
 * single callback.
 */
package com.dalvitro.baselibrary.http;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's requests to its server (OkHttp). The feedback form is posted to the address in the
 * setting FEEDBACK_URL (MMKV); the answer comes back on the main thread.
 */
public class Api {
    public static final Api api = new Api();
    private static final String DEFAULT_FEEDBACK_URL = "http://127.0.0.1:8780/feedback";
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void postRequest(TtitCallback callback, RequestBody body) {
        // Read on every call, so a changed FEEDBACK_URL applies to the next post; the local
        // default is used only when the key is unset.
        String url = MMKV.defaultMMKV().decodeString("FEEDBACK_URL", DEFAULT_FEEDBACK_URL);
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // The body is read here on OkHttp's thread, before the response is closed; a
                    // missing body counts as empty text.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    response.close();
                    mainHandler.post(() -> callback.onFailure(e));
                    return;
                }
                boolean ok = response.isSuccessful();
                response.close();
                mainHandler.post(() -> {
                    // A non-2xx answer becomes a failure whose message carries the status code and
                    // the body text.
                    if (ok) callback.onSuccess(text);
                    else callback.onFailure(new IOException("HTTP " + response.code() + ": " + text));
                });
            }
        });
    }
}
