// Stand-in for androidx.viewbinding's ViewBinding: the interface the generated binding classes
// implement, answering the root view of the layout they hold.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
