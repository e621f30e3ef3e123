/*
 * Closes the given WebDialog when its view is clicked; WebDialog attaches it to the back icon in
 * its title bar.
 */
package com.seldeno.aggocr.ui.web;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final WebDialog webDialog;

    public DismissClickListener(WebDialog webDialog) {
        this.webDialog = webDialog;
    }

    @Override
    public final void onClick(View v) {
        this.webDialog.dismiss();
    }
}
