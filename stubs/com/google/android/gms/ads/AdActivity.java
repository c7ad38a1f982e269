// Stand-in for Google Mobile Ads' AdActivity: the screen a full-screen ad shows on. Closing it
// dismisses the ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AdActivity extends Activity {
    static final String EXTRA_AD_UNIT_ID = "ad_unit_id";

    /** The shown ad's callback, told of the dismissal when this screen is destroyed. */
    static FullScreenContentCallback dismissCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view shows only the ad unit id as text, where the SDK's AdActivity shows the ad
        // itself; a tap closes it.
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra(EXTRA_AD_UNIT_ID));
        view.setOnClickListener(v -> finish());
        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FullScreenContentCallback callback = dismissCallback;
        dismissCallback = null;
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
