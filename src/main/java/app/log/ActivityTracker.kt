/*
 * Keeps a live list of activities: each one is added when it is created and removed when it is
 * destroyed. The other lifecycle callbacks do nothing.
 */
package app.log

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 记录当前已创建且未销毁的Activity
 */
internal class ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Ordered by creation. remove drops only the first equal entry, and each activity stays
     * referenced here until its destroy callback runs.
     */
    @JvmField
    val activities = ArrayList<Activity>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}
