/*
 * Exposes the camera title bar's views as final fields: the back and flash images, the right-hand
 * text, the status bar spacer view and the title text. A subclass finds the views and hands them
 * to the constructor, which keeps each one as given.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Title bar of the camera screen: back, flash toggle, title and the album button.
 */
public abstract class ViewCameraTitleBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView flashImage;

    @NonNull
    public final TextView rightButton;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final TextView titleText;

    public ViewCameraTitleBinding(Object _bindingComponent, View _root
        , ImageView backButton
        , ImageView flashImage
        , TextView rightButton
        , View statusBarView
        , TextView titleText
    ) {
        // No observable fields are declared, hence the 0.
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.flashImage = flashImage;
        this.rightButton = rightButton;
        this.statusBarView = statusBarView;
        this.titleText = titleText;
    }
}
