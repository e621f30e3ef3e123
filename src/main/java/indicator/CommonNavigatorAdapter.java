package indicator;

import android.content.Context;
import android.view.View;

/**
 * Supplies a tab strip's titles: how many, and the title view of each.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract View getTitleView(Context context, int index);

    public abstract void getIndicator();
}
