/*
 * Holds typed references to the feedback screen's views: two text inputs, a submit text view, a
 * history row, a telephone-service row, a red-dot view, a new-message text and a title bar. A
 * subclass finds the views in the inflated layout and passes them to the constructor, which stores
 * each once in a final field marked non-null.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.seldeno.lib_base.widget.TitleLayout;

/**
 * Callers reach the views through these public final fields instead of looking them up by ID.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText contentInput;

    @NonNull
    public final ConstraintLayout feedbackHistoryLayout;

    @NonNull
    public final View newMessageRedPoint;

    @NonNull
    public final TextView newMessageText;

    @NonNull
    public final AppCompatEditText phoneNumberInput;

    @NonNull
    public final TextView submitFeedbackButton;

    @NonNull
    public final ConstraintLayout telephoneServiceLayout;

    @NonNull
    public final TitleLayout titleLayout;


    /**
     * Passes 0 to the parent as the number of observable local fields, since none are watched.
     * Arguments must arrive in declaration order: several share a type, so a swapped pair would
     * still compile but bind the wrong view.
     */
    public ActivityFeedbackBinding(Object _bindingComponent, View _root
        , AppCompatEditText contentInput
        , ConstraintLayout feedbackHistoryLayout
        , View newMessageRedPoint
        , TextView newMessageText
        , AppCompatEditText phoneNumberInput
        , TextView submitFeedbackButton
        , ConstraintLayout telephoneServiceLayout
        , TitleLayout titleLayout
    ) {
        super(_bindingComponent, _root, 0);
        this.contentInput = contentInput;
        this.feedbackHistoryLayout = feedbackHistoryLayout;
        this.newMessageRedPoint = newMessageRedPoint;
        this.newMessageText = newMessageText;
        this.phoneNumberInput = phoneNumberInput;
        this.submitFeedbackButton = submitFeedbackButton;
        this.telephoneServiceLayout = telephoneServiceLayout;
        this.titleLayout = titleLayout;
    }

}
