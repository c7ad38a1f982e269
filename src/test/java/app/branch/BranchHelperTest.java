/*
 * Checks that BranchHelper runs one deep-link session at a time. Starts that arrive while a
 * session is pending are ignored. A failed session lets the next start try again with that
 * activity's intent data, and a successful one stops any further start. Results are read back from
 * the log lines written under the BranchHelper tag.
 */
package app.branch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.velvemex.autobots.module.main.setting.SettingActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import testsupport.AppTestCase;

/** The deep-link session started from BaseActivity.onStart on GP builds. */
public class BranchHelperTest extends AppTestCase {

  /** Its state is per process, which earlier tests shared: start it as a new process would. */
  @Before
  public void newProcess() throws ReflectiveOperationException {
    for (String name : new String[] {"initialized", "initDisabled"}) {
      // The flags are private statics, so reflection sets each to false; getDeclaredField throws
      // if a name no longer exists, which fails setup.
      Field field = BranchHelper.class.getDeclaredField(name);
      field.setAccessible(true);
      field.setBoolean(null, false);
    }
  }

  private static ActivityController<SettingActivity> start(String data) {
    // Only create and start run, which is where the session begins; the returned controller lets
    // the test stop and restart the activity later.
    return Robolectric.buildActivity(SettingActivity.class,
        new Intent(app(), SettingActivity.class).setData(Uri.parse(data))).create().start();
  }

  private static List<String> results() {
    List<String> results = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BranchHelper")) {
      results.add(item.msg);
    }
    return results;
  }

  @Test
  public void oneSessionAtATimeStartedAgainAfterAnErrorOnlyThen() {
    // The second start comes while the first session is pending: no second init.
    ActivityController<SettingActivity> first = start("mailto:someone@example.com");
    ActivityController<SettingActivity> second = start("fruitbubble://main?campaign=spring");
    idle();
    assertEquals(1, results().size());
    // The single result belongs to the first start, and it is an error.
    assertTrue(results().get(0).startsWith("onInitFinished error: "));

    // After the error the next start inits with its own data; after success none does.
    second.stop().restart();
    idle();
    first.stop().restart();
    idle();
    assertEquals(2, results().size());
    assertEquals("onInitFinished: {\"campaign\":\"spring\"}", results().get(1));
  }
}
