/*
 * A doc with its pages; Room loads every doc_pics row whose docId equals the doc's id.
 */
package com.seldeno.aggocr.ui.docmanager.db.pojo

import androidx.room.Embedded
import androidx.room.Relation
import com.seldeno.aggocr.ui.docmanager.db.Doc

data class DocWithPics(
    @Embedded var doc: Doc,
    @Relation(parentColumn = "id", entityColumn = "docId") var pics: List<DocPics>
)
