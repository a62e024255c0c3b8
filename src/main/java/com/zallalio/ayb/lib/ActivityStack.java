/*
 * Tracks the app's live activities in creation order and decides whether the app is in the
 * foreground. As a lifecycle callback it adds an activity on create, marks it between start and
 * stop, and drops it on destroy. The resume and pause counter is moved only by the parameterless
 * calls. Lookups start from the newest end and skip activities already finishing, so the
 * navigation helpers act only on pages that are still alive.
 */
package com.zallalio.ayb.lib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities of the app, oldest first, and whether one of them is on screen. Fed by the
 * lifecycle callbacks AybApplication registers; the base activity's own calls land on the same
 * lists, so each activity is counted once.
 */
public enum ActivityStack implements Application.ActivityLifecycleCallbacks {
    INSTANCE;

    /**
     * Oldest first; an activity stays here after finish() until onActivityDestroyed removes it.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Activities between onStart and onStop. The app is in the foreground while one is.
     */
    private final List<Activity> started = new ArrayList<>();
    /**
     * Count of resumes not yet matched by a pause; kept at zero or above.
     */
    private int resumed;

    public void addActivity(Activity activity) {
        // Null and repeated adds are ignored, so a create callback and a direct call for the same
        // activity store it once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        started.remove(activity);
    }

    public void onActivityResumed() {
        resumed++;
    }

    public void onActivityPaused() {
        if (resumed > 0) {
            resumed--;
        }
    }

    public boolean isForeground() {
        // Either signal is enough: a started activity, or a resume still waiting for its pause.
        return !started.isEmpty() || resumed > 0;
    }

    /**
     * The newest activity that is not finishing, or null.
     */
    public Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 除指定页面外全部关闭
     */
    public void finishAllExcept(Class<?> cls) {
        // Walks a copy so removals made while pages finish cannot disturb the loop. Classes are
        // matched exactly, so a subclass of cls is finished too.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 回到指定页面：关闭它之上的页面。页面不在栈里时什么都不做
     */
    public void popTo(Class<?> cls) {
        popTo(cls.getName());
    }

    public void popTo(String className) {
        int index = indexOf(className);
        if (index < 0) {
            return;
        }
        // Finishes from the newest down to just above the match and leaves the match open. If the
        // class appears twice, the newer instance is the target.
        for (int i = activities.size() - 1; i > index; i--) {
            activities.get(i).finish();
        }
    }

    /**
     * 页面是否在栈里
     */
    public boolean contains(Class<?> cls) {
        return contains(cls.getName());
    }

    public boolean contains(String className) {
        return indexOf(className) >= 0;
    }

    private int indexOf(String className) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing() && activity.getClass().getName().equals(className)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!started.contains(activity)) {
            started.add(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started.remove(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }
}
