package adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * item click listener
 */
public interface OnItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    /**
     * on click
     */
    void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View
            view, int position);
}
