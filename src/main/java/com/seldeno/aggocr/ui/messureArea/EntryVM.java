/*
 * A view model whose refresh does nothing when called.
 */
package com.seldeno.aggocr.ui.messureArea;

import com.seldeno.lib_base.base.BaseViewModel;

public final class EntryVM extends BaseViewModel {

    @Override
    public final void refresh() {
    }
}
