/*
 * Holds one picture from the gallery: its file path, an auto-crop flag and a camera flag, plus a
 * selected flag and an output path that live only in memory. Equality, hashing and the Parcel form
 * use only path, isAutoCrop and isCamera, which lets the selector match items across lists and
 * return them through an Intent.
 */
package com.seldeno.aggocr.ui.mediaselector

import android.os.Parcel
import android.os.Parcelable

class GalleryItemData(
    var path: String,
    var isAutoCrop: Boolean,
    val isCamera: Boolean,
) : Parcelable {
    var selected = false
    var outputPath: String = ""

    override fun describeContents(): Int {
        return 0
    }

    /**
     * selected and outputPath are left out, so an item still equals its unselected twin, which
     * items.indexOf in the activity depends on.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryItemData) return false

        if (path != other.path) return false
        if (isAutoCrop != other.isAutoCrop) return false
        if (isCamera != other.isCamera) return false

        return true
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + (if (isAutoCrop) 1 else 0)
        result = 31 * result + (if (isCamera) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GalleryItemData(path=$path, isAutoCrop=$isAutoCrop, isCamera=$isCamera)"
    }

    /**
     * The write order must match the reads in createFromParcel; a copy read back has selected
     * false and outputPath empty.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(path)
        out.writeInt(if (isAutoCrop) 1 else 0)
        out.writeInt(if (isCamera) 1 else 0)
    }

    class Creator : Parcelable.Creator<GalleryItemData> {

        override fun createFromParcel(parcel: Parcel): GalleryItemData {
            return GalleryItemData(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GalleryItemData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryItemData> = Creator()
    }
}
