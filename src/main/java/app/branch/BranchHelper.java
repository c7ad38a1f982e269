package app.branch;

import android.app.Activity;

import androidx.annotation.Nullable;

import app.base.log.AppLogger;

import d.a.a.b;
import d.a.a.e_2;

import org.json.JSONObject;

public class BranchHelper {
  private static boolean initialized;
  private static boolean initDisabled;

  private static final b.h_2 initCallback =
      new b.h_2() {
        @Override
        public void a(@Nullable final JSONObject branchJson, @Nullable e_2 error) {
          // A callback without an error sets initDisabled, so later init calls do nothing. After
          // an error, initialized is cleared so the next init starts over.
          initialized = false;
          initDisabled = error == null;
          if (branchJson != null) {
            AppLogger.log("BranchHelper", "onInitFinished: " + branchJson.toString());
          } else {
            if (error != null) {
              AppLogger.log("BranchHelper", "onInitFinished error: " + error.a());
            }
          }
        }
      };

  public static void init(Activity activity) {
    if (initDisabled) return;
    // Prevents a second start while one is still waiting for its callback.
    if (!initialized) {
      b.e0(activity);
      b.l builder = b.N0(activity);
      builder.b(initCallback);
      builder.c(activity != null && activity.getIntent() != null
              ? activity.getIntent().getData()
              : null);
      builder.a();
      initialized = true;
    }
  }
}
