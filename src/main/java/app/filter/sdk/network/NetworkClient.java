package app.filter.sdk.network;

import android.content.Context;
import android.util.Log;

import com.ixderix.common_sdk.helper.HelpUtils;

import java.io.IOException;

import network.api.ApiClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the hosting app's signed config and hit requests to the server named by the sdk.api.base
 * setting, on ApiClient's HTTP client.
 */
public final class NetworkClient {
    private final Context context;

    private NetworkClient(Context context) {
        this.context = context;
    }

    /**
     * Each call wraps the given context's application context; nothing is cached here.
     */
    public static NetworkClient getInstance(Context context) {
        return new NetworkClient(context.getApplicationContext());
    }

    /**
     * Posts location, the device id (HelpUtils.getUid), a random nonce and the signature
     * SHA1(location + uid + buildContent(nonce)) to sdk/hit. The call runs off the main thread;
     * its outcome is only logged.
     */
    public void sendSigned(String location) {
        String uid = HelpUtils.getUid(this.context);
        String nonce = HelpUtils.getRandomString(16);
        String sign;
        try {
            sign = HelpUtils.SHA1(location + uid + HelpUtils.buildContent(nonce));
        } catch (Exception e) {
            Log.i("NetworkClient", "sign failed: " + e);
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("location", location)
                .add("uid", uid)
                .add("nonce", nonce)
                .add("sign", sign)
                .build();
        Request request = new Request.Builder()
                .url(System.getProperty("sdk.api.base", "https://service.example/api/") + "sdk/hit")
                .post(body)
                .build();
        ApiClient.Companion.getInstance().getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("NetworkClient", "request failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.i("NetworkClient", "response " + response.code() + " for " + location);
                response.close();
            }
        });
    }
}
