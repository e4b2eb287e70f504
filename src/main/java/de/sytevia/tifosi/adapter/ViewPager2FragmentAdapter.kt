package de.sytevia.tifosi.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages are served in insertion order; addItem must be called before the pager first asks for the
 * count.
 */
class ViewPager2FragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val pagerItems: MutableList<Pair<String, Fragment>>

    override fun getItemCount(): Int {
        return pagerItems.size
    }

    override fun createFragment(position: Int): Fragment {
        // A new instance of the stored fragment's class each time, since the pager may destroy a
        // page and ask for it again.
        return pagerItems[position].second.javaClass.getDeclaredConstructor().newInstance()
    }

    /**
     * Titles share indices with the fragments, so callers may use the pager position directly.
     */
    fun getTitle(position: Int): String {
        return pagerItems[position].first
    }

    fun addItem(item: Pair<String, Fragment>) {
        pagerItems.add(item)
    }

    init {
        pagerItems = ArrayList()
    }
}
