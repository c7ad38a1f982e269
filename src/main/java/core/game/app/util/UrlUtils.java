package core.game.app.util;

import android.webkit.URLUtil;

public class UrlUtils {

    /**
     * True for a non-empty http or https URL.
     */
    public static boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }
}
