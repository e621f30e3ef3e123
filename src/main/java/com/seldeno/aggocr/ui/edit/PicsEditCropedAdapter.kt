/*
 * RecyclerView adapter that shows each page either as an editable crop view over the original
 * bitmap or as the cropped result, depending on one adapter-wide mode. Edits flow back into
 * PicEditData: dragging updates pointList, and rotation or full-crop requests set on the item are
 * applied and cleared on the next bind. setMode snapshots every item before editing so that
 * isChanged can detect edits.
 */
package com.seldeno.aggocr.ui.edit

import android.graphics.Point
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import app.log.LogUtil
import com.seldeno.aggcv.BitmapUtil
import com.seldeno.lib_base.BaseApp
import com.seldeno.quickocr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.pqpo.smartcropperlib.view.CropImageView

class PicsEditCropedAdapter :
    BaseQuickAdapter<PicEditData, BaseViewHolder>(R.layout.item_pics_edit_croped, null) {
    private val tag: String = PicsEditCropedAdapter::class.java.name
    private val maxWidth: Int =
        BaseApp.appContext.resources.displayMetrics.widthPixels
    private val marginWidth: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 50f, BaseApp.appContext.resources.displayMetrics
    ).toInt()
    /**
     * Shared by all rows. Only MODE_EDIT shows the crop view; any other value shows the cropped
     * image.
     */
    private var mode = MODE_NORMAL

    override fun convert(holder: BaseViewHolder, item: PicEditData) {
        LogUtil.logDebug(tag, "item id = " + item.id + " rotate = " + item.rotate
                + "  filterId = " + item.filterId)
        val cropImageView = holder.getView(R.id.iv_oringin) as CropImageView
        val croppedImageIv = holder.getView(R.id.iv_croped) as ImageView
        cropImageView.setImageBitmap(item.originBitmap)
        LogUtil.logDebug(tag, "item.pointList = " +item.pointList)
        // An empty point list means no crop was detected, so the crop frame covers the whole
        // image.
        if(item.pointList.size != 0) {
            try {
                // If the view rejects the points, the exception is printed and binding continues.
                cropImageView.setCropPoints(item.pointList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else{
            cropImageView.setFullImgCrop()
        }
        // This runs after the points are applied, so it overrides them. The full-image points are
        // read back into the item so the data matches the view, and the flag is cleared so the
        // reset happens only once.
        if(item.fullImgCrop){
            cropImageView.setFullImgCrop()
            val pointList: Array<Point> = cropImageView.cropPoints
            item.pointList = pointList
            item.fullImgCrop = false
        }
        // The listener is replaced on every bind, so a recycled view always writes into the item
        // it currently shows.
        cropImageView.setOnPointChangeListener { points -> item.pointList = points }
        croppedImageIv.setImageBitmap(item.cropedBitmap)
        if (mode == MODE_EDIT) {
            cropImageView.visibility = View.VISIBLE
            croppedImageIv.visibility = View.GONE
        } else {
            cropImageView.visibility = View.GONE
            croppedImageIv.visibility = View.VISIBLE
        }
        // Only ±90 triggers a rotation: -90 rotates left with PicEditRotateListener, and 90
        // rotates right with PicEditDataRotateListener. The value is reset so a later rebind does
        // not rotate again.
        if(item.pendingRotate == 90 || item.pendingRotate == -90){
            if(item.pendingRotate < 0){
                cropImageView.rotateLeft(PicEditRotateListener(item))
            }else{
                cropImageView.rotateRight(PicEditDataRotateListener(item))
            }
            item.pendingRotate = 0
        }

    }

    /**
     * 切换裁边模式
     * @param position item 位置
     * @param modeFull 为 true 时按原图识别出的边重新计算裁切点，否则切换为全图裁切
     */
    fun switchCropMode(position: Int, modeFull: Boolean) {
        // With modeFull true, originBitmap must be non-null, or the !! throws. With false, the
        // flag is only set, and convert applies it during the refresh below.
        val picEditData = data[position]
        if (modeFull) {
            data[position].pointList = BitmapUtil.cropToPoints(picEditData.originBitmap!!)
            for(point in data[position].pointList){
                LogUtil.logDebugDefault("switchCropMode = $point")
            }
        } else {
            data[position].fullImgCrop = true
        }
        notifyItemChanged(position)
    }

    /**
     * Any mode other than MODE_NORMAL snapshots every item. The snapshot holds the same bitmap
     * references, so isChanged reports a bitmap change only after a field is reassigned.
     */
    fun setMode(mode: Int) {
        if(mode != MODE_NORMAL){
            data.forEach {
               it.tempData = PicEditData.copy(it)
                it.tempData!!.originBitmap = it.originBitmap
                it.tempData!!.filteredBitmap = it.filteredBitmap
                it.tempData!!.cropedBitmap = it.cropedBitmap
                LogUtil.logDebug(tag, "copyData it.dataTemp = ${it.tempData} ")
            }
        }
        this.mode = mode
        notifyDataSetChanged()
    }

    companion object {
        const val MODE_NORMAL = 0
        const val MODE_EDIT = 2
    }
}
