/*
 * A pager adapter that serves fragments and their tab titles from two parallel lists, filled in
 * step by addFragment. getItemPosition makes every page count as changed, so the pager re-creates
 * pages after notifyDataSetChanged.
 */
package com.seldeno.aggocr.ui.main

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.seldeno.lib_base.base.BaseVMBFragment

class HomeFragmentAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {
    /**
     * Index i here matches titles[i]; both lists change only in addFragment, so they stay the same
     * length.
     */
    private val fragments = ArrayList<BaseVMBFragment<*, *>>()

    private val titles = ArrayList<String>()

    fun addFragment(
        fragment: BaseVMBFragment<*, *>,
        title: String,
    ) {
        fragments.add(fragment)
        titles.add(title)
    }

    /**
     * Page count follows the fragment list; adding after the adapter is attached needs
     * notifyDataSetChanged to show up.
     */
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * Only delegates to the default destroy behaviour.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE//返回POSITION_NONE，使notifyDataSetChanged后Fragment强制刷新
    }
}
