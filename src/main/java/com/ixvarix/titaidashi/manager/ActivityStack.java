/*
 * Keeps a process-wide list of registered activities and, separately, the one marked as current.
 * init must run first, since the list is null until then.
 */
package com.ixvarix.titaidashi.manager;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    private List<Activity> activities;
    private Activity currentActivity;

    public static ActivityStack getInstance() {
        return instance;
    }

    public void init(Application application) {
        activities = new ArrayList<>();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            // If the current activity is removed, the most recently added remaining one becomes
            // current, or null when none is left.
            currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void finishAllActivities() {
        // Iterates over a copy so changes to the list during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public void finishAllExcept(Class<? extends Activity> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Compares exact classes, so subclasses of keep are finished too.
            if (activity.getClass() != keep) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
