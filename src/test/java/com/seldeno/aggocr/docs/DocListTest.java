/*
 * Seeds two documents with different save times, starts MainActivity, switches to the Docs tab and
 * reads the text of every row to check order and row contents. It then stops the activity, saves a
 * third document while it is stopped, and resumes it. The same list view must then be refilled
 * with the new document at the top.
 */
package com.seldeno.aggocr.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.aggocr.ui.main.MainActivity;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The Docs tab lists saved documents newest first (name, page count, type label) and reloads when the user returns. */
@RunWith(RobolectricTestRunner.class)
public class DocListTest {

    @Test
    public void docsTabListsNewestFirstAndReloadsOnReturn() throws Exception {
        Docs.backend();
        SpUtils.INSTANCE.putBoolean("privacy_consent_key", true);
        // The database outlives single tests in one JVM, so rows left by other tests are removed
        // before seeding. Without this, their rows could break the ordering checks below.
        Docs.clear();
        // The two save times are 100 000 ms apart, so "newer text" is the later save. Its page
        // counts of 2 and 1 let the "2" cell be traced to the older document.
        Docs.save("older scan", 0, 1_700_000_000_000L, 2);
        Docs.save("newer text", 1, 1_700_000_100_000L, 1);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // Gives the activity's pending work time to run before views are searched.
        Docs.settle(500);
        View root = main.get().getWindow().getDecorView();
        assertTrue(Docs.clickText(root.findViewById(R.id.bottomNavigation), main.get().getString(R.string.main_bottom_tab_1)));
        Docs.settle(500);

        // This reference is kept across the stop and restart, so the final check proves that this
        // same RecyclerView is refilled.
        RecyclerView list = main.get().docManagerFragment.requireView().findViewById(R.id.recycler_view);
        List<String> texts = Docs.rows(list);
        // indexOf gives -1 for a missing row, so the first test guards that "newer text" is
        // present before its position is compared.
        assertTrue(texts.toString(), texts.indexOf("newer text") >= 0 && texts.indexOf("newer text") < texts.indexOf("older scan"));
        assertTrue(texts.toString(), texts.containsAll(List.of("文字识别", "文档扫描", "2", "2023-11-14 22:13:20")));

        // A document saved elsewhere shows once the user comes back to the screen.
        main.pause().stop();
        // Saved while the activity is stopped, so the row can only appear through a reload on
        // restart or resume.
        Docs.save("newest", 0, 1_700_000_200_000L, 1);
        main.restart().start().resume();
        Docs.settle(500);
        texts = Docs.rows(list);
        // Index 0 means the newest document's name is the first text found in the list, ahead of
        // every other row.
        assertEquals(texts.toString(), 0, texts.indexOf("newest"));
    }
}
