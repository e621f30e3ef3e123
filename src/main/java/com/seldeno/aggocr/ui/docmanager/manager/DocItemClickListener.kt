/*
 * Opens the screen that matches a tapped document's type. Only the document id, and for some types
 * an action flag, travel in the intent. Rows are looked up in the fragment's own docAdapter by
 * position, so that adapter's data must be the list on screen.
 */
package com.seldeno.aggocr.ui.docmanager.manager

import adapter.listener.ItemLongClickListener
import adapter.listener.OnItemClickListener
import android.content.Intent
import android.view.View
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocCountDetailActivity
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocManagerDetailActivity
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocPlantDetailActivity
import com.seldeno.aggocr.ui.messureArea.AreaResultAc
import com.seldeno.aggocr.ui.scanIDCard.IDCardReslutAc
import com.chad.library.adapter.base.BaseQuickAdapter

class DocItemClickListener(val fragment: DocManagerFragment) : OnItemClickListener,
    ItemLongClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ignores the adapter parameter and indexes fragment.docAdapter.data instead. A position
        // outside that list throws.
        val item = fragment.docAdapter.data[position]
        val type = item.docWithPics.doc.type
        val docWithPics = item.docWithPics
        // Type 2 opens count detail, 6 plant detail, 3 area result and 4 or 5 the ID card result.
        // Every other value opens the general detail screen.
        if (type == 2) {
            val context = fragment.requireContext()
            val intent = Intent(context, DocCountDetailActivity::class.java)
            intent.putExtra("key_doc_id", docWithPics.doc.id)
            intent.putExtra("key_action", "action_edit")
            context.startActivity(intent)
        } else if (type == 6) {
            val context = fragment.requireContext()
            val intent = Intent(context, DocPlantDetailActivity::class.java)
            intent.putExtra("key_doc_id", docWithPics.doc.id)
            intent.putExtra("key_action", "action_edit")
            context.startActivity(intent)
        } else if (type == 3) {
            val context = fragment.requireContext()
            val intent = Intent(context, AreaResultAc::class.java)
            // This branch alone passes the id under "KEY_ID" instead of "key_doc_id". The key must
            // stay whatever AreaResultAc reads.
            intent.putExtra("KEY_ID", docWithPics.doc.id)
            intent.putExtra("key_action", "action_edit")
            context.startActivity(intent)
        } else if (type == 4 || type == 5) {
            val context = fragment.requireContext()
            // No key_action extra is sent for the ID card types.
            val intent = Intent(context, IDCardReslutAc::class.java)
            intent.putExtra("key_doc_id", docWithPics.doc.id)
            context.startActivity(intent)
        }else{
            // Uses the activity's start helper instead of building the intent here.
            DocManagerDetailActivity.start(fragment.requireContext(), docWithPics.doc.id)
        }
    }
}
