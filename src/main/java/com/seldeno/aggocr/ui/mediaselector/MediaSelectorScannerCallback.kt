/*
 * Reacts to a finished album scan by choosing one album and loading its images into the view
 * model. The albums are sorted by sortOrder and the first one is taken. A MediaStore query on the
 * external image table, newest modified first, then fills items with one unselected, non-camera
 * GalleryItemData per row, and folderName is set to the album shown.
 */
package com.seldeno.aggocr.ui.mediaselector

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.seldeno.aggocr.medialoader.AlbumData
import com.seldeno.aggocr.medialoader.AlbumDataScanner
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.ext.launch
import java.util.Collections

class MediaSelectorScannerCallback(
    private val viewModel: MediaSelectorViewModel
) : AlbumDataScanner.AlbumScanCallback {

    override fun onAlbumsLoaded(albums: List<AlbumData>) {
        val viewModel = viewModel
        try {
            val arrayList = ArrayList(albums!!)
            // Both sortOrder values are force-unwrapped, so an album with a null sortOrder throws,
            // and the method ends in the catch below without loading anything.
            val comparator = Comparator<AlbumData> { o1, o2 ->
                o1.sortOrder!!.compareTo(o2.sortOrder!!)
            }
            if (arrayList.size > 1) {
                Collections.sort(arrayList, comparator)
            }
            if (arrayList.isNotEmpty()) {
                val get = arrayList[0]
                viewModel.launch {
                    val media: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    val projection = arrayOf(
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.WIDTH,
                        MediaStore.Images.Media.HEIGHT,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    )
                    val cursor: Cursor?
                    if (get.name == "全部图片") {
                        cursor = BaseApp.context.contentResolver.query(
                            media,
                            projection,
                            null,
                            null,
                            MediaStore.Images.Media.DATE_MODIFIED + " desc"
                        )
                        viewModel.folderName.value = "全部图片"
                    } else {
                        // The name is bound to the ? placeholder as a selection argument instead
                        // of being pasted into the SQL text.
                        val selectionArgs = arrayOf(get.name!!)
                        cursor = BaseApp.context.contentResolver.query(
                            media,
                            projection,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?",
                            selectionArgs,
                            MediaStore.Images.Media.DATE_MODIFIED + " desc"
                        )
                        viewModel.folderName.value = get.name!!
                    }

                    cursor?.use {
                        val list = ArrayList<GalleryItemData>()
                        while (cursor.moveToNext()) {
                            // Only the DATA column is read from each row, giving the file path
                            // that the adapter later hands to Glide.
                            val data = it.getString(it.getColumnIndex(MediaStore.Images.Media.DATA))
                            list.add(
                                GalleryItemData(data, false, false)
                            )
                        }

                        // Publishing the list triggers the activity's observer, which passes the
                        // list to the adapter.
                        viewModel.items.value = list

                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReset() {

    }
}
