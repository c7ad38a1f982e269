// Stand-in for the Branch deep-link SDK's Branch class (minified d.a.a.b): e0 getAutoInstance,
// N0 sessionBuilder, and the session builder l (b withCallback, c withData, a init). With no link
// service, a session's link data are the query parameters of the Uri it was given, answered to the
// callback (h_2, onInitFinished a) on the main looper.
package d.a.a;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class b {

    private static b instance;

    private b() {
    }

    /** getAutoInstance */
    public static synchronized b e0(Context context) {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    /** sessionBuilder */
    public static l N0(Activity activity) {
        return new l();
    }

    /** BranchReferralInitListener */
    public interface h_2 {
        /** onInitFinished */
        void a(JSONObject referringParams, e_2 error);
    }

    /** InitSessionBuilder */
    public static class l {
        private h_2 callback;
        private Uri data;

        /** withCallback */
        public l b(h_2 callback) {
            this.callback = callback;
            return this;
        }

        /** withData */
        public l c(Uri data) {
            this.data = data;
            return this;
        }

        /** init */
        public void a() {
            JSONObject params = new JSONObject();
            e_2 error = null;
            if (data != null) {
                try {
                    for (String name : data.getQueryParameterNames()) {
                        params.put(name, data.getQueryParameter(name));
                    }
                } catch (UnsupportedOperationException | JSONException e) {
                    error = new e_2(e.getMessage());
                }
            }
            final JSONObject linkData = error == null ? params : null;
            final e_2 result = error;
            final h_2 listener = callback;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.a(linkData, result));
            }
        }
    }
}
