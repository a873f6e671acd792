/*
 * Keeps a static list of activities; each must call addActivity and removeActivity itself, or a
 * finished activity stays referenced here.
 */
package com.lanlavel.dpsmart.lib;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

//记录打开的界面，退出登录时统一关闭
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishActivitiesExclude(Class<?> exclude) {
        // Iterates a copy, since finishing may lead to removeActivity changing the list during the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // Compares exact classes, so subclasses of exclude are still finished.
            if (activity.getClass() != exclude && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
