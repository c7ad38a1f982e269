/*
 * Starts a Branch session from an Activity, passing the launching intent's data URI as link data.
 * Two static flags gate repeat calls: init marks the session as started, and the shared callback
 * then clears that mark. On success the callback also sets a flag that makes every later init
 * return at once, while an error leaves both flags false so the next init tries again.
 */
package app.branch;

import android.app.Activity;

import androidx.annotation.Nullable;

import app.base.log.AppLogger;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public class BranchHelper {
  private static boolean initialized;
  private static boolean initDisabled;

  private static final Branch.BranchReferralInitListener initCallback =
      new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(@Nullable final JSONObject branchJson, @Nullable BranchError error) {
          initialized = false;
          initDisabled = error == null;
          if (branchJson != null) {
            AppLogger.log("BranchHelper", "onInitFinished: " + branchJson.toString());
          } else {
            if (error != null) {
              AppLogger.log("BranchHelper", "onInitFinished error: " + error.getMessage());
            }
          }
        }
      };

  public static void init(Activity activity) {
    if (initDisabled) return;
    if (!initialized) {
      Branch.getAutoInstance(activity);
      Branch.InitSessionBuilder builder = Branch.sessionBuilder(activity);
      builder.withCallback(initCallback);
      builder.withData(activity != null && activity.getIntent() != null
              ? activity.getIntent().getData()
              : null);
      builder.init();
      initialized = true;
    }
  }
}
