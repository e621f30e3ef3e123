/*
 * Drives the Baidu news tab from start to end. The splash fetches the news ad code, whose
 * commonSwitch carries the Baidu app id; MainActivity then starts with the news switch on, and the
 * second bottom navigation item brings up BaiduNewsTabsFragment. Channel 1022 is taken through
 * paging, refresh, an offline refresh, show and click reports (kept by the backend as feedback
 * records), removal of an item, and a switch to channel 1001. Helpers find a channel's page among
 * the tab fragment's children, read an item's title, and count matching records.
 */
package com.seldeno.aggocr.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eldatix.aasmds.ui.main.BaiduNewsFragment;
import com.eldatix.aasmds.ui.main.BaiduNewsTabsFragment;
import com.seldeno.aggocr.Screens;
import com.seldeno.aggocr.ui.main.MainActivity;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;

import server.BackendServer;

/** The Baidu news tab, a page per channel under a tab strip, paged ten at a time through the Baidu SDK. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    /**
     * Searches only the fragments already added to the child manager, so it returns null for a
     * channel whose page has not been created.
     */
    private static BaiduNewsFragment channel(BaiduNewsTabsFragment tabs, int id) {
        for (Fragment f : tabs.getChildFragmentManager().getFragments())
            if (f instanceof BaiduNewsFragment && ((BaiduNewsFragment) f).getChannelId() == id) return (BaiduNewsFragment) f;
        return null;
    }

    private static String title(BaiduNewsFragment f, int i) {
        return f.adapter.getData().get(i).getTitle();
    }

    /**
     * Counts records whose content is mainBaiduNews with the given type (show or click) and
     * contact (news or ad), which keeps news items and ads apart.
     */
    private static long records(BackendServer backend, String type, String contact) {
        return backend.feedbackRecords().stream().filter(r -> type.equals(r.get("type")) && contact.equals(r.get("contact"))
                && "mainBaiduNews".equals(r.get("content"))).count();
    }

    @Test
    public void newsTabPagesRefreshesReportsAndRemoves() throws Exception {
        BackendServer backend = Screens.backend();
        SpUtils.INSTANCE.putBoolean("privacy_consent_key", true);
        SpUtils.INSTANCE.putBoolean("ocr_all_ad_switch", true);
        // the splash prefetches the news ad code, whose configuration carries the Baidu app id
        backend.putAd("ocr_bottom_toutiao_code", com.google.gson.JsonParser.parseString("{\"id\":7,\"adsCode\":\"ocr_bottom_toutiao_code\","
                + "\"resource\":4,\"commonSwitch\":[{\"resource\":4,\"appId\":\"BAIDU_APP\"}]}").getAsJsonObject());
        // The splash run fetches the news ad code configured above.
        Ads.startSplash();
        Screens.settle(1000);
        // Both switches are written after the splash, so values the splash saved from the server
        // do not replace them.
        SpUtils.INSTANCE.putBoolean("ocr_all_ad_switch", true); // the server's switches arrived with the splash
        SpUtils.INSTANCE.putBoolean("ocr_bottombar_news_switch", true);
        FragmentActivity main = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((ViewGroup) main.findViewById(R.id.bottomNavigation)).getChildAt(1).performClick();
        Screens.settle(800);

        BaiduNewsTabsFragment tabs = null;
        // If several BaiduNewsTabsFragment instances are present, the last one found is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof BaiduNewsTabsFragment) tabs = (BaiduNewsTabsFragment) f;
        assertNotNull(tabs);
        List<String> texts = Screens.texts(tabs.requireView());
        assertTrue(texts.toString(), texts.containsAll(List.of("推荐", "娱乐", "体育", "财经", "科技")));

        // the first channel shows its first ten items
        BaiduNewsFragment first = channel(tabs, 1022);
        // Ten items per page. The tenth item (index 9) has an ad logo URL ending in BAIDU_APP, the
        // app id from the fetched configuration.
        assertEquals(10, first.adapter.getData().size());
        assertEquals("Channel 1022 page 1 item 1", title(first, 0));
        assertTrue(first.adapter.getData().get(9).getAdLogoUrl().endsWith("/BAIDU_APP"));

        // load more appends the next ten
        first.adapter.getLoadMoreModule().loadMoreToLoading();
        Screens.settle(500);
        // Page two is appended after page one: 20 items, with index 10 as the first item of page
        // 2.
        assertEquals(20, first.adapter.getData().size());
        assertEquals("Channel 1022 page 2 item 1", title(first, 10));

        // pull to refresh starts again from page one, and the spinner stops
        first.getBinding().refreshLayout.autoRefresh();
        Screens.settle(2000);
        // The refresh drops from 20 items back to page one's 10. isOpening false means the spinner
        // has closed.
        assertEquals(10, first.adapter.getData().size());
        assertFalse(first.getBinding().refreshLayout.getState().isOpening);

        // an error (no network) stops the spinner too and keeps the list
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        first.getBinding().refreshLayout.autoRefresh();
        Screens.settle(2000);
        assertFalse(first.getBinding().refreshLayout.getState().isOpening);
        // The failed refresh keeps the existing ten items.
        assertEquals(10, first.adapter.getData().size());
        Shadows.shadowOf(cm).setActiveNetworkInfo(net);
        // load more after the failed refresh appends page two
        first.adapter.getLoadMoreModule().loadMoreToLoading();
        Screens.settle(500);
        // Load more still brings page 2 at index 10, so the failed refresh left paging where it
        // was.
        assertEquals("Channel 1022 page 2 item 1", title(first, 10));

        // shown items and taps are reported, news and ads apart; "×" removes an item
        RecyclerView list = first.getBinding().recyclerView;
        // Measuring and laying out at 1080×600 attaches visible rows, which must happen before
        // show reports arrive.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        Screens.settle(800);
        assertTrue(records(backend, "show", "news") > 0);
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        Screens.settle(800);
        assertEquals(1, records(backend, "click", "news"));
        int size = first.adapter.getData().size();
        // Removing row 0 with its × shortens the list by one and moves page 1's item 2 to index 0.
        Ads.find(row, "×").performClick();
        Screens.settle(300);
        assertEquals(size - 1, first.adapter.getData().size());
        assertEquals("Channel 1022 page 1 item 2", title(first, 0));
        // No ad show is reported while only the first rows are laid out.
        assertEquals(0, records(backend, "show", "ad"));
        // The ad was at index 9; after the removal it sits at index 8.
        list.scrollToPosition(8); // the page's ad
        list.layout(0, 0, 1080, 600);
        Screens.settle(800);
        assertTrue(records(backend, "show", "ad") > 0);

        // a tap on another title opens that channel's page, which loads its own first ten
        Ads.find(tabs.requireView(), "娱乐").performClick();
        Screens.settle(800);
        // The second title, 娱乐, is pager index 1.
        assertEquals(1, ((ViewPager) tabs.getBinding().viewPager).getCurrentItem());
        BaiduNewsFragment second = channel(tabs, 1001);
        // The new channel 1001 loads its own first page of ten items.
        assertEquals(10, second.adapter.getData().size());
        assertEquals("Channel 1001 page 1 item 1", title(second, 0));
    }
}
