package app.ui

import android.app.Activity
import androidx.lifecycle.Observer

/** Kind 0: once a counted document has been added, the screen that started the count closes. */
class ActivityObserver<T>(private val activity: Activity, private val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        if (kind == 0) activity.finish()
    }
}
