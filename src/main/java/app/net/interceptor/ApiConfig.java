/*
 * Singleton configuration for the base HTTP layer. It turns debug off, sets a fixed base URL, and
 * supplies a host interceptor for environment 0 and a header interceptor. The header interceptor
 * stamps every request with app version, package, device, locale, network, location and identifier
 * headers from DeviceInfo, DeviceUtils, NetworkUtils and AppSession.
 */
package app.net.interceptor;

import android.util.Pair;

import androidx.annotation.NonNull;

import app.info.device.AppSession;
import app.info.device.DeviceInfo;

import base.net.BaseHttpConfig;
import base.util.DeviceUtils;
import app.util.NetworkUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class ApiConfig extends BaseHttpConfig {

    public static volatile ApiConfig instance;

    public static ApiConfig getInstance() {
        if (instance == null) {
            synchronized (ApiConfig.class) {
                if (instance == null) {
                    instance = new ApiConfig();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getBaseUrl() {
        return "http://miss.host.in.api";
    }

    @Override
    public Interceptor getHostInterceptor() {
        return new EnvHostInterceptor(0);
    }

    @Override
    public Interceptor getHeaderInterceptor() {
        // Each call returns a new interceptor instance.
        return new Interceptor() {
            @NonNull
            @Override
            public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // May be null; the location header is then sent as an empty string.
                Pair<String, String> location = DeviceUtils.getLocation();
                Request.Builder newBuilder = request.newBuilder();
                // addHeader appends rather than replaces, so a header the request already carries
                // is sent twice.
                newBuilder.addHeader("HTTP_CHARSET", "UTF-8");
                newBuilder.addHeader("clientVersionName", DeviceInfo.getVersionName());
                newBuilder.addHeader("clientVersionCode", String.valueOf(DeviceInfo.getVersionCode()));
                newBuilder.addHeader("deviceInfo", DeviceUtils.getDeviceInfo());
                newBuilder.addHeader("timeZone", DeviceUtils.getTimeZone());
                newBuilder.addHeader("systemLanguage", DeviceUtils.getSystemLanguage());
                newBuilder.addHeader("networkType", NetworkUtils.getNetworkType());
                newBuilder.addHeader("packageName", DeviceInfo.getPackageName());
                newBuilder.addHeader("androidVersion", String.valueOf(DeviceUtils.getAndroidVersion()));
                newBuilder.addHeader("appStartTime", String.valueOf(AppSession.appStartTime));
                // Joins the pair's second value, a comma, then its first value.
                newBuilder.addHeader("location", location == null ? "" : (location.second + "," + location.first));
                // OkHttp runs interceptors on the thread executing the call. The first request can
                // therefore block here while getGaid queries the advertising id service.
                newBuilder.addHeader("gaid", DeviceInfo.getGaid());
                newBuilder.addHeader("dpid", DeviceInfo.getAndroidId());
                newBuilder.addHeader("uuid", DeviceInfo.getUuid());
                newBuilder.addHeader("mccMnc", DeviceUtils.getMccMnc());
                newBuilder.addHeader("language", DeviceUtils.getLanguage());
                newBuilder.addHeader("country", DeviceUtils.getCountry());
                return chain.proceed(newBuilder.build());
            }
        };
    }
}
