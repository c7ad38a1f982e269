/*
 * Small null-tolerant checks: whether a collection has elements, and whether the device can open a
 * link.
 */
package app.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * True when some activity can view the link.
     */
    public static boolean canHandleLink(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        // Uri.parse does not validate the text, so the answer rests only on whether some installed
        // activity resolves the view intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
