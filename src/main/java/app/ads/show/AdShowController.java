/*
 * Keeps one process-wide controller that opens the network permission dialog and later resolves a
 * prompt that was marked as pending. showDialog stores the mode and shows the dialog. A caller
 * sets the callback and the pending flag, and showPendingAd then checks connectivity, invokes the
 * callback and logs the matching play or reward event.
 */
package app.ads.show;

import android.app.Activity;

import app.ads.dialog.NetworkDialogTracker;
import app.dialog.listener.PermissionCallback;
import app.dialog.NetworkPermissionDialog;
import app.util.NetworkUtils;

public class AdShowController {

    public static volatile AdShowController instance;

    public PermissionCallback adListener;
    public boolean pending = false;

    /**
     * The value 1 selects the play_ events in showPendingAd; any other value selects the reward_
     * events.
     */
    public int mode = 1;//模式

    public static AdShowController getInstance() {
        if (instance == null) {
            synchronized (AdShowController.class) {
                if (instance == null) {
                    instance = new AdShowController();
                }
            }
        }
        return instance;
    }

    public void clearListener() {
        adListener = null;
    }

    public void showPendingAd() {
        if (isPending()) {
            // The flag is cleared before the callback runs, so a second call does nothing until
            // pending is set again, even one made from inside the callback.
            setPending(false);
            if (hasNetwork()) {
                if (adListener != null) {
                    adListener.onDecline();
                }
                if (mode == 1) {
                    NetworkDialogTracker.playNetworkDialogOpen();
                } else {
                    NetworkDialogTracker.rewardNetworkDialogOpen();
                }
            } else {
                //朋友，你已经没有网络了~
                if (adListener != null) {
                    adListener.onAccept();
                }
                if (mode == 1) {
                    NetworkDialogTracker.playNetworkDialogClose();
                } else {
                    NetworkDialogTracker.rewardNetworkDialogClose();
                }
            }
        }
    }

    public boolean isPending() {
        return pending;
    }

    public boolean hasNetwork() {
        return NetworkUtils.isNetworkAvailable();
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setAdListener(PermissionCallback listener) {
        this.adListener = listener;
    }

    public void showDialog(Activity activity, int mode) {
        // The mode is stored before the dialog is built, so a later showPendingAd logs under the
        // same dialog kind.
        this.mode = mode;
        NetworkPermissionDialog dialog = new NetworkPermissionDialog(activity);
        dialog.setType(mode);
        dialog.showWithType();
    }
}
