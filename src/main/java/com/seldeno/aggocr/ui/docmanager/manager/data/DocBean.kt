/*
 * Wraps a document with its pictures for the manager list and adds a mutable selection flag.
 * Equality and hash cover both the document and the flag.
 */
package com.seldeno.aggocr.ui.docmanager.manager.data

import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics

class DocBean(val docWithPics: DocWithPics) {
    /**
     * Changing this changes equals and hashCode, so a bean should not be toggled while it sits in
     * a hash-based set or map.
     */
    var selected: Boolean = false


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocBean) return false

        if (docWithPics != other.docWithPics) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = docWithPics.hashCode()
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DocBean(docWithPics=$docWithPics, isSelected=$selected)"
    }
}
