package app.net.interceptor;

import android.util.Pair;

import androidx.annotation.NonNull;

import app.info.device.AppSession;
import app.info.device.DeviceInfo;

import base.net.BaseHttpConfig;
import base.util.DeviceUtils;
import base.util.NetworkStatus;

import f.a0;
import f.c0;
import f.u;

import java.io.IOException;

/**
 * Singleton HTTP setup. It has a fixed base URL, the production host rule, and a header
 * interceptor that tags every request with device and app data.
 */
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
    public u getHostInterceptor() {
        // Environment 0 sends domain hosts over https, unchanged.
        return new EnvHostInterceptor(0);
    }

    @Override
    public u getHeaderInterceptor() {
        // Runs for every request, so each header value is read per call. getGaid is marked
        // @WorkerThread, so this must not run on the main thread.
        return new u() {
            @NonNull
            @Override
            public c0 a(@NonNull u.a_2 chain) throws IOException {
                a0 request = chain.request();
                Pair<String, String> location = DeviceUtils.getLocation();
                a0.a_2 newBuilder = request.h();
                newBuilder.a("HTTP_CHARSET", "UTF-8");
                newBuilder.a("clientVersionName", DeviceInfo.getVersionName());
                newBuilder.a("clientVersionCode", String.valueOf(DeviceInfo.getVersionCode()));
                newBuilder.a("deviceInfo", DeviceUtils.getDeviceInfo());
                newBuilder.a("timeZone", DeviceUtils.getTimeZone());
                newBuilder.a("systemLanguage", DeviceUtils.getSystemLanguage());
                newBuilder.a("networkType", NetworkStatus.getNetworkType());
                newBuilder.a("packageName", DeviceInfo.getPackageName());
                newBuilder.a("androidVersion", String.valueOf(DeviceUtils.getAndroidVersion()));
                // Sends 0 until AppSession.appStartTime is set.
                newBuilder.a("appStartTime", String.valueOf(AppSession.appStartTime));
                // The pair is sent in reverse order, for example (a, b) as "b,a". When no location
                // is known, an empty string is sent.
                newBuilder.a("location", location == null ? "" : (location.second + "," + location.first));
                newBuilder.a("gaid", DeviceInfo.getGaid());
                // The dpid header carries the Android ID.
                newBuilder.a("dpid", DeviceInfo.getAndroidId());
                newBuilder.a("uuid", DeviceInfo.getUuid());
                newBuilder.a("mccMnc", DeviceUtils.getMccMnc());
                newBuilder.a("language", DeviceUtils.getLanguage());
                newBuilder.a("country", DeviceUtils.getCountry());
                return chain.a(newBuilder.b());
            }
        };
    }
}
