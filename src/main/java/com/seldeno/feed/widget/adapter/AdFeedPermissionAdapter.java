/*
 * Binds a list of texts into item_ad_permission rows, each shown in one TextView with side and
 * bottom spacing, extra top spacing on the first row, and an optional number prefix.
 */
package com.seldeno.feed.widget.adapter;

import Logger.AdLog;

import android.content.Context;
import android.widget.TextView;

import com.seldeno.quickocr.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class AdFeedPermissionAdapter extends BaseQuickAdapter<CharSequence, BaseViewHolder> {
    /**
     * When true, convert prefixes each row with its one-based position and a dot.
     */
    public final boolean showIndex;
    public int firstItemTopPadding = 0;
    public int itemBottomPadding = 0;
    public int itemSidePadding = 0;

    public AdFeedPermissionAdapter(Context context, ArrayList<CharSequence> arrayList, boolean z) {
        super(R.layout.item_ad_permission, arrayList);
        // The three paddings are computed once here from the context and reused for every row.
        this.firstItemTopPadding = AdLog.dpToPx(context, 24.0f);
        this.itemBottomPadding = AdLog.dpToPx(context, 30.0f);
        this.itemSidePadding = AdLog.dpToPx(context, 16.0f);
        this.showIndex = z;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder helper, CharSequence item) {
        // The position comes from the holder, so duplicate texts each get their own padding
        // and number.
        int indexOf = helper.getAdapterPosition() - getHeaderLayoutCount();
        TextView textView = (TextView) helper.getView(R.id.tv_name);
        //第一项设置顶部padding
        if (indexOf == 0) {
            textView.setPadding(itemSidePadding, firstItemTopPadding, itemSidePadding, itemBottomPadding);
        } else {
            textView.setPadding(itemSidePadding, 0, itemSidePadding, itemBottomPadding);
        }
        String textTemp = "";
        if (showIndex) {
            // Example: index 2 with item "Camera" gives "3.Camera"; building a String this way
            // drops any spans the item carried.
            textTemp += (indexOf + 1);
            textTemp += ".";
            textTemp += item;
        } else {
            textTemp += item;
        }
        helper.setText(R.id.tv_name, textTemp);
    }
}
