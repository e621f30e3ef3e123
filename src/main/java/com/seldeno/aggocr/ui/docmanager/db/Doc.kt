/*
 * Room entity for the doc table, also parcelable; an id of 0 lets Room assign one on insert, and
 * time is stored in create_time.
 */
package com.seldeno.aggocr.ui.docmanager.db

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "doc")
data class Doc(
    @PrimaryKey(autoGenerate = true) var id: Int,
    var name: String,
    var type: Int,
    @ColumnInfo(name = "create_time") var time: Long
) : Parcelable
