/*
 * Builds a horizontal pager of news-source tabs, with a TabLayoutMediator that takes each tab's
 * title from the adapter. Which tabs exist depends on AppConfig's ids, on RequestData's Instagram
 * items and on the twitter string resource. The start page is computed separately, so it must stay
 * in step with the order in createAdapterWithTabs.
 */
package de.sytevia.tifosi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.R
import de.sytevia.tifosi.adapter.ViewPager2FragmentAdapter
import de.sytevia.tifosi.network.RequestData

/**
 * Tabs for news sources; which tabs appear depends on AppConfig's ids and loaded Instagram items.
 */
class SectionNewsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_view_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ViewPager2>(R.id.pager).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Pages up to two positions away from the current one stay created, so nearby feeds are
        // not rebuilt on each swipe.
        requireView().findViewById<ViewPager2>(R.id.pager).offscreenPageLimit = 2
        val adapter = createAdapterWithTabs()
        requireView().findViewById<ViewPager2>(R.id.pager).adapter = adapter
        // Both ids are non-blank, so this is always 2: after Highlights and League it lands on
        // Press. The index must follow the tab order built in createAdapterWithTabs.
        val defaultPage = if(AppConfig.leagueId.isNotBlank() && AppConfig.tvId.isNotBlank()) 2
            else if(AppConfig.leagueId.isNotBlank()) 1
            else 0
        // Passing false jumps straight to the start page without a scroll animation.
        requireView().findViewById<ViewPager2>(R.id.pager).setCurrentItem(defaultPage, false)
        // attach() creates one tab per adapter item and labels it through getTitle(position).
        TabLayoutMediator(
            requireView().findViewById(R.id.tabLayout), requireView().findViewById<ViewPager2>(R.id.pager)
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = adapter.getTitle(position)
        }.attach()
    }

    /**
     * The order is Highlights, League, Press, Instagram, Twitter, Facebook and YouTube. Only
     * Press, Facebook and YouTube are always added, so with both ids blank Press sits at index 0.
     */
    private fun createAdapterWithTabs(): ViewPager2FragmentAdapter {
        // Passing the child fragment manager and this fragment's lifecycle makes the pages belong
        // to this fragment.
        val adapter = ViewPager2FragmentAdapter(childFragmentManager, lifecycle)
        if(AppConfig.tvId.isNotBlank()) {
            adapter.addItem(Pair(getString(R.string.highlights), HighlightsFragment()))
        }
        if(AppConfig.leagueId.isNotBlank()) {
            adapter.addItem(Pair(getString(R.string.league), LeagueNewsFragment()))
        }
        adapter.addItem(Pair(getString(R.string.press), NewsFragment()))
        // The list is read once, when the adapter is built, so items that load later add no tab
        // until the view is created again.
        if (RequestData.instagramItems.isNotEmpty()) {
            adapter.addItem(Pair(getString(R.string.instagram), InstagramFragment()))
        }
        // The Twitter tab is left out only when the resource string is exactly the literal "#RWE".
        if("#RWE" != getString(R.string.twitter)) {
            adapter.addItem(Pair(getString(R.string.twitter), TwitterFragment()))
        }
        adapter.addItem(Pair(getString(R.string.facebook), FacebookFragment()))
        adapter.addItem(Pair(getString(R.string.youtube), YoutubeFragment()))
        return adapter
    }
}
