/*
 * Shows a dialog asking the user to turn on the network, with two variants chosen by the type
 * field: 1 selects the play-game text and events, and any other value selects the reward variant.
 * The constructor builds the layout once and wires the accept, later and cancel paths, each
 * reporting a type-specific event to NetworkDialogTracker. Accept also marks the ad show
 * controller as pending and opens the system wireless settings. Callers set the type before
 * showWithType, which logs the show, sets the message, shows the dialog and then widens its
 * window.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.provider.Settings;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import common.util.DensityUtils;

import app.ads.dialog.NetworkDialogTracker;
import app.ads.show.AdShowController;

import com.velvemex.fruitbubble.R;

public class NetworkPermissionDialog extends Dialog {

    public TextView messageView;
    /**
     * Defaults to the play-game variant; read again on every click, cancel and show.
     */
    public int type = 1;

    public NetworkPermissionDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    public final void openWirelessSettings(Context context) {
        // Marked pending before the settings screen is launched.
        AdShowController.getInstance().setPending(true);
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // NEW_TASK lets the settings activity start even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void initViews() {
        // Inflated with a null root, so the root's layout width is ignored; adjustWidth sets the
        // width instead.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_network_permission, null);
        Button btnAccept = layout.findViewById(R.id.btn_accept);
        Button btnLater = layout.findViewById(R.id.btn_later);
        messageView = layout.findViewById(R.id.tv_net_permission);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWirelessSettings(getContext());
                // dismiss does not fire the cancel listener, so accept and later never also report
                // a cancel.
                dismiss();
                if (type == 1) {
                    NetworkDialogTracker.playNetworkDialogAccept();
                } else {
                    NetworkDialogTracker.rewardNetworkDialogAccept();
                }
            }
        });
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (type == 1) {
                    NetworkDialogTracker.playNetworkDialogLater();
                } else {
                    NetworkDialogTracker.rewardNetworkDialogLater();
                }
            }
        });
        setContentView(layout);
        // An outside touch does not close the dialog, but the back key still cancels it and
        // reports a cancel event.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (type == 1) {
                    NetworkDialogTracker.playNetworkDialogCancel();
                } else {
                    NetworkDialogTracker.rewardNetworkDialogCancel();
                }
            }
        });
    }

    /**
     * Sets the window width to the screen width minus 24dp. For example, on a 1080px screen where
     * dp2px returns 72, the width becomes 1008px. The transparent background leaves only the
     * layout's own drawing visible.
     */
    public final void adjustWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        final Display defaultDisplay = windowManager.getDefaultDisplay();
        final Point point = new Point();
        defaultDisplay.getSize(point);
        attributes.width = point.x - DensityUtils.dp2px(getContext(), 24);
        window.setAttributes(attributes);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void showWithType() {
        if (type == 1) {
            NetworkDialogTracker.playNetworkDialogShow();
        } else {
            NetworkDialogTracker.rewardNetworkDialogShow();
        }
        messageView.setText(type == 1 ? R.string.network_permission_play_game_alert : R.string.network_permission_game_alert);
        show();
        // Runs after show(), so the width is applied to the window that is already displayed.
        adjustWidth();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
