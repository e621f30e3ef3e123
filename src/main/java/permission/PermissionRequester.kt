/*
 * Checks which of the listed permissions are still missing and, only if some are, adds a headless
 * RequestFragment with commitNow; that fragment asks the system for them and removes itself when
 * the answer arrives. The context and fragment manager are read through lambdas when request runs,
 * so a fragment host must be attached by then. The lambda form answers with the denied list and an
 * all-granted flag, and the ResultCallback form turns that into granted and denied lists.
 */
package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** Asks for runtime permissions from a fragment or an activity and answers with the denied ones. */
class PermissionRequester private constructor(private val context: () -> Context, private val fm: () -> FragmentManager) {
    constructor(fragment: Fragment) : this({ fragment.requireContext() }, { fragment.childFragmentManager })
    constructor(activity: FragmentActivity) : this({ activity }, { activity.supportFragmentManager })

    private var permissions: List<String> = emptyList()

    /**
     * Replaces the list, so it must be called before request; otherwise nothing is asked.
     */
    fun permissions(list: List<String>) = apply { permissions = list }

    /**
     * The granted list is the asked list minus the denied one: asking for A and B with B denied
     * gives granted [A] and denied [B].
     */
    fun request(callback: ResultCallback) = request { denied, allGranted ->
        callback.onResult(allGranted, ArrayList(permissions - denied.toSet()), ArrayList(denied))
    }

    fun request(callback: (deniedList: List<String>, allGranted: Boolean) -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context(), it) != PackageManager.PERMISSION_GRANTED
        }
        // Nothing is missing, so it answers at once and adds no fragment.
        if (missing.isEmpty()) return callback(emptyList(), true)
        fm().beginTransaction().add(RequestFragment(missing, callback), "permission_requester").commitNow()
    }

    /** Headless fragment that receives the system's answer. */
    class RequestFragment(private val wanted: List<String> = emptyList(),
                          private val callback: ((List<String>, Boolean) -> Unit)? = null) : Fragment() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            // Without a callback, as when the fragment is recreated with its defaults, it only
            // removes itself.
            if (callback == null) parentFragmentManager.beginTransaction().remove(this).commit()
            else @Suppress("DEPRECATION") requestPermissions(wanted.toTypedArray(), 1)
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // From the permissions asked for, as they stand now: an interrupted request answers with empty arrays
            val denied = wanted.filter { ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED }
            parentFragmentManager.beginTransaction().remove(this).commit()
            callback?.invoke(denied, denied.isEmpty())
        }
    }
}
