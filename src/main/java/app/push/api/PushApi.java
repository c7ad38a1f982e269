/*
 * Retrofit endpoints on the push feed service: one fetches the push list wrapped in
 * GameResponse<ServerData>, and the other reports a device token in the deviceToken header with an
 * untyped response.
 */
package app.push.api;

import com.velvemex.autobots.base.internet.GameResponse;
import com.velvemex.autobots.module.push.pull.ServerData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface PushApi {

    @GET("https://i.pushfeed.example/s/game-push/list")
    Observable<GameResponse<ServerData>> fetchPushList();

    @GET("https://i.pushfeed.example/s/game-push/report ")
    Observable<Object> reportPush(@Header("deviceToken") String token);
}
