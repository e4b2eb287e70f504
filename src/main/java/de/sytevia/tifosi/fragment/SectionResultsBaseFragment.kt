/*
 * Base for the results sections. It inflates the shared view-pager layout, installs the adapter a
 * subclass builds and connects the tab titles to it. Unlike the news section, it sets no offscreen
 * limit or start page, so the first tab is shown.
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
import de.sytevia.tifosi.R
import de.sytevia.tifosi.adapter.ViewPager2FragmentAdapter

abstract class SectionResultsBaseFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_view_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ViewPager2>(R.id.pager).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        val adapter = createAdapterWithTabs()
        // The adapter must be set before the mediator attaches, because attach() reads its item
        // count to create the tabs.
        requireView().findViewById<ViewPager2>(R.id.pager).adapter = adapter
        TabLayoutMediator(
            requireView().findViewById(R.id.tabLayout), requireView().findViewById<ViewPager2>(R.id.pager)
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = adapter.getTitle(position)
        }.attach()
    }

    /**
     * Called on every onViewCreated, so each new view gets a newly built adapter and set of pages.
     */
    abstract fun createAdapterWithTabs(): ViewPager2FragmentAdapter
}
