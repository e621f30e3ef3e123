/*
 * Gives a document list item's checkbox, thumbnail image and four text views as final fields, each
 * set once from the concrete subclass's constructor arguments.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDocManagerBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView docImg;
    @NonNull
    public final TextView docName;
    @NonNull
    public final TextView docTime;
    @NonNull
    public final TextView docTypeContent;
    @NonNull
    public final TextView picCount;

    /**
     * Four TextView parameters share a type, so only their order ties docName, docTime,
     * docTypeContent and picCount to the right views.
     */
    public ItemDocManagerBinding(Object _bindingComponent, View _root, CheckBox checkBox,
            ImageView docImg, TextView docName, TextView docTime, TextView docTypeContent,
            TextView picCount) {
        // Zero local observable fields are passed to the base class.
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.docImg = docImg;
        this.docName = docName;
        this.docTime = docTime;
        this.docTypeContent = docTypeContent;
        this.picCount = picCount;
    }
}
