package com.seldeno.aggocr.medialoader

import android.net.Uri

/** One album (a media bucket, or id "-1" for all pictures): its cover, name and item count. */
data class AlbumData(val id: String?, val uri: Uri, val name: String?, val count: Long) {
    /** Albums sort by this; all equal by default, so the loader's order (all pictures first) is kept. */
    var sortOrder: Int? = 0
}
