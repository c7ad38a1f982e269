/*
 * Gives every app test a running local BackendServer, a device-like setup and helpers for the main
 * looper and the logged analytics. The backend starts once per test class, and its host:port goes
 * into the BaseHttpConfig.BACKEND_ADDRESS system property so the app is pointed at it. Each test
 * then gets an Android ID and a fresh last pull time. Afterwards the lifecycle observers the app
 * added to the process are removed. events() and hasEvent() read what was logged under the
 * FirebaseAnalytics tag.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.preferences.PreferenceHelper;
import app.stats.StatsManager;
import backend.BackendServer;
import base.net.BaseHttpConfig;
import com.velvemex.autobots.application.GameApplication;
import start.AppStart;

/**
 * Base of the app's tests: the app runs as AppStart starts it (manifest providers set up before
 * GameApplication), with the backend replacement running and the app pointed at it.
 */
@RunWith(AppStart.Runner.class)
public abstract class AppTestCase {

  /**
   * Static, so the class-level start and stop share it; subclasses read its reported tokens.
   */
  protected static BackendServer backend;

  @BeforeClass
  public static void startBackend() throws IOException {
    // Port 0 lets the system pick a free port, so no fixed port can clash.
    backend = BackendServer.start(0);
    System.setProperty(BaseHttpConfig.BACKEND_ADDRESS, backend.getAddress());
  }

  @AfterClass
  public static void stopBackend() {
    backend.stop();
    System.clearProperty(BaseHttpConfig.BACKEND_ADDRESS);
  }

  @Before
  public void setUpDevice() {
    // A device always has an Android ID; Robolectric's settings start without one.
    Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    // The push pull's interval starts now, so no pull runs in the background of a test.
    PreferenceHelper.putLong("last_pull_time", System.nanoTime());
  }

  /** ProcessLifecycleOwner outlives each test's application: drop the managers this app added. */
  @After
  public void dropProcessObservers() {
    Lifecycle process = ProcessLifecycleOwner.get().getLifecycle();
    // The null checks cover tests in which the application never created these managers.
    if (GameApplication.appOpenManager != null) {
      process.removeObserver(GameApplication.appOpenManager);
    }
    if (GameApplication.appColdOpenManager != null) {
      process.removeObserver(GameApplication.appColdOpenManager);
    }
  }

  protected static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  /** Runs what is due on the main looper. */
  protected static void idle() {
    // Runs only tasks already due and does not advance the looper clock, so delayed posts stay
    // pending.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The analytics events logged so far ("logEvent name {k=v, ...}"), once the stats thread is idle. */
  protected static List<String> events() {
    // Idles the stats thread's own looper first, so events it has queued are logged before the log
    // is read.
    shadowOf(StatsManager.getInstance().thread.getLooper()).idle();
    List<String> events = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
      // Only INFO lines that start with "logEvent " count, and the prefix is cut, so each entry
      // begins with the event name.
      if (item.type == Log.INFO && item.msg.startsWith("logEvent ")) {
        events.add(item.msg.substring("logEvent ".length()));
      }
    }
    return events;
  }

  /** Whether an event of that name was logged. */
  protected static boolean hasEvent(String name) {
    for (String event : events()) {
      // The trailing space keeps a name from matching a longer one: hasEvent("open") does not
      // match "open_app {...}".
      if (event.startsWith(name + " ")) {
        return true;
      }
    }
    return false;
  }
}
