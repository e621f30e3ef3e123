/*
 * Holds one page's edit state: file paths, crop points, rotation, filter id and recognized text,
 * plus bitmaps and flags that live only in memory. Only the constructor properties take part in
 * equals, hashCode and parceling. writeToParcel writes them in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 * Before edit mode starts, a copy is stored in tempData, and isChanged later compares the live
 * object against it.
 */
package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable
import app.log.LogUtil
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import java.util.Arrays
import kotlinx.parcelize.parcelableCreator

class PicEditData(
        val id: Int,
        val originPicPath: String,
        val cropedPicPath: String,
        // 当前的裁切图
        val cropedFilterPicPath: String,
        // 上一张裁切图
        var cropedFilterPicPathTemp: String,
        val docPics: DocPics,
        var pointList: Array<Point>,
        var rotate: Int,
        var filterId: Int,
        var textContent: String?
) : Parcelable {

    /**
     * 创建数据时即是默认无旋转的无滤镜图
     */
    constructor(id: Int, originPicPath: String, cropedPicPath: String, cropedFilterPicPath: String,
                docPics: DocPics, pointList: Array<Point>, textContent: String?
    ) : this(id, originPicPath, cropedPicPath, cropedFilterPicPath, "", docPics,
            pointList, 0, DocPics.ID_ORIGIN, textContent
    )

    /**
     * The bitmap fields, tempData, pendingRotate and fullImgCrop are not parceled and not compared
     * in equals, so they are lost when the object crosses a Parcel.
     */
    var originBitmap: Bitmap? = null
    // 进入编辑模式前的数据副本，用于判断是否有修改
    var tempData : PicEditData? = null
    var cropedBitmap: Bitmap? = null
    var filteredBitmap: Bitmap? = null
    //临时的旋转角度记录
    var pendingRotate = 0
    // 为 true 时，下次绑定视图会设为全图裁切并记录新的裁切点
    var fullImgCrop : Boolean = false

    /**
     * Returns false whenever tempData is null, that is, when no snapshot was taken. Rotation,
     * paths and text are not compared here; only the filter, the crop points and the two derived
     * bitmaps are.
     */
    fun isChanged(): Boolean {
        var isChange = false
        tempData?.run {
            // Inside run, this is the snapshot and this@PicEditData is the live object. The points
            // are compared element by element, so a newly assigned array holding the same points
            // counts as unchanged.
            isChange = this.filterId != this@PicEditData.filterId
                    || this.cropedBitmap != this@PicEditData.cropedBitmap
                    || Arrays.equals(this.pointList, this@PicEditData.pointList).not()
                    || this.filteredBitmap != this@PicEditData.filteredBitmap
            val data = "PicEditData id = ${this@PicEditData.id} isChange $isChange"
            LogUtil.logDebugDefault(data)
        }
        return isChange
    }

    /**
     * Mixes the same properties that equals checks, using a multiplier of 31. contentHashCode
     * keeps equal point arrays hashing alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = result * 31 + originPicPath.hashCode()
        result = result * 31 + cropedPicPath.hashCode()
        result = result * 31 + cropedFilterPicPath.hashCode()
        result = result * 31 + cropedFilterPicPathTemp.hashCode()
        result = result * 31 + docPics.hashCode()
        result = result * 31 + pointList.contentHashCode()
        result = result * 31 + rotate
        result = result * 31 + filterId
        result = result * 31 + (textContent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PicEditData(id=$id, originPicPath=$originPicPath, cropedPicPath=$cropedPicPath, " +
                "cropedFilterPicPath=$cropedFilterPicPath, cropedFilterPicPathTemp=$cropedFilterPicPathTemp" +
                ", docPics=$docPics, pointList=${pointList.contentToString()}, " +
                "rotate=$rotate, filterId=$filterId, textContent=$textContent)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass also rejects null, because null?.javaClass is null.
        if (javaClass != other?.javaClass) return false

        other as PicEditData

        if (id != other.id) return false
        if (originPicPath != other.originPicPath) return false
        if (cropedPicPath != other.cropedPicPath) return false
        if (cropedFilterPicPath != other.cropedFilterPicPath) return false
        if (cropedFilterPicPathTemp != other.cropedFilterPicPathTemp) return false
        if (docPics != other.docPics) return false
        if (!pointList.contentEquals(other.pointList)) return false
        if (rotate != other.rotate) return false
        if (filterId != other.filterId) return false
        if (textContent != other.textContent) return false

        return true
    }

    /**
     * The field order here is the wire format that createFromParcel depends on.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(originPicPath)
        out.writeString(cropedPicPath)
        out.writeString(cropedFilterPicPath)
        out.writeString(cropedFilterPicPathTemp)
        // DocPics writes itself inline, with no type header, so the reader must call its creator
        // at exactly this position.
        docPics.writeToParcel(out, flags)
        val size = pointList.size
        // A length prefix comes before the points. For an empty list the range 0..-1 is empty, so
        // only the 0 is written.
        out.writeInt(size)
        for(index in 0..size - 1){
            out.writeParcelable(pointList[index], flags)
        }
        out.writeInt(rotate)
        out.writeInt(filterId)
        // textContent may be null. readString returns that null, which is why only this field is
        // read without a cast.
        out.writeString(textContent)
    }

    companion object CREATOR : Parcelable.Creator<PicEditData> {
        override fun createFromParcel(parcel: Parcel): PicEditData {
            // The four path strings are always written as non-null values, so each readString
            // result is cast to String.
            return PicEditData(
                parcel.readInt(),
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcelableCreator<DocPics>().createFromParcel(parcel),
                Array(parcel.readInt(), {
                    // Array(size) calls this lambda once for each index, reading the points back
                    // in the order they were written.
                    parcel.readParcelable<Point>(PicEditData::class.java.classLoader)
                }) as Array<Point>,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PicEditData?> {
            return arrayOfNulls(size)
        }

        /**
         * Builds a new instance that shares the same docPics object and the same pointList array
         * reference. The bitmaps and flags start at their defaults, so callers such as setMode
         * must copy bitmaps over themselves.
         */
        fun copy(data: PicEditData) : PicEditData{
            return PicEditData(
                data.id,
                data.originPicPath,
                data.cropedPicPath,
                data.cropedFilterPicPath,
                data.cropedFilterPicPathTemp,
                data.docPics,
                data.pointList,
                data.rotate,
                data.filterId,
                data.textContent
            )
        }
    }
}
