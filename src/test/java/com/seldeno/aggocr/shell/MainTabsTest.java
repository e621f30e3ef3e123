/*
 * Drives Main's bottom navigation and the Docs list's check mode through Robolectric. The helper
 * main writes the news switch before each start, because that switch sets whether the bar has 3 or
 * 4 items. tap clicks a bar child by position and lets the app settle. One document is inserted
 * into the app database first, so the Docs list has a row to long-press.
 */
package com.seldeno.aggocr.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.ui.docmanager.db.AppDatabase;
import com.seldeno.aggocr.ui.docmanager.db.Doc;
import com.seldeno.aggocr.ui.main.MainActivity;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Main: the bottom bar switches Home/Docs/Mine (News only with both switches); a long press in Docs shows the batch-delete bar, back hides it. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Written before the start, so each new Main is built with the given value: false gives 3 bar
     * items, true gives 4.
     */
    private static Activity main(boolean news) throws Exception {
        SpUtils.INSTANCE.putBoolean("ocr_bottombar_news_switch", news);
        return Shell.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Bar children are addressed by position, and the asserts show that position and pager index
     * agree in both layouts; 400 ms lets the page switch finish.
     */
    private static void tap(Activity main, int index) throws Exception {
        ((ViewGroup) main.findViewById(R.id.bottomNavigation)).getChildAt(index).performClick();
        Shell.settle(400);
    }

    @Test
    public void bottomBarSwitchesTabsAndDocsCheckModeShowsTheDeleteBar() throws Exception {
        Shell.backend();
        SpUtils.INSTANCE.putBoolean("privacy_consent_key", true);
        SpUtils.INSTANCE.putBoolean("ocr_all_ad_switch", true);
        // The insert runs on its own thread and is joined, so the row exists before Main loads its
        // list.
        Thread insert = new Thread(() -> AppDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication())
                .insert(new Doc(0, "doc", 0, System.currentTimeMillis()), new ArrayList<>()));
        insert.start();
        insert.join();

        Activity main = main(false);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.bottomNavigation)).getChildCount());
        tap(main, 2);
        assertEquals(2, pager.getCurrentItem());
        tap(main, 1);
        assertEquals(1, pager.getCurrentItem());

        // The list is found through the pager and laid out at 1080 x 1920 by hand, so position 0
        // has a bound view holder to long-press.
        RecyclerView docs = pager.findViewById(R.id.recycler_view);
        docs.measure(0, 0);
        docs.layout(0, 0, 1080, 1920);
        // A long press on the first document enters check mode, which shows the batch-delete bar.
        docs.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Shell.settle(300);
        View bar = main.findViewById(R.id.bottomDelete);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Back in check mode only leaves check mode: the bar goes away and Main is not finishing.
        main.onBackPressed();
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(main.isFinishing());

        // A second Main is started in the same test with news on; index 2 still maps to pager item
        // 2.
        Activity withNews = main(true);
        assertEquals(4, ((ViewGroup) withNews.findViewById(R.id.bottomNavigation)).getChildCount());
        tap(withNews, 2);
        assertEquals(2, ((ViewPager) withNews.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
