/*
 * Builds one shared OkHttp client and Retrofit instance and creates typed service proxies from
 * them. Class initialization sets up a synchronized lazy holder whose factory calls the private
 * constructor, then reads it at once. So the single ApiClient is built when the class loads, and
 * both instance and Companion.getInstance() return that object.
 */
package network.api;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.DefaultConstructorMarker;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiClient {

    public static final Companion Companion;
    public static final ApiClient instance;
    private static final Lazy lazyInstance;
    private final OkHttpClient httpClient;
    private final Retrofit retrofit;

    public static final class Companion {
        private Companion() {
        }

        public final ApiClient getInstance() {
            return (ApiClient) ApiClient.getLazy().getValue();
        }
    }

    static {
        lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApiClientFactory.INSTANCE);
        Companion = new Companion();
        instance = Companion.getInstance();
    }

    private ApiClient() {
        // Built first because the Retrofit builder below reads it through getHttpClient;
        // connecting and reading each give up after five seconds.
        this.httpClient = new OkHttpClient.Builder().connectTimeout(5L, TimeUnit.SECONDS).readTimeout(5L, TimeUnit.SECONDS).addInterceptor(createLoggingInterceptor()).build();
        // The base URL comes from the sdk.api.base system property when it is set; Retrofit
        // rejects a base URL that does not end in a slash.
        this.retrofit = new Retrofit.Builder().baseUrl(System.getProperty("sdk.api.base", "https://service.example/api/")).client(getHttpClient()).addConverterFactory(GsonConverterFactory.create(new Gson().newBuilder().setLenient().serializeNulls().create())).build();
    }

    public ApiClient(DefaultConstructorMarker marker) {
        this();
    }

    public static final Lazy getLazy() {
        return lazyInstance;
    }

    private final HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BODY level passes the headers and bodies of each request and response to HttpLogger.
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    /**
     * A null service class throws; otherwise Retrofit returns a proxy that uses the shared client
     * and the lenient Gson converter.
     */
    public final <T> T createService(Class<T> service) {
        Intrinsics.checkNotNullParameter(service, "service");
        return this.retrofit.create(service);
    }

    public final OkHttpClient getHttpClient() {
        return this.httpClient;
    }
}
