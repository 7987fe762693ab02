package network.api;

import android.util.Log;

import h.c0.d.k;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    HttpLogger() {
    }

    @Override
    public void log(String message) {
        k.e(message, "message");
        Log.i("Retrofit", message);
    }
}
