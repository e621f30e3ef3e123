/*
 * Describes one selectable filter option: an id, a display name and an optional preview bitmap,
 * plus a mutable selected flag. equals and hashCode use only the three constructor values, so
 * selected never affects equality.
 */
package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap

class PicEditFilter(val filterId: Int, val filterName: String, val filterBitmap: Bitmap?) {

    var selected: Boolean = false

    override fun hashCode(): Int {
        var result = filterId
        result = result * 31 + filterName.hashCode()
        result = result * 31 + (filterBitmap?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PicEditFilter) return false

        if (filterId != other.filterId) return false
        if (filterName != other.filterName) return false
        if (filterBitmap != other.filterBitmap) return false

        return true
    }

    override fun toString(): String {
        return "PicEditFilter(id=$filterId, name=$filterName, bitmap=$filterBitmap)"
    }
}
