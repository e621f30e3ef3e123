/*
 * Room entity for one page of a doc, linked by docId, storing the original, cropped and
 * cropped-filtered image paths plus text, order, rotation and filter. picSignature is neither a
 * column nor parcelled, so it is lost on reload and across a parcel.
 */
package com.seldeno.aggocr.ui.docmanager.db.pojo

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "doc_pics")
data class DocPics(
    @PrimaryKey(autoGenerate = true) var id: Int,
    var docId: Int,
    @ColumnInfo(name = "origin_path") var originPath: String,
    @ColumnInfo(name = "croped_path") var cropedPath: String,
    @ColumnInfo(name = "croped_filter_path") var cropedFilterPath: String,
    @ColumnInfo(name = "text_content") var textContent: String? = null,
    var position: Int = 0,
    @ColumnInfo(name = "create_time") var createTime: Long = 0,
    @ColumnInfo(name = "points_json") var pointsJson: String = "",
    var rotate: Int = 0,
    @ColumnInfo(name = "filter_id") var filterId: Int = ID_ORIGIN
) : Parcelable {
    // Glide signature, changed after an edit so a cached image of the same path is not reused.
    @Ignore
    @IgnoredOnParcel
    var picSignature: String? = null

    companion object {
        /**
         * Values compared against filterId, which defaults to ID_ORIGIN.
         */
        const val ID_ORIGIN = 0
        const val ID_ENHANCE = 1
        const val ID_BLACK_WHITE = 2
    }
}
