// Stand-in for the Facebook mediation adapter's request extras: a flag handed to the adapter in a
// Bundle.
package mediation.extras;

import android.os.Bundle;

public class AdRequestExtras {
    private boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag", flag);
        return bundle;
    }
}
