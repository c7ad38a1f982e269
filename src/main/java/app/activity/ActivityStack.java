/*
 * Keeps a lazily created, process-wide stack of Activity instances that callers push onto, remove
 * from, or finish all at once. The singleton uses double-checked locking on a volatile field.
 */
package app.activity;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    public volatile static ActivityStack sInstance;

    public Stack<Activity> activities;

    public ActivityStack() {
        activities = new Stack<>();
    }

    public static ActivityStack getInstance() {
        if (sInstance == null) {
            synchronized (ActivityStack.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStack();
                }
            }
        }
        return sInstance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        // Compares by reference and removes every occurrence. Stepping i and size back after a
        // removal keeps adjacent duplicates from being skipped: for [A, A], removing at 0 sets i
        // to -1 and size to 1, so the next pass removes the second A at index 0.
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (activities.get(i) == activity) {
                activities.remove(i);
                i--;
                size--;
            }
        }
    }

    /**
     * Finishes each tracked activity, then clears the stack.
     */
    public void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

}
