package app.net.interceptor;

import f.a0;
import f.c0;
import f.t;
import f.u;

import java.io.IOException;

/**
 * Rewrites the scheme and host of each request by environment. Hosts given as IPv4 addresses keep
 * their original URL.
 */
public class EnvHostInterceptor implements u {

    public final int environment;

    public EnvHostInterceptor(int environment) {
        this.environment = environment;
    }

    @Override
    public c0 a(u.a_2 chain) throws IOException {
        a0 original = chain.request();
        t.a_2 builder = original.i().p();
        String host = original.i().m();
        // 判断是使用域名还是ip访问
        if (!host.matches("^((25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[01]?\\d\\d?)$")) {
            // 0 keeps the host over https. 1, 2 and 3 add the prefix beta-, sit- or pre- over
            // http. Any other value keeps the host over http. For example, with 1, api.host
            // becomes beta-api.host.
            switch (environment) {
                case 0:
                    builder.s("https");
                    builder.g(host);
                    break;
                case 1:
                    builder.s("http");
                    builder.g("beta-" + host);
                    break;
                case 2:
                    builder.s("http");
                    builder.g("sit-" + host);
                    break;
                case 3:
                    builder.s("http");
                    builder.g("pre-" + host);
                    break;
                default:
                    builder.s("http");
                    builder.g(host);
                    break;
            }
        }
        a0.a_2 requestBuilder = new a0.a_2();
        requestBuilder.i(builder.c());
        requestBuilder.f(original.g(), original.a());
        requestBuilder.e(original.e());
        a0 request = requestBuilder.b();
        return chain.a(request);
    }
}
