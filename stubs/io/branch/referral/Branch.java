// Stand-in for the Branch deep-link SDK's Branch class: getAutoInstance, sessionBuilder, and the
// session builder (withCallback, withData, init). With no link service, a session's link data are
// the query parameters of the Uri it was given, answered to the callback (onInitFinished) on the
// main looper.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    private static Branch instance;

    private Branch() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        // The activity is ignored, so without withData the session sees no link, unlike Branch,
        // which reads the link from the activity's intent.
        return new InitSessionBuilder();
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static class InitSessionBuilder {
        private BranchReferralInitListener callback;
        private Uri data;

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            JSONObject params = new JSONObject();
            BranchError error = null;
            if (data != null) {
                try {
                    for (String name : data.getQueryParameterNames()) {
                        params.put(name, data.getQueryParameter(name));
                    }
                } catch (UnsupportedOperationException | JSONException e) {
                    error = new BranchError(e.getMessage());
                }
            }
            final JSONObject linkData = error == null ? params : null;
            final BranchError result = error;
            final BranchReferralInitListener listener = callback;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(linkData, result));
            }
        }
    }
}
