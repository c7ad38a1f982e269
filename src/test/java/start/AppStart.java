/*
 * Boots the whole app under Robolectric as a launcher would and prints the screen it lands on, for
 * a person to look at rather than to assert. Runner turns on content provider installation before
 * each test. start() then launches the package's launcher activity and, for 7 rounds, advances
 * real time and the main looper by one second each, following any activity started in between.
 * report() prints every visible text of the final top activity and draws its window to
 * target/start.png. AppTestCase runs with the same Runner, so every app test gets the providers
 * too.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import testsupport.AppTestCase;

/**
 * Starts the app in Robolectric as Android would: the backend replacement runs and the app is
 * pointed at it, the manifest's Application is created with its content providers, the launcher
 * activity is created and resumed, 7 s pass (main looper and real time) through the splash,
 * following every activity started, and the screen reached is reported: its activity, its
 * visible texts and a PNG of its window (target/start.png).
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestCase {

  /** Has Robolectric install the manifest's content providers before Application.onCreate. */
  public static class Runner extends RobolectricTestRunner {

    public Runner(Class<?> testClass) throws InitializationError {
      super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
        throws Throwable {
      // The setter is looked up by name and invoked reflectively; if the environment class has no
      // such method, getMethod throws and every test using this runner fails.
      Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
      environment.getClass().getMethod("setInstallContentProviders", boolean.class)
          .invoke(environment, true);
      // Runs after the flag is set because super.beforeTest creates the Application, and the flag
      // decides whether the manifest's providers are installed before it.
      super.beforeTest(sandbox, method, bootstrappedMethod);
    }
  }

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // A package without a launcher activity gives a null intent here, and launch() then throws
    // NullPointerException.
    ActivityController<? extends Activity> top =
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    // The app's timers run on both clocks: the main looper's and, for its Rx timers, real time.
    for (int second = 0; second < 7; second++) {
      // Each round sleeps one real second and then idles the main looper one simulated second, so
      // timers on either clock come due. follow() runs every round, so a screen started during the
      // splash is built before the next second passes.
      Thread.sleep(1000);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      top = follow(app, top);
    }
    report(top.get());
  }

  private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
    ComponentName component = intent.getComponent();
    // The intent must name its class explicitly; asSubclass throws ClassCastException if that
    // class is not an Activity.
    Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(type, intent).setup();
  }

  /** Opens the activities started meanwhile over the top one, stopping it as Android does. */
  private static ActivityController<? extends Activity> follow(
      Application app, ActivityController<? extends Activity> top) throws Exception {
    Intent next;
    // Drains every recorded start, so several starts within one second are opened in order, each
    // over the one before.
    while ((next = shadowOf(app).getNextStartedActivity()) != null) {
      if (next.getComponent() == null) {
        // An implicit intent gets the component the package manager resolves, and it is skipped
        // when nothing resolves it.
        next.setComponent(next.resolveActivity(app.getPackageManager()));
        if (next.getComponent() == null) {
          continue;
        }
      }
      // Follows Android's order: the old top pauses, the new one is created and resumed, and then
      // the old one stops. The old one is destroyed only if it has called finish(); otherwise it
      // stays stopped below.
      top.pause();
      ActivityController<? extends Activity> below = top;
      top = launch(next);
      below.stop();
      if (below.get().isFinishing()) {
        below.destroy();
      }
    }
    return top;
  }

  private static void report(Activity activity) throws IOException {
    // Idles first, so anything posted in the last round has reached the views before they are read
    // and drawn.
    shadowOf(Looper.getMainLooper()).idle();
    View window = activity.getWindow().getDecorView();
    System.out.println("Activity: " + activity.getClass().getName());
    printTexts(window);
    // Uses the decor view's laid-out size, about 720 by 1280 pixels at the configured 360x640 dp
    // and xhdpi (2 pixels per dp). A window that was never laid out has size 0, and createBitmap
    // then throws IllegalArgumentException.
    Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    // The class-level NATIVE graphics mode is what makes this draw produce real pixels.
    window.draw(new Canvas(bitmap));
    // The path is relative to the working folder, and the target folder must already exist or
    // FileOutputStream throws.
    File png = new File("target", "start.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Window: " + png.getAbsolutePath());
  }

  private static void printTexts(View view) {
    // Returning at a hidden view skips its whole subtree. Texts print depth first in child order,
    // and empty ones are left out.
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("Text: " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printTexts(group.getChildAt(i));
      }
    }
  }
}
