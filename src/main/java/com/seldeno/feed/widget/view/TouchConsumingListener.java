/*
 * Its onTouch returns true for every event, so a view it is set on never reaches its own
 * onTouchEvent.
 */
package com.seldeno.feed.widget.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 消耗触摸事件，阻止其向上传递。
 */
public final class TouchConsumingListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        //始终返回true，表示消耗事件，不向上层视图传递
        return true;
    }
}
