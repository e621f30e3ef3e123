/*
 * Inflates dialog_confirm through DataBindingUtil under a plain Application. It checks that each
 * binding field is the very view found by its id in the inflated tree, and that the root maps back
 * to this binding.
 */
package com.seldeno.aggocr;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.seldeno.aggocr.databinding.DialogConfirmBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A layout of res/ inflates, and its binding, made through the app's mapper, holds the views found by the pinned ids. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingPipelineTest {

    @Test
    public void bindingHoldsTheViewsOfItsLayout() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // A null parent and no attaching make the binding's root the layout's own root view.
        DialogConfirmBinding binding = DataBindingUtil.inflate(inflater, com.seldeno.quickocr.R.layout.dialog_confirm, null, false);
        assertNotNull(binding);
        // assertSame rather than equals: the field must hold the same instance that the id finds.
        assertSame(binding.getRoot().findViewById(R.id.btn_ok), binding.okButton);
        assertSame(binding.getRoot().findViewById(R.id.btn_cancel), binding.cancelButton);
        assertSame(binding.getRoot().findViewById(R.id.tv_title), binding.titleText);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}
