/*
 * Supplies a pager with a prebuilt list of fragments, one page per fragment, and titles each page
 * with the name of the channel item at the same index. The page count comes only from the fragment
 * list, so the channel list must hold at least as many items or getPageTitle throws for the extra
 * pages.
 */
package com.seldeno.aggocr.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.eldatix.aasmds.ui.main.BaiduChannelItem;

import java.util.ArrayList;
import java.util.List;

public class BaiduMainViewPagerAdapter extends FragmentStatePagerAdapter {

    public final List<BaiduChannelItem> newsItems;
    public List<Fragment> fragments;

    public BaiduMainViewPagerAdapter(FragmentManager fm, ArrayList<BaiduChannelItem> newsItems, ArrayList<Fragment> fragments) {
        super(fm);
        this.newsItems = newsItems;
        if (this.fragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // The index matches the fragment index, and there is no bounds check here.
        return newsItems.get(position).getName();
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }
}
