/*
 * Subclasses supply the base URL and two interceptors. create builds one client and one Retrofit
 * on its first call and returns service proxies that all share them. Each request passes
 * toBackend, then the host interceptor, then the header interceptor, and each one sees the request
 * the previous one passed on.
 */
package base.net;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;

/**
 * Builds Retrofit services (RxJava 2 calls, fastjson bodies) on one OkHttpClient that runs the
 * host and header interceptors on every request. When the system property backend.address
 * (host:port) is set, every request is first sent over http to that address instead.
 */
public abstract class BaseHttpConfig {

    public static final String BACKEND_ADDRESS = "backend.address";

    /**
     * Volatile for the double-checked locking in create, so a thread that reads it as non-null
     * sees a fully built Retrofit.
     */
    private volatile Retrofit mRetrofit;

    public abstract boolean isDebug();

    public abstract String getBaseUrl();

    public abstract Interceptor getHostInterceptor();

    public abstract Interceptor getHeaderInterceptor();

    public <T> T create(Class<T> service) {
        // The first call fixes the base URL and interceptors for the life of this config. Later
        // changes to what the getters return are ignored.
        if (mRetrofit == null) {
            synchronized (this) {
                if (mRetrofit == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .addInterceptor(BaseHttpConfig::toBackend)
                            .addInterceptor(getHostInterceptor())
                            .addInterceptor(getHeaderInterceptor())
                            .build();
                    mRetrofit = new Retrofit.Builder()
                            .baseUrl(getBaseUrl())
                            .client(client)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(Retrofit2ConverterFactory.create())
                            .build();
                }
            }
        }
        return mRetrofit.create(service);
    }

    private static Response toBackend(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Read on every request, so setting or clearing the property takes effect without
        // rebuilding the client.
        String address = System.getProperty(BACKEND_ADDRESS);
        if (address == null || address.isEmpty()) {
            return chain.proceed(request);
        }
        // A malformed value makes HttpUrl.get throw IllegalArgumentException. When no port is
        // given, backend.port() is 80.
        HttpUrl backend = HttpUrl.get("http://" + address);
        // Only scheme, host and port change. Path, query, method, headers and body are kept.
        HttpUrl url = request.url().newBuilder()
                .scheme("http")
                .host(backend.host())
                .port(backend.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
