package network.api;

import h.f_2;
import h.h_2;
import h.k;

import h.c0.d.g_2;

import j.s;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiClient {

    public static final Companion Companion;
    private static final f_2 lazyInstance;
    private final OkHttpClient httpClient;
    private final s retrofit;

    public static final class Companion {
        private Companion() {
        }

        public final ApiClient getInstance() {
            f_2 lazy = ApiClient.getLazy();
            Companion companion = ApiClient.Companion;
            return (ApiClient) lazy.getValue();
        }
    }

    static {
        f_2 lazy;
        // getInstance always reads from this holder; ApiClientFactory is what builds the client it
        // returns.
        lazy = h_2.a(k.SYNCHRONIZED, ApiClientFactory.INSTANCE);
        lazyInstance = lazy;
        Companion = new Companion();
    }

    private ApiClient() {
        // Connect and read limits are both 5 seconds; the BODY logging interceptor is added to
        // every request.
        OkHttpClient build = new OkHttpClient.Builder().connectTimeout(5L, TimeUnit.SECONDS).readTimeout(5L, TimeUnit.SECONDS).addInterceptor(createLoggingInterceptor()).build();
        // The field must be set before the next line, because getHttpClient() reads it while the
        // Retrofit builder is configured.
        this.httpClient = build;
        s retrofit = new s.b().b("https://service.example/api/").f(getHttpClient()).a(j.x.a.a.f(new g.d.c.f_2().o().d().c().b())).d();
        h.c0.d.k.d(retrofit, "Retrofit.Builder()\n     …on))\n            .build()");
        this.retrofit = retrofit;
    }

    /**
     * The argument is ignored; ApiClientFactory passes null.
     */
    public ApiClient(g_2 marker) {
        this();
    }

    public static final f_2 getLazy() {
        return lazyInstance;
    }

    private final HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BODY level logs headers and full request and response bodies.
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    public final <T> T createService(Class<T> cls) {
        h.c0.d.k.e(cls, "service");
        return (T) this.retrofit.b(cls);
    }

    public final OkHttpClient getHttpClient() {
        return this.httpClient;
    }
}
