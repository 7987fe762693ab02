/*
 * Sends each line from OkHttp's logging interceptor to Android's log at info level under the tag
 * "Retrofit"; a null message throws.
 */
package network.api;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    HttpLogger() {
    }

    @Override
    public void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Log.i("Retrofit", message);
    }
}
