/*
 * Defines what a refresh view such as RefreshFooter offers the refresh layout: its View and
 * SpinnerStyle, callbacks as the user drags and releases, refresh start and finish notices, colour
 * theming and attachment to a RefreshKernel. It extends the library's OnStateChangedListener, so
 * every component also hears state changes. Most of the callbacks are limited by @RestrictTo to
 * the library and subclasses.
 */
package app.refresh;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

public interface RefreshComponent extends OnStateChangedListener {

    /**
     * 获取视图
     */
    @NonNull
    View getView();

    /**
     * 获取样式
     */
    @NonNull
    SpinnerStyle getSpinnerStyle();

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onMoving(int extendHeight, float percent, int offset);

    boolean isSupportHorizontalDrag();

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onMoved(boolean isDragging, int extendHeight, int offset, int headerHeight, float percent);

    /**
     * success tells the component whether the refresh succeeded, and the returned int goes back to
     * the layout.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    int onFinish(@NonNull RefreshLayoutProvider layout, boolean success);

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onRefreshStart(@NonNull RefreshLayoutProvider layout, int height, int extendHeight);

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleased(@NonNull RefreshLayoutProvider layout, int height, int extendHeight);

    /**
     * 设置主要颜色
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void setPrimaryColors(@ColorInt int... colors);

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onAttachKernel(@NonNull RefreshKernel kernel, int height, int extendHeight);
}
