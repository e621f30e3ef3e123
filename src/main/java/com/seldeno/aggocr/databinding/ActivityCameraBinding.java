/*
 * Holds typed references to the camera screen's views, among them a PreviewView, a ViewPager2 and
 * several image, text and layout views, plus a nested binding for a title section. A concrete
 * subclass locates each view and passes it to the one constructor, which stores it. Unlike the
 * other screen bindings, this one tells the base class that it observes one local field. The
 * subclass uses that field to watch the nested title binding for changes.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.seldeno.aggocr.ui.camera.CertificateScanModelView;
import com.seldeno.aggocr.ui.camera.CertificateScanView;
import com.seldeno.aggocr.widget.BadgeView;
import com.seldeno.aggocr.widget.SwipeGestureView;

public abstract class ActivityCameraBinding extends ViewDataBinding {

    @NonNull
    public final BadgeView badgeView;
    @NonNull
    public final ViewPager2 cameraTab;
    @NonNull
    public final CertificateScanView certificateScan;
    @NonNull
    public final CertificateScanModelView certificateScanModel;
    @NonNull
    public final ImageView animImage;
    @NonNull
    public final ImageView lastPicImage;
    @NonNull
    public final ImageView takeImage;
    @NonNull
    public final LinearLayout importPicLayout;
    @NonNull
    public final ConstraintLayout radioLayout;
    @NonNull
    public final TextView multipleRadio;
    @NonNull
    public final TextView multipleRadioView;
    @NonNull
    public final TextView singleRadio;
    /**
     * This field is typed as a plain View, unlike its sibling radio fields, so only View methods
     * are available on it without a cast.
     */
    @NonNull
    public final View singleRadioView;
    @NonNull
    public final ConstraintLayout picsLayout;
    @NonNull
    public final PreviewView cameraPreview;
    @NonNull
    public final SwipeGestureView swipeGesture;
    /**
     * Nested binding for an included layout. The subclass registers it as contained, so it follows
     * this binding's invalidations, rebinds and lifecycle owner.
     */
    @NonNull
    public final ViewCameraTitleBinding titleBinding;
    @NonNull
    public final TextView nextText;

    /**
     * The parameters are positional and must match the order in which the subclass casts its array
     * slots. Neighbours of the same type that are swapped still compile but bind the wrong views.
     */
    public ActivityCameraBinding(Object _bindingComponent, View _root, BadgeView badgeView, ViewPager2 cameraTab, CertificateScanView certificateScan, CertificateScanModelView certificateScanModel, ImageView animImage, ImageView lastPicImage, ImageView takeImage, LinearLayout importPicLayout, ConstraintLayout radioLayout, TextView multipleRadio, TextView multipleRadioView, TextView singleRadio, View singleRadioView, ConstraintLayout picsLayout, PreviewView cameraPreview, SwipeGestureView swipeGesture, ViewCameraTitleBinding titleBinding, TextView nextText) {
        // A local field count of 1 reserves field id 0, which the subclass routes to its
        // title-binding change handler.
        super(_bindingComponent, _root, 1);
        this.badgeView = badgeView;
        this.cameraTab = cameraTab;
        this.certificateScan = certificateScan;
        this.certificateScanModel = certificateScanModel;
        this.animImage = animImage;
        this.lastPicImage = lastPicImage;
        this.takeImage = takeImage;
        this.importPicLayout = importPicLayout;
        this.radioLayout = radioLayout;
        this.multipleRadio = multipleRadio;
        this.multipleRadioView = multipleRadioView;
        this.singleRadio = singleRadio;
        this.singleRadioView = singleRadioView;
        this.picsLayout = picsLayout;
        this.cameraPreview = cameraPreview;
        this.swipeGesture = swipeGesture;
        this.titleBinding = titleBinding;
        this.nextText = nextText;
    }

}
