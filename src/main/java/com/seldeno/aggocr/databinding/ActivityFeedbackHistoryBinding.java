/*
 * Holds typed references to the feedback-history screen's list, back icon, title text and message
 * input, which a subclass passes in once and which stay fixed in final fields.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityFeedbackHistoryBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView historyRecycler;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatEditText sendContentInput;


    /**
     * The 0 passed to the parent means no observable fields are tracked, and the four views must
     * come in declaration order.
     */
    public ActivityFeedbackHistoryBinding(Object _bindingComponent, View _root
        , RecyclerView historyRecycler
        , ImageView backIcon
        , TextView titleText
        , AppCompatEditText sendContentInput
    ) {
        super(_bindingComponent, _root, 0);
        this.historyRecycler = historyRecycler;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.sendContentInput = sendContentInput;
    }

}
