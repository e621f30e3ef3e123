/*
 * Keeps one feed entry and its adapter together so a tap can remove exactly that entry.
 */
package com.seldeno.aggocr.ui.main;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;

// Removes the news item from the adapter's list on click
public final class RemoveNewsClickListener implements View.OnClickListener {
    public final BaiduSdkNewsAdapter adapter;
    public final IBasicCPUData newsItem;

    public RemoveNewsClickListener(BaiduSdkNewsAdapter adapter, IBasicCPUData newsItem) {
        this.adapter = adapter;
        this.newsItem = newsItem;
    }

    @Override
    public final void onClick(View v) {
        adapter.getData().remove(newsItem);
        // Without this refresh the list would still show the removed row.
        adapter.notifyDataSetChanged();
    }
}
