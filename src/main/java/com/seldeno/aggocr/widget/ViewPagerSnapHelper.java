/*
 * Snaps a RecyclerView by one page per fling, as PagerSnapHelper does, and records the last target
 * position in snapPosition, which starts as NO_POSITION.
 */
package com.seldeno.aggocr.widget;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewPagerSnapHelper extends PagerSnapHelper {

    public int snapPosition = RecyclerView.NO_POSITION;

    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        final int targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        // The target is stored even when it is NO_POSITION, so a fling with no target resets
        // snapPosition.
        if (snapPosition != targetSnapPosition) {
            snapPosition = targetSnapPosition;
        }
        return targetSnapPosition;
    }
}
