/*
 * Lets one `Comparator` type order values in two ways: `kind` 0 compares two `OutputConfig` values
 * through `SurfaceSorter.FNtdkujg`, and any other `kind` calls a stored `ComparisonFunction` and
 * truncates its numeric result to an `Int`.
 */
package androidx.camera.core.internal.compat.workaround

import VoidCallback.ComparisonFunction
import androidx.camera.core.impl.SessionConfig
import java.util.Comparator

class SortComparator(val kind: Int, val target: Any) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        return when (kind) {
            0 -> SurfaceSorter.FNtdkujg(target as SurfaceSorter, first as SessionConfig.OutputConfig, second as SessionConfig.OutputConfig)
            else -> ((target as ComparisonFunction).invoke(first, second) as Number).toInt()
        }
    }

}
