/*
 * Abstract binding for the user info screen that keeps five final view references: a TitleLayout,
 * a head image, a name text, and two texts named for account cancellation and logout.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.seldeno.lib_base.widget.TitleLayout;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancellationAccountText;
    @NonNull
    public final TextView logoutText;
    @NonNull
    public final TitleLayout titleLayout;
    @NonNull
    public final ImageView userHeadImage;
    @NonNull
    public final TextView userNameText;
    public ActivityUserInfoBinding(Object _bindingComponent, View _root, TextView cancellationAccountText,
            TextView logoutText, TitleLayout titleLayout, ImageView userHeadImage, TextView userNameText) {
        // The 0 passed to the base class means no observable fields are tracked, so every field
        // here is fixed once at construction.
        super(_bindingComponent, _root, 0);
        this.cancellationAccountText = cancellationAccountText;
        this.logoutText = logoutText;
        this.titleLayout = titleLayout;
        this.userHeadImage = userHeadImage;
        this.userNameText = userNameText;
    }
}
