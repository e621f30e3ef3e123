/*
 * Abstract binding for a screen made of a TitleLayout and a WebView, both handed in by a subclass
 * and kept as final non-null fields. The 0 given to the base class means no observable fields are
 * tracked.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.seldeno.lib_base.widget.TitleLayout;

public abstract class ActivityWebBinding extends ViewDataBinding {

    @NonNull
    public final TitleLayout titleLayout;
    @NonNull
    public final WebView webView;
    public ActivityWebBinding(Object _bindingComponent, View _root, TitleLayout titleLayout,
            WebView webView) {
        super(_bindingComponent, _root, 0);
        this.titleLayout = titleLayout;
        this.webView = webView;
    }
}
