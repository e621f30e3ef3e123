/*
 * Holds the single-picture edit screen's crop image view and its included crop-panel binding, both
 * filled once by a concrete subclass.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.pqpo.smartcropperlib.view.CropImageView;

public abstract class ActivityPicsEditSingleBinding extends ViewDataBinding {
    @NonNull
    public final LayoutPicsCropBottomBinding layoutPicsCropBottom;
    @NonNull
    public final CropImageView cropImageView;

    public ActivityPicsEditSingleBinding(Object _bindingComponent, View _root,
                                            LayoutPicsCropBottomBinding layoutPicsCropBottom, CropImageView cropImageView) {
        // One local observable field, matching the single local id 0 that the subclass watches.
        super(_bindingComponent, _root, 1);
        this.layoutPicsCropBottom = layoutPicsCropBottom;
        this.cropImageView = cropImageView;
    }
}
