/*
 * Pushes one activity four times around another, removes it once, and expects only the other to
 * remain, reading the package-visible activities list directly.
 */
package app.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Remove drops every entry of an activity pushed more than once. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

  @Test
  public void removeDropsEveryRepeatedEntry() {
    Activity a = new Activity();
    Activity b = new Activity();
    ActivityStack stack = new ActivityStack();
    // The order a, a, b, a, a puts repeats on both sides of b.
    for (Activity activity : new Activity[] {a, a, b, a, a}) {
      stack.push(activity);
    }
    stack.remove(a);
    assertEquals(Arrays.asList(b), stack.activities);
  }
}
