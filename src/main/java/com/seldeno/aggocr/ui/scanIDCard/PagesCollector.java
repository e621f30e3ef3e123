/*
 * Receives each list of page items from a flow and loads it into the crop activity's adapter. It
 * then sets mode 2, keeps every page offscreen, jumps without animation to the stored position and
 * refreshes the indicator.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import com.seldeno.aggocr.databinding.ActivityIdCardCropBinding;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PagesCollector<T> implements FlowCollector {
    public final IDCardCropAc activity;

    public PagesCollector(IDCardCropAc iDCardCropAc) {
        this.activity = iDCardCropAc;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        List list = (List) obj;
        IDCardCropAc iDCardCropAc = this.activity;
        iDCardCropAc.getAdapter().setList(list);
        iDCardCropAc.getAdapter().setMode(2);
        // The offscreen limit equals the list size, so with five pages all five stay built rather
        // than only the neighbours of the shown page.
        iDCardCropAc.getBinding().viewPager.setOffscreenPageLimit(list.size());
        ActivityIdCardCropBinding binding = iDCardCropAc.getBinding();
        // Runs after setList, so the pager already holds the new items before the jump.
        binding.viewPager.setCurrentItem(iDCardCropAc.getCurrentPosition(), false);
        iDCardCropAc.updatePageIndicator();
        return kotlin.Unit.INSTANCE;
    }
}
