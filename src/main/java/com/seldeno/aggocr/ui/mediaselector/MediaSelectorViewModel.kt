/*
 * Holds the selector's shared state: the album scanner, the name of the folder shown, the loaded
 * items and the picked items, which the activity and the scanner callback both write.
 */
package com.seldeno.aggocr.ui.mediaselector

import androidx.lifecycle.MutableLiveData
import com.seldeno.aggocr.medialoader.AlbumDataScanner
import com.seldeno.lib_base.base.BaseViewModel

class MediaSelectorViewModel : BaseViewModel() {

    var scanner: AlbumDataScanner? = null
    val folderName: MutableLiveData<String> = MutableLiveData()
    val items: MutableLiveData<ArrayList<GalleryItemData>> = MutableLiveData()
    val selectedItems: MutableLiveData<ArrayList<GalleryItemData>> = MutableLiveData()


    override fun refresh() {

    }
}
