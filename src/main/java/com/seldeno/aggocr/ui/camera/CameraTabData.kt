/*
 * Immutable id and name pair describing a camera tab, with value equality on both fields and five
 * shared instances whose ids run from 0 to 4.
 */
package com.seldeno.aggocr.ui.camera

class CameraTabData(val id: Int, val name: String) {
    override fun toString(): String {
        return "CameraTabData(id=$id, name=$name)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraTabData) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal tabs always get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        return result
    }

    companion object {
        val DOCUMENT_SCAN = CameraTabData(0, "文档扫描")
        val TEXT_RECOGNITION = CameraTabData(1, "文字识别")
        val STEEL_COUNT = CameraTabData(2, "钢筋计数")
        val CERTIFICATE_SCAN = CameraTabData(3, "证件扫描")
        val PLANT_RECOGNITION = CameraTabData(4, "植物识别")
    }
}
