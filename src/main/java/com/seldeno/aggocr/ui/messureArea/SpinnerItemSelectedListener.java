/*
 * Forwards a spinner selection to the line width dialog as a one-based number.
 */
package com.seldeno.aggocr.ui.messureArea;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
  public final WidthLineDialog owner;

  public SpinnerItemSelectedListener(WidthLineDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Spinner positions start at 0, so the first entry arrives as 1.
    owner.onPositionSelected(position + 1);
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parent) {
  }
}
