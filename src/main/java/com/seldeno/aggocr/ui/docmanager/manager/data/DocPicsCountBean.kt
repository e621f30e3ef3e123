/*
 * Carries one document, one of its pictures and its count results as a string between screens. The
 * data-class equals, hashCode and copy use only those three values.
 */
package com.seldeno.aggocr.ui.docmanager.manager.data

import android.graphics.Bitmap
import android.os.Parcelable
import com.seldeno.aggocr.data.bean.ImageEdCountResultsData
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import kotlinx.parcelize.Parcelize

// only doc, pic and countDatasString are written to the parcel
@Parcelize
data class DocPicsCountBean(
    val doc:Doc,
    val pic:DocPics,
    val countDatasString:String
):Parcelable{
    /**
     * A body property, so after unparcelling it is null again and must be rebuilt.
     */
    var bitmap: Bitmap?=null
    var countDatas:ArrayList<ImageEdCountResultsData> = arrayListOf()
}
