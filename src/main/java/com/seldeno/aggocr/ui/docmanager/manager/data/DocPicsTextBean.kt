package com.seldeno.aggocr.ui.docmanager.manager.data

import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics

/**
 * Pairs a picture with an optional second picture reference. Equality, hash and text form depend
 * on docPics alone, so two beans with different pics values still compare equal.
 */
class DocPicsTextBean(
    val docPics: DocPics
) {

    /**
     * Mutable and left out of equals and hashCode, so setting it never changes how the bean
     * matches in collections.
     */
    var pics:DocPics?=null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocPicsTextBean) return false

        if (docPics != other.docPics) return false

        return true
    }

    override fun hashCode(): Int {
        return docPics.hashCode()
    }

    override fun toString(): String {
        return "DocPicsTextBean(docPics=$docPics)"
    }


}
