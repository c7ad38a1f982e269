/*
 * Retrofit interface that fetches a per-package JSON document, putting the package name into the
 * path and parsing the result as an HtmlLinkBean.
 */
package app.net;

import com.velvemex.autobots.module.main.data.HtmlLinkBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GameInfoApi {

    @GET("https://www.apkstore.example/apk/{packageName}.json")
    Observable<HtmlLinkBean> fetchGameInfo(@Path("packageName") String packageName);

}
