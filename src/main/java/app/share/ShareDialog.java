/*
 * Bottom dialog offering several ways to pass on the text given to its constructor. onCreate
 * inflates the view binding, anchors the window to the bottom edge with the DialogBottom animation
 * style and a full-width layout, then wires the click handlers. The link option copies the text to
 * the clipboard. The app options send it through shareTo to one named package when that package is
 * installed, or show a toast naming the app. The cancel option only closes the dialog.
 */
package app.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.base.context.ActivityTracker;
import app.util.AppInstallChecker;
import app.util.ClickListener;
import app.util.ToastUtils;

import com.velvemex.autobots.databinding.DialogShareLayoutBinding;
import com.velvemex.fruitbubble.R;

/**
 * 分享窗口
 */
public class ShareDialog extends Dialog {

    private final String shareText;
    /**
     * Set in onCreate, so setupListeners and every handler rely on onCreate having run first.
     */
    private DialogShareLayoutBinding binding;

    public ShareDialog(@NonNull Context context, String shareText) {
        super(context, R.style.ShareCreateDialog);
        this.shareText = shareText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogShareLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DialogBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Listeners are wired only after the binding is inflated, since its views do not exist
        // before that.
        setupListeners();
    }

    private void setupListeners() {
        binding.shareLinkLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The share text goes to the clipboard as plain text, and the dialog closes before
                // the confirmation toast is shown.
                ClipData clip = ClipData.newPlainText("Label", shareText);
                clipboard.setPrimaryClip(clip);
                ShareDialog.this.dismiss();
                ToastUtils.show(getContext(),getContext().getResources().getString(R.string.share_toast_copy_to_clipboard));

            }
        });
        binding.shareFacebookLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                // The install check uses the context held by ActivityTracker, while the toast and
                // shareTo use the dialog's context. The dialog is dismissed whether or not the app
                // was found. The Messenger, WhatsApp and Twitter handlers below follow the same
                // pattern with their own package names.
                if (AppInstallChecker.isInstalled(ActivityTracker.getContext(), "com.facebook.katana")) {
                    shareTo("com.facebook.katana");
                } else {
                    ToastUtils.show(getContext(),getContext().getResources().getString(R.string.share_third_app_not_installed,"Facebook"));
                }
                ShareDialog.this.dismiss();

            }
        });
        binding.shareMessangerLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {

                if (AppInstallChecker.isInstalled(ActivityTracker.getContext(), "com.facebook.orca")) {
                    shareTo("com.facebook.orca");
                } else {
                    ToastUtils.show(getContext(),getContext().getResources().getString(R.string.share_third_app_not_installed,"Messenger"));
                }
                ShareDialog.this.dismiss();
            }
        });
       binding.shareWhatsappLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {

                if (AppInstallChecker.isInstalled(ActivityTracker.getContext(), "com.whatsapp")) {
                    shareTo("com.whatsapp");
                } else {
                    ToastUtils.show(getContext(),getContext().getResources().getString(R.string.share_third_app_not_installed,"Whatsapp"));
                }
                ShareDialog.this.dismiss();

            }
        });
        binding.shareTwitterLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {

                if (AppInstallChecker.isInstalled(ActivityTracker.getContext(), "com.twitter.android")) {
                    shareTo("com.twitter.android");
                } else {
                    ToastUtils.show(getContext(),getContext().getResources().getString(R.string.share_third_app_not_installed,"Twitter"));
                }
                ShareDialog.this.dismiss();
            }
        });
        binding.shareInstagramLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
            }
        });
        binding.shareDialogCancel.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                ShareDialog.this.dismiss();
            }
        });
    }

    /**
     * Builds an ACTION_SEND intent of type text/plain with the share text as EXTRA_TEXT and limits
     * it to the given package, so no chooser is shown.
     */
    private void shareTo(String packageName) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            sendIntent.setType("text/plain");
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the dialog's context is not
            // an Activity; without it that call throws.
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.setPackage(packageName);
            getContext().startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
