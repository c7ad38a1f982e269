/*
 * Rewrites each request's scheme and host according to a fixed environment code, leaving numeric
 * IPv4 hosts as they are. Code 0 gives https with the same host, codes 1 to 3 give http with a
 * beta-, sit- or pre- host prefix, and any other code gives http with the same host. The rebuilt
 * request keeps the original method, body and headers.
 */
package app.net.interceptor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class EnvHostInterceptor implements Interceptor {

    public final int environment;

    public EnvHostInterceptor(int environment) {
        this.environment = environment;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        HttpUrl.Builder builder = original.url().newBuilder();
        String host = original.url().host();
        // 判断是使用域名还是ip访问
        if (!host.matches("^((25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[01]?\\d\\d?)$")) {
            switch (environment) {
                case 0:
                    builder.scheme("https");
                    builder.host(host);
                    break;
                case 1:
                    builder.scheme("http");
                    builder.host("beta-" + host);
                    break;
                case 2:
                    builder.scheme("http");
                    builder.host("sit-" + host);
                    break;
                case 3:
                    builder.scheme("http");
                    builder.host("pre-" + host);
                    break;
                default:
                    builder.scheme("http");
                    builder.host(host);
                    break;
            }
        }
        // The request is rebuilt from scratch, and only the URL, method, body and headers are
        // carried over.
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(builder.build());
        requestBuilder.method(original.method(), original.body());
        requestBuilder.headers(original.headers());
        return chain.proceed(requestBuilder.build());
    }
}
