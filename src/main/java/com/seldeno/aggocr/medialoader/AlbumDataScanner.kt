/*
 * Serves as the LoaderManager callbacks that build an album query and turn its cursor into a list
 * of AlbumData. onCreateLoader chooses a media-type filter from the picker param and passes it to
 * an AlbumDataLoader. When that loader delivers a cursor, onLoadFinished reads every row on the IO
 * dispatcher and hands the list to the callback on the main thread. onLoadFinished dereferences
 * the callback unconditionally, so it is expected to be assigned before a cursor arrives.
 * onLoaderReset forwards the reset only when a callback is set.
 */
package com.seldeno.aggocr.medialoader

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlbumDataScanner(
    mContext: Context,
    loaderManager: LoaderManager?,
    param: MediaPickerParam) : LoaderManager.LoaderCallbacks<Cursor> {

    val context: Context? = mContext

    var loaderManager: LoaderManager? = null

    var callback: AlbumScanCallback? = null

    var job: Job? = null

    private val param: MediaPickerParam = param

    init {
        this.loaderManager = loaderManager
    }

    /**
     * Image-only and video-only modes share one selection whose single placeholder is filled with
     * that media type. The mixed mode fills two placeholders from AlbumDataLoader.mediaTypeArgs.
     * Every branch excludes rows whose size is 0.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val loader : AlbumDataLoader
        if (param.showImageOnly()){
            val uri = AlbumDataLoader.contentUri
            loader = AlbumDataLoader(
                context,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.MediaColumns.SIZE + ">0",
                arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
            )
        }else if (param.showVideoOnly()){
            val uri = AlbumDataLoader.contentUri
            loader = AlbumDataLoader(
                context,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.MediaColumns.SIZE + ">0",
                arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
            )
        }else{
            val uri = AlbumDataLoader.contentUri
            loader = AlbumDataLoader(
                context,
                "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                        + " OR "
                        + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)"
                        + " AND " + MediaStore.MediaColumns.SIZE + ">0",
                AlbumDataLoader.mediaTypeArgs
            )
        }
        return loader
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        // The launched coroutine is kept in job.
        job = GlobalScope.launch(Dispatchers.Main) {
            val albums  = withContext(Dispatchers.IO) {
                // 此段代码为耗时操作
                val  albums = ArrayList<AlbumData>()
                // Rewinds to before the first row, so a cursor that is delivered again is read
                // from its start rather than from where an earlier pass stopped.
                if (!data.isClosed) data.moveToPosition(-1)
                while (data != null && !data.isClosed && data.moveToNext()) {
                    // The uri and count columns are looked up by name on each row. When uri is
                    // absent, the cover falls back to an empty string that parses into an empty
                    // Uri.
                    val coverColumn = data.getColumnIndex("uri")
                    val countColumn = data.getColumnIndex("count")
                    val cover: String? = if (coverColumn >= 0) data.getString(coverColumn) else null
                    var name = data.getString(data.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME))
                    // A null bucket name becomes "0" whenever a context is present.
                    name = if (name == null && context != null) "0" else name
                    val id = data.getString(data.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID))
                    val coverTemp = cover ?:""
                    val uri = Uri.parse(coverTemp)
                    val count = if (countColumn > 0) data.getLong(countColumn) else 0L
                    val album = AlbumData(id, uri, name, count)
                    albums.add(album)
                }
                albums
            }
            callback!!.onAlbumsLoaded(albums)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (callback != null) {
            callback!!.onReset()
        }
    }

    interface AlbumScanCallback {
        fun onAlbumsLoaded(albums: List<AlbumData>)
        fun onReset()
    }
}
