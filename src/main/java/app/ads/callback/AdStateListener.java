/*
 * Three no-argument callbacks for an ad being shown, dismissed or failing to show.
 */
package app.ads.callback;

public interface AdStateListener {

    void onAdShowed();

    void onAdDismissed();

    void onAdFailedToShow();

}
