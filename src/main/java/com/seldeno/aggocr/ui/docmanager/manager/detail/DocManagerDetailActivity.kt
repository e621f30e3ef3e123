/*
 * Shows one document's pages in a list and lets the user rename the document, reorder pages by
 * dragging, select pages to delete or share, open pages in the editor, and share them as a PDF or
 * as images. initView reads the document id, wires every listener and asks the view model to load.
 * The docLiveData observer then fills the adapter from viewModel.shareItems, and bus events
 * trigger a reload. Selection and edit mode live in picsAdapter, and updateEditMode and
 * updateSelectCount keep the bars in step with it. Sharing collects paths into shareImgList before
 * showing the lazily built shareDialog.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.databinding.ActivityDocManagerDetailBinding
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.edit.PicsEditActivity
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.EditTextDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.collectMain
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.ext.showLoading
import com.seldeno.quickocr.R
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.share.ShareUtils

class DocManagerDetailActivity :
    BaseVMBActivity<DocManagerDetailViewModel, ActivityDocManagerDetailBinding>(R.layout.activity_doc_manager_detail) {

    var pendingTimeMillis: Long = 0
    /**
     * Read from the "key_doc_id" extra in initView, 0 when the extra is missing, and used for
     * loading and renaming.
     */
    var docId: Int = 0
    val picsAdapter = DocManagerDetailPicsAdapter()
    /**
     * Keeps the observer from tracking the file-list event more than once per instance, while
     * onResume still tracks it on every resume.
     */
    private var statsReported = false

    override fun initView() {
        docId = intent.getIntExtra("key_doc_id", 0)

        //避免RecyclerView Adapter的局部刷新闪烁问题
        val itemAnimator = DefaultItemAnimator()
        itemAnimator.supportsChangeAnimations = false
        mBinding.recyclerView.itemAnimator = itemAnimator
        mBinding.recyclerView.adapter = picsAdapter


        mBinding.addButton.setOnClickListener {
            gotoStart()
        }



        // Passes true as shareAll, while the selection bar's share button below passes false.
        mBinding.detailBottom.shareLayout.setOnClickListener {
            getSelectList(true)
        }
        mBinding.detailCheckBottom.shareButton.setOnClickListener {
            getSelectList(false)
        }

        // A null document closes the screen, and so does a loaded document whose shareItems list
        // is empty.
        viewModel.docLiveData.observe(this) {
            if (it == null) {
                finish()
                return@observe
            }
            LogUtil.d("load data success pics size = ${it.pics.size}")
            if (viewModel.shareItems.isEmpty()) {
                finish()
                return@observe
            }

            if (!statsReported) {
                statsReported = true
                UmengUtil.trackFileListEvent(docType, 1)
            }
            // Shown for type 1 documents, or for any document with at least one page whose
            // textContent is non-null; e.g. a type 0 document with one recognized page shows the
            // tips. Nothing here hides the tips again.
            val isShowIdentification = if (viewModel.docLiveData.value != null) {
                viewModel.docLiveData.value!!.doc.type == 1 ||
                    viewModel.docLiveData.value?.pics?.any { pics -> pics.textContent != null } == true
            } else {
                false
            }
            if (isShowIdentification) {
                mBinding.tipsView.visibility = View.VISIBLE
            }

            picsAdapter.setList(viewModel.shareItems)
            picsAdapter.notifyDataSetChanged()

            mBinding.nameText.text = it.doc.name
        }


        // Built once per activity; confirming with empty text does nothing, otherwise the name is
        // saved and the title updated at once without waiting for a reload.
        val dialog = EditTextDialog(this)
        renameDialog = dialog
        dialog.content = "重命名"
        dialog.setOnConfirmListener(object : EditTextDialog.OnEditConfirmListener {
            override fun onCancel() {}
            override fun onConfirm(content: String) {
            if (content.isNullOrEmpty()) {
                return
            }
            viewModel.setDocName(docId, content)
            mBinding.nameText.text = content
        }})

        val footerView = LayoutInflater.from(this).inflate(R.layout.footer_doc_pic_detail, null, false)
        picsAdapter.addFooterView(footerView)

        // The edit_text child always opens the editor, while a tap on pics_item only toggles
        // selection in edit mode.
        picsAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.edit_text -> {
                    startPicsEdit(position)
                }
                R.id.pics_item -> {
                    if (picsAdapter.editMode) {
                        picsAdapter.toggleSelection(position)

                        updateSelectCount()
                    }
                }
            }
        }

        // In edit mode a tap toggles that page's selection and refreshes the count; otherwise it
        // opens the editor at that page.
        picsAdapter.setOnItemClickListener { _, _, position ->
            if (picsAdapter.editMode) {
                picsAdapter.toggleSelection(position)

                updateSelectCount()
            } else {
                startPicsEdit(position)
            }
        }


        picsAdapter.draggableModule.isDragEnabled = true
        picsAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                // 开始拖动（长按）：进入选择模式并选中该页
                DocManagerDragListener(this@DocManagerDetailActivity).onItemDragStart(pos)
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
                // 拖动过程中
            }

            // Every page gets its current list index as position and is saved, not only the moved
            // one; e.g. dragging the third of three pages to the top saves it as 0 and the other
            // two as 1 and 2.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                // 拖动结束，按新顺序保存
                for (index in picsAdapter.data.indices) {
                    val docPics = picsAdapter.data[index].docPics
                    docPics.position = index

                    viewModel.updateDocPics(docPics)
                }
            }
        })

        // 点击名称时弹出重命名对话框; the title-bar button switches page selection on and off.
        val renameClickListener = View.OnClickListener { renameDialog?.show() }
        mBinding.nameText.setOnClickListener(renameClickListener)
        mBinding.shareButton.setOnClickListener(DocManagerDetailClickListener(1, this))
        // clearSelection runs before updateEditMode so the bars follow the adapter's editMode as
        // it stands after clearing.
        mBinding.selectBar.titleClose.setOnClickListener {
            picsAdapter.clearSelection()
            updateEditMode()
        }
        mBinding.selectBar.checkAll.setOnClickListener {
            // With all pages selected this unselects them; with any fewer, e.g. 3 of 5, it selects
            // all.
            if (picsAdapter.selectedCount == picsAdapter.data.size) {
                picsAdapter.unselectAll()
            } else {
                picsAdapter.selectAll()
            }
            picsAdapter.notifyDataSetChanged()
            updateSelectCount()
        }
        mBinding.detailBottom.editPicLayout.setOnClickListener {
            // With no pages nothing opens; otherwise the editor starts at the first page.
            if (picsAdapter.data.isNullOrEmpty()) {
                return@setOnClickListener
            }

            startPicsEdit(0)
        }
        // Asks before the selected pages are deleted.
        mBinding.detailCheckBottom.deleteButton.setOnClickListener(DocManagerDetailClickListener2(3, this))
        mBinding.detailBottom.addPicLayout.setOnClickListener {
            gotoStart()
        }
        // Opens the recognized text of this document.
        mBinding.tipsView.setOnClickListener(DocManagerDetailClickListener2(0, this))
        // Initial load; the two bus observers below reload the same document after pages are added
        // or edited, bound to this activity's lifecycle.
        viewModel.getDocData(docId)


        LiveEventBus.get("event_add_pics", Int::class.java).observe(this) {
            viewModel.getDocData(docId)
        }

        LiveEventBus.get("event_edit_pics_success", Int::class.java).observe(this) {
            viewModel.getDocData(docId)
        }
    }

    override fun onBackPressed() {
        // In edit mode Back leaves the selection instead of closing the screen.
        if (picsAdapter.editMode) {
            picsAdapter.clearSelection()
            updateEditMode()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * In edit mode the add button and normal bottom bar become INVISIBLE and keep their space;
     * outside it the selection bars become GONE. The count is refreshed last in both cases.
     */
    fun updateEditMode() {
        if (picsAdapter.editMode) {
            mBinding.selectBar.rootLayout.visibility = View.VISIBLE
            mBinding.detailCheckBottom.rootLayout.visibility = View.VISIBLE
            mBinding.addButton.visibility = View.INVISIBLE

            mBinding.detailBottom.rootLayout.visibility = View.INVISIBLE
        } else {
            mBinding.selectBar.rootLayout.visibility = View.GONE
            mBinding.detailCheckBottom.rootLayout.visibility = View.GONE
            mBinding.addButton.visibility = View.VISIBLE

            mBinding.detailBottom.rootLayout.visibility = View.VISIBLE
        }

        updateSelectCount()
    }

    override fun onResume() {
        super.onResume()
        // If the document has not loaded yet, docType reports -1 here.
        UmengUtil.trackFileListEvent(docType, 1)
    }

    // The camera adds pages to this document.
    private fun gotoStart() {
        DocManagerDetailClickListener(3, this).onClick(null)
    }

    fun startPicsEdit(position: Int) {
        // All pages of the document are copied, not only selected ones, and position indexes into
        // that copy.
        val list = ArrayList<DocPics>()
        for (entity in viewModel.docLiveData.value?.pics.orEmpty()) {
            list.add(entity)
        }
        // Type 0 opens document editing; any other type, or no loaded document, opens text
        // editing.
        val isEditDocMode = viewModel.docLiveData.value?.doc?.type == 0
        val action = if (isEditDocMode) "action_edit_doc" else "action_edit_txt"
        val intent = Intent()
        intent.putExtra("key_pics_params", list)
        intent.putExtra("key_pics_index_params", position)
        intent.putExtra("key_action", action)
        intent.setClass(this, PicsEditActivity::class.java)
        startActivity(intent)
    }

    // -1 until a document has been loaded.
    val docType: Int
        get() = viewModel.docLiveData.value?.doc?.type ?: -1

    /**
     * Built on first use. typeThree merges the collected images into a PDF named after the current
     * title and hands the result to OpenFileCollector with the chosen mode; typeFour shares the
     * images in the way mode picks. An empty list or any other type does nothing.
     */
    private val shareDialog: ShareFileDialog by lazy {
        val dialog = ShareFileDialog(this, 1)
        dialog.onShareTypeSelected = { type, mode ->
            val images = shareImgList
            if (images.isNotEmpty()) {
                if (type == AppConst.typeThree) {
                    showLoading(getString(R.string.loading))
                    // 合并图片为 PDF
                    viewModel.imageToPdf(images, mBinding.nameText.text.toString())
                        .collectMain(this, OpenFileCollector<String>(mode, this))
                } else if (type == AppConst.typeFour) {
                    if (mode == AppConst.modeOne) {
                        ShareUtils.shareImageToWeChat(this, shareImgList)
                    } else if (mode == AppConst.modeTwo) {
                        ShareUtils.shareImages(this, shareImgList)
                    } else if (mode == AppConst.modeThree) {
                        ShareUtils.shareMultipleImages(this, shareImgList, null, null)
                    }
                }
            }
        }
        dialog
    }

    /**
     * E.g. 2 of 4 pages selected gives "已选2项", the label "全选" and both buttons enabled; with 0
     * pages and 0 selected the counts match, so the label reads "取消全选" and both buttons are
     * disabled.
     */
    fun updateSelectCount() {
        mBinding.selectBar.checkCount.text = "已选${picsAdapter.selectedCount}项"
        if (picsAdapter.selectedCount == picsAdapter.data.size) {
            mBinding.selectBar.checkAll.text = "取消全选"
        } else {
            mBinding.selectBar.checkAll.text = "全选"
        }

        if (picsAdapter.selectedCount > 0) {
            mBinding.detailCheckBottom.deleteButton.setEnable(true)
            mBinding.detailCheckBottom.shareButton.setEnable(true)
        } else {
            mBinding.detailCheckBottom.deleteButton.setEnable(false)
            mBinding.detailCheckBottom.shareButton.setEnable(false)
        }
    }


    /**
     * Filled by getSelectList and read by the share dialog callback, so it holds the paths of the
     * last share request.
     */
    private val shareImgList: MutableList<String> by lazy {
        ArrayList()
    }

    /**
     * Walks the adapter by index and keeps the DocPics of each selected row, in list order.
     */
    private fun getSelectedItems(): List<DocPics> {
        val selectedItems = mutableListOf<DocPics>()

        for (index in picsAdapter.data.indices) {
            if (picsAdapter.isSelected(index)) {
                selectedItems.add(picsAdapter.data[index].docPics)
            }
        }
        return selectedItems
    }

    fun getSelectList(shareAll: Boolean) {
        // A still-running earlier request is cancelled, so only the latest collection can open the
        // dialog.
        val job = selectJob
        if (job != null && !job.isCancelled) {
            job.cancel()
        }
        selectJob = lifecycleScope.launch {
            // Each non-empty emission replaces the whole list and shows the dialog; null or empty
            // emissions are skipped.
            viewModel.getSelectDocList(shareAll).collect { list ->
                if (list.isNullOrEmpty()) {
                    return@collect
                }

                shareImgList.clear()
                shareImgList.addAll(list)
                shareDialog.show()
            }
        }
    }

    override fun isDarkFont(): Boolean = true
    override fun getStatusBarView(): View = mBinding.vStatusbar

    /**
     * Null until initView creates the dialog, so the name click uses a safe call.
     */
    var renameDialog: EditTextDialog? = null

    private var selectJob: Job? = null

    companion object Launcher {
        const val dummyIndex = 0

        /**
         * Puts the id under the same "key_doc_id" key that initView reads.
         */
        fun start(context: Context, id: Int) {
            Intent(context, DocManagerDetailActivity::class.java).apply {
                putExtra("key_doc_id", id)
                context.startActivity(this)
            }
        }
    }

}
