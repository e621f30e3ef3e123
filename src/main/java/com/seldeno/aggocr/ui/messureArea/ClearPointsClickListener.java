/*
 * Resets the area selection on a throttled click: it empties the point list of the selection view,
 * tells the view's point-change callback about the empty list, redraws, and puts the activity into
 * mode 0. The click is dropped when it comes within 300 ms of the last accepted click of any
 * listener sharing the static timestamp.
 */
package com.seldeno.aggocr.ui.messureArea;

import android.graphics.Point;
import android.view.View;

import app.log.LogUtil;
import kotlin.jvm.functions.Function1;
import com.seldeno.aggocr.widget.SelectRectView;
import com.seldeno.lib_base.ext.ViewExtKt2;
import debug.ClickDebugTracer;

import java.util.List;

public final class ClearPointsClickListener implements View.OnClickListener {

    public final MessureAreaCutAc activity;

    public ClearPointsClickListener(MessureAreaCutAc messureActivity) {
        this.activity = messureActivity;
    }

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logger = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt2.lastClickTime, builder, logger, "ViewExt");
        // Ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - ViewExtKt2.lastClickTime > 300L) {
            SelectRectView areaImg = activity.getBinding().areaImg;
            List<Point> points = areaImg.getPoints();
            // Null or empty points skip clearing and redrawing, but the mode is still reset below.
            if (points != null && !points.isEmpty()) {
                areaImg.getPoints().clear();
                Function1<? super List<Point>, ?> pointChangeAction = areaImg.getPointChangeAction();
                if (pointChangeAction != null) {
                    // Passes the same list just cleared, so the callback sees zero points.
                    pointChangeAction.invoke(areaImg.getPoints());
                }
                areaImg.invalidate();
            }
            activity.setMode(0);
            ViewExtKt2.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
