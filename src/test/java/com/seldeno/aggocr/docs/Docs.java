/*
 * Test helper for the docs package. The first block passes calls straight through to Screens. The
 * rest drives views by their text and seeds the database. Documents are written and read through
 * DocManagerRepository's suspend functions, called from Java through blocking, which wraps each
 * call in runBlocking and casts the result. save writes one solid orange JPEG per page into the
 * app's picture cache and stores the paths with a new Doc in one saveDoc call. rows lays a list
 * out at a fixed large size before collecting texts, so RecyclerView binds rows that a
 * screen-sized layout would leave out.
 */
package com.seldeno.aggocr.docs;

import com.seldeno.aggocr.Screens;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.quickocr.R;

import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.ui.docmanager.db.Doc;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Reaches the package-private Screens helper, and puts documents into the app's database through its repository. */
final class Docs {
    private Docs() {}


    static void backend() throws Exception { Screens.backend(); }

    static void settle(long ms) throws Exception { Screens.settle(ms); }

    static <T extends Activity> T start(Intent intent) throws Exception { return Screens.start(intent); }

    static Dialog dialog() throws Exception { return Screens.dialog(); }

    static List<String> texts(View view) throws Exception { return Screens.texts(view); }

    /** Starts MainActivity with consent given and opens its Docs tab; returns the document list. */
    static RecyclerView docsTab(org.robolectric.android.controller.ActivityController<com.seldeno.aggocr.ui.main.MainActivity> main) throws Exception {
        // setup() is called on the given controller, so the caller must hand over a controller
        // that has not been started yet.
        main.setup();
        settle(500);
        com.seldeno.aggocr.ui.main.MainActivity activity = main.get();
        clickText(activity.findViewById(R.id.bottomNavigation), activity.getString(R.string.main_bottom_tab_1));
        settle(500);
        RecyclerView list = activity.docManagerFragment.requireView().findViewById(R.id.recycler_view);
        // Lays the list out once before returning, so its rows are already bound for the caller.
        rows(list);
        return list;
    }

    /** The texts of all rows of a list, laid out tall enough to hold every row. */
    static List<String> rows(View list) throws Exception {
        // An exact 1080 x 20000 px size makes the list bind every row whose heights together fit
        // in 20000 px, not just those a phone-height screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return texts(list);
    }

    /** Clicks the nearest clickable view holding the given text under root. */
    static boolean clickText(View root, String text) {
        // Invisible or gone subtrees are skipped, so a hidden copy of a label is never clicked.
        if (root.getVisibility() != View.VISIBLE) return false;
        // contentEquals compares character content, so styled or spannable text still matches a
        // plain String.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            // Walks up from the matching text view to the first ancestor with a click listener.
            // That view's performClick result is returned even when false, which ends the search.
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            // The search runs depth-first in child order; the first match in that order is clicked
            // and the search stops.
            for (int i = 0; i < g.getChildCount(); i++) if (clickText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Empties the document tables (the database outlives single tests in one JVM). */
    static void clear() throws Exception {
        // The list is read before anything is deleted, and both calls block the test thread until
        // the repository calls finish.
        ArrayList<DocWithPics> all = blocking(c -> DocManagerRepository.INSTANCE.getAllDocWithPics(c));
        blocking(c -> DocManagerRepository.INSTANCE.deleteDocWithPics(all, c));
    }

    /** Saves a document of the given type with one small JPEG per page, as the app's save step does. */
    static DocWithPics save(String name, int type, long time, int pages) throws Exception {
        ArrayList<DocPics> pics = new ArrayList<>();
        // Pages are numbered from 1, and the width grows by 10 per page (page 1: 50 px, page 2: 60
        // px) at a fixed 30 px height. Each page therefore gets its own file name and size.
        for (int i = 1; i <= pages; i++) {
            String path = jpeg(name + "_" + i, 40 + 10 * i, 30);
            // The one file path fills three path arguments, so whichever of them the app reads, it
            // opens the same JPEG.
            pics.add(new DocPics(0, 0, path, path, path, null, i, time, "[]", 0, DocPics.ID_ORIGIN));
        }
        // The Doc is built with id 0. Callers take the id from the DocWithPics returned by
        // saveDoc.
        Doc doc = new Doc(0, name, type, time);
        return blocking(c -> DocManagerRepository.INSTANCE.saveDoc(doc, pics, c));
    }

    static String jpeg(String name, int width, int height) throws Exception {
        // Names are built from the document name and page number, so saving two documents with the
        // same name overwrites the first one's page files.
        File file = new File(AppConst.INSTANCE.getPIC_CACHE_PATH(), name + ".jpg");
        // Creates the cache directory if needed, so the first write into it does not fail.
        file.getParentFile().mkdirs();
        // TYPE_INT_RGB has no alpha channel, which ImageIO's JPEG writer needs to write the image.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, width, height);
        ImageIO.write(image, "jpg", file);
        return file.getAbsolutePath();
    }

    static DocWithPics find(int id) throws Exception {
        return blocking(c -> DocManagerRepository.INSTANCE.getDocWithPics(id, c));
    }

    /**
     * Matches how a Kotlin suspend function is called from Java: the continuation is the extra
     * last parameter, and the result comes back as Object.
     */
    interface Suspend<T> { Object run(kotlin.coroutines.Continuation<? super T> c); }

    @SuppressWarnings("unchecked")
    static <T> T blocking(Suspend<T> body) throws Exception {
        // runBlocking's block is a suspend lambda, seen from Java as a function of scope and
        // continuation. That continuation is passed straight to the repository call. The Object
        // result is cast unchecked to T, so a wrong T only fails where the value is used.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> body.run((kotlin.coroutines.Continuation<? super T>) c));
    }
}
