package adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * on item child click listener
 */
public interface OnItemChildClickListener extends com.chad.library.adapter.base.listener.OnItemChildClickListener {
    /**
     * on click
     */
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter,
                          @NonNull View view,
                          int position);
}
