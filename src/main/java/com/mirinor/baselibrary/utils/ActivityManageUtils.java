/*
 * A process-wide singleton keeps two lists of activities: a stack that BaseActivity fills in
 * onCreate and empties in onDestroy, and a flow list fed by addSingleActivity. finishAll and
 * finishProcessAll copy the list they work on, clear it, then finish each copied activity;
 * removeActivity drops a page from both lists when it is destroyed. All list changes are
 * synchronized on the singleton. Two further helpers, unrelated to tracking, hide the soft
 * keyboard and switch fragments in a container.
 */
package com.mirinor.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Tracks open activities: every BaseActivity is on the stack while it lives, and the pages of a
 * multi-step flow are also registered with addSingleActivity so the flow can be closed at once.
 */
public class ActivityManageUtils {

    /**
     * volatile so the double-checked getInstance never hands another thread a partly built object.
     */
    private static volatile ActivityManageUtils instance;

    private final Stack<Activity> activityStack = new Stack<>();
    private final List<Activity> processActivities = new ArrayList<>();

    private ActivityManageUtils() {
    }

    /**
     * The lock is taken only while instance is still null; the second check stops two threads that
     * both saw null from building two objects.
     */
    public static ActivityManageUtils getInstance() {
        if (instance == null) {
            synchronized (ActivityManageUtils.class) {
                if (instance == null) {
                    instance = new ActivityManageUtils();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // contains compares by equals, which for an Activity is identity, so a page is pushed at
        // most once even if added twice.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.push(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        // Removes from both lists, so a destroyed flow page is not finished again later.
        activityStack.remove(activity);
        processActivities.remove(activity);
    }

    /**
     * Finishes every tracked activity.
     */
    public synchronized void finishAll() {
        // Works on a copy and clears both lists first, so removeActivity calls that follow from
        // these pages finishing find nothing left to edit; a page in both lists appears twice, and
        // isFinishing makes the second finish a no-op.
        List<Activity> all = new ArrayList<>(activityStack);
        all.addAll(processActivities);
        activityStack.clear();
        processActivities.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Adds an activity to the current flow (see finishProcessAll).
     */
    public synchronized void addSingleActivity(Activity activity) {
        if (activity != null && !processActivities.contains(activity)) {
            processActivities.add(activity);
        }
    }

    /**
     * Finishes the activities added with addSingleActivity.
     */
    public synchronized void finishProcessAll() {
        // Only the flow list is cleared; those pages stay on the stack until their onDestroy
        // removes them.
        List<Activity> flow = new ArrayList<>(processActivities);
        processActivities.clear();
        for (Activity activity : flow) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void hideSoftKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Without a focused view the decor view's window token is used, so the keyboard can still
        // be closed.
        View focus = activity.getCurrentFocus();
        if (focus == null && activity.getWindow() != null) {
            focus = activity.getWindow().getDecorView();
        }
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Shows fragment in the container frameId: adds it if it is not added yet and hides the
     * other fragments in that container.
     */
    public static void addOrShowFragmentToActivity(FragmentManager fragmentManager, Fragment fragment,
                                                   @IdRes int frameId) {
        if (fragmentManager == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only fragments whose getId equals frameId, that is those added to this container, are
        // hidden; fragments in other containers are left alone.
        for (Fragment other : fragmentManager.getFragments()) {
            if (other != fragment && other.getId() == frameId && !other.isHidden()) {
                transaction.hide(other);
            }
        }
        // A fragment that is already added is only shown, keeping its state and views.
        if (!fragment.isAdded()) {
            transaction.add(frameId, fragment);
        }
        transaction.show(fragment);
        // commitAllowingStateLoss lets the switch run after onSaveInstanceState without throwing,
        // but the change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
