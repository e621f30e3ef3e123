/*
 * Holds typed references to the main screen's bottom delete bar, bottom navigation, a placeholder
 * view and a view pager that cannot be swiped, which a subclass passes in once.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.seldeno.aggocr.widget.MainBottomDelete;
import com.seldeno.aggocr.widget.MainBottomNavigation;
import com.seldeno.aggocr.widget.NonSwipeableViewPager;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final MainBottomDelete bottomDelete;

    @NonNull
    public final MainBottomNavigation bottomNavigation;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final NonSwipeableViewPager viewPager;


    /**
     * The 0 passed to the parent means no observable fields are tracked, and the four views must
     * follow declaration order.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root
        , MainBottomDelete bottomDelete
        , MainBottomNavigation bottomNavigation
        , View placeholderView
        , NonSwipeableViewPager viewPager
    ) {
        super(_bindingComponent, _root, 0);
        this.bottomDelete = bottomDelete;
        this.bottomNavigation = bottomNavigation;
        this.placeholderView = placeholderView;
        this.viewPager = viewPager;
    }

}
