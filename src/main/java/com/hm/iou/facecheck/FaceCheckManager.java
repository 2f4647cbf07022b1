/*
 * Tracks the check's open screens through activity lifecycle callbacks that init registers. Each
 * activity whose class name starts with the facecheck or welvarex prefix is added when created and
 * removed when destroyed. exitFaceCheck then finishes every tracked activity, and nothing is
 * tracked before init runs.
 */
package com.hm.iou.facecheck;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Knows the open screens of the real-name check (facecheck, welvarex) and closes them all. */
public class FaceCheckManager {

    /**
     * Kept in creation order; this static list is touched only by the lifecycle callbacks and
     * exitFaceCheck.
     */
    private static final List<Activity> sFlow = new ArrayList<>();

    /** Called once by the Application. */
    public static void init(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String name = activity.getClass().getName();
                // The prefix match covers subpackages too, for example
                // com.hm.iou.facecheck.IdCardCameraActivity.
                if (name.startsWith("com.hm.iou.facecheck.") || name.startsWith("com.welvarex.")) {
                    sFlow.add(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sFlow.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Closes every open screen of the check. */
    public static void exitFaceCheck() {
        // Loops over a copy so removals made by onActivityDestroyed can't change the list
        // mid-iteration.
        for (Activity activity : new ArrayList<>(sFlow)) {
            activity.finish();
        }
    }
}
