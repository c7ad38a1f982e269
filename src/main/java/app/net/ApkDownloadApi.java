/*
 * Retrofit interface that downloads from a full URL given per call, streaming the ResponseBody
 * instead of buffering it in memory.
 */
package app.net;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApkDownloadApi {

    @Streaming
    @GET
    Observable<ResponseBody> downloadApk(@Url String url);
}
