/*
 * Forwards each of the pager's three page-change callbacks, with the arguments untouched, to the
 * MagicIndicator given at construction, so that once this listener is registered on the pager the
 * tab strip scrolls and selects in step with it.
 */
package indicator;

import androidx.viewpager.widget.ViewPager;

import com.seldeno.lib_base.widget.tabs.MagicIndicator;

/**
 * Makes a tab strip follow its pager.
 */
public final class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MagicIndicator magicIndicator;

    public IndicatorPageChangeListener(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset runs from 0 towards 1 as the pager moves from position to the next page.
        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        magicIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        magicIndicator.onPageScrollStateChanged(state);
    }
}
