/*
 * Runs requests through the app's OkHttp interceptors without a network and checks what they would
 * send. ApiConfig's pair switches the scheme to https and adds device headers. EnvHostInterceptor
 * rewrites domain hosts per environment index and leaves IPv4 hosts alone. A final recording
 * interceptor captures the outgoing request and answers 200 itself.
 */
package app.net.interceptor;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.info.device.DeviceInfo;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import testsupport.AppTestCase;

public class HttpLayerTest extends AppTestCase {

  /** The app's interceptors tag each request with device headers and send domain hosts over https. */
  @Test
  public void apiConfigAddsHeadersAndRewritesHost() throws Exception {
    ApiConfig config = ApiConfig.getInstance();
    // With gadid cleared, the gaid header must match the advertising id read through
    // AdvertisingIdClient.
    DeviceInfo.gadid = null;
    Request sent = send("http://api.example/apk/x.json", config.getHostInterceptor(), config.getHeaderInterceptor());
    assertEquals("https://api.example/apk/x.json", sent.url().toString());
    assertEquals("com.example.fruitbubble", sent.header("packageName"));
    assertEquals("0123456789abcdef", sent.header("dpid"));
    assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app()).getId(), sent.header("gaid"));
    assertEquals("UTF-8", sent.header("HTTP_CHARSET"));
    assertEquals(17 + 1, sent.headers().size()); // 17 added, X-Test kept
  }

  /** EnvHostInterceptor: prefix and scheme per environment; IPv4 hosts keep their URL. */
  @Test
  public void envHostInterceptorPerEnvironmentAndIpHosts() throws Exception {
    // Index 0 keeps the host and switches to https. Indexes 1 to 3 prefix the host with beta-,
    // sit- and pre- over http. Index 4 keeps both host and http. Port, path and query survive in
    // every case.
    String[] expected = {"https://api.example:8080/a?b=1", "http://beta-api.example:8080/a?b=1",
        "http://sit-api.example:8080/a?b=1", "http://pre-api.example:8080/a?b=1", "http://api.example:8080/a?b=1"};
    for (int env = 0; env < expected.length; env++) {
      Request sent = send("http://api.example:8080/a?b=1", new EnvHostInterceptor(env));
      assertEquals(expected[env], sent.url().toString());
      // Headers set before the interceptor pass through untouched.
      assertEquals("kept", sent.header("X-Test"));
    }
    for (int env = 0; env < expected.length; env++) {
      assertEquals("http://192.0.2.7:8080/a", send("http://192.0.2.7:8080/a", new EnvHostInterceptor(env)).url().toString());
    }
    // Not an IPv4 address (octet over 255): rewritten like a domain.
    assertEquals("http://beta-256.0.0.1/a", send("http://256.0.0.1/a", new EnvHostInterceptor(1)).url().toString());
  }

  /** Runs a request through the interceptors and returns what reached the (fake) network. */
  private static Request send(String url, Interceptor... interceptors) throws Exception {
    List<Request> sent = new ArrayList<>();
    OkHttpClient.Builder client = new OkHttpClient.Builder();
    for (Interceptor interceptor : interceptors) {
      client.addInterceptor(interceptor);
    }
    // Added last, this interceptor sees the request after every earlier one has changed it. It
    // ends the chain by returning a response instead of calling proceed, so nothing leaves the
    // process.
    client.addInterceptor(chain -> {
      sent.add(chain.request());
      return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
          .body(ResponseBody.create(MediaType.get("text/plain"), "")).build();
    });
    Request request = new Request.Builder().url(url).header("X-Test", "kept").build();
    client.build().newCall(request).execute().close();
    // There is one call, so exactly one request is recorded.
    return sent.get(0);
  }
}
