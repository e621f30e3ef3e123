/*
 * Turns the newest-first file query into an album list in loadInBackground. Each file row is
 * folded into a per-bucket array kept in insertion order, and those arrays follow the all-pictures
 * row in a MatrixCursor. The companion's content uri is both the queried table and the base of
 * each file's uri.
 */
package com.seldeno.aggocr.medialoader

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.loader.content.CursorLoader

/**
 * Loads the media files matching selection and folds them into albums: one row per bucket
 * (bucket_id, bucket_display_name, "uri" of its newest file, "count"), after a first "全部图片" row for all.
 */
class AlbumDataLoader(context: Context?, selection: String, selectionArgs: Array<String>) : CursorLoader(
    context!!, contentUri, arrayOf(MediaStore.MediaColumns._ID, BUCKET_ID, BUCKET_NAME),
    selection, selectionArgs, MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
) {
    override fun loadInBackground(): Cursor? {
        // A null query result gives null, so there are no album rows at all.
        val files = super.loadInBackground() ?: return null
        val buckets = LinkedHashMap<String?, Array<Any?>>()
        var allCover: String? = null
        files.use {
            while (it.moveToNext()) {
                val uri = ContentUris.withAppendedId(contentUri, it.getLong(0)).toString()
                if (allCover == null) allCover = uri
                // The first row of a bucket creates its array, and rows come newest first, so that
                // uri stays the cover; later rows only raise the count in slot 3.
                val row = buckets.getOrPut(it.getString(1)) { arrayOf(it.getString(1), it.getString(2), uri, 0L) }
                row[3] = row[3] as Long + 1
            }
        }
        val albums = MatrixCursor(arrayOf(BUCKET_ID, BUCKET_NAME, "uri", "count"))
        // With no files this row still appears, with a null cover and a count of 0.
        albums.addRow(arrayOf("-1", "全部图片", allCover, buckets.values.sumOf { it[3] as Long }))
        buckets.values.forEach { albums.addRow(it) }
        return albums
    }

    companion object {
        private const val BUCKET_ID = "bucket_id"
        private const val BUCKET_NAME = "bucket_display_name"
        val contentUri: Uri = MediaStore.Files.getContentUri("external")
        val mediaTypeArgs = arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
        )
    }
}
