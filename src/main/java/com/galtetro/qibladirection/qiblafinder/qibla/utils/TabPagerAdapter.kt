/*
 * Feeds ViewPager2 the fragments from a caller-supplied list. The page count is the list size, and
 * each position returns the list's fragment at that index.
 */
package com.galtetro.qibladirection.qiblafinder.qibla.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class  TabPagerAdapter(
    fm: FragmentManager,
    var list: ArrayList<Fragment>,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the existing instance, not a new one. Any position outside the list throws
        // IndexOutOfBoundsException.
        return list[position]
    }
}
