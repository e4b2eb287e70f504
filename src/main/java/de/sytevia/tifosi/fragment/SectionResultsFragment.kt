/*
 * Builds the pager adapter for the results section with three titled tabs.
 */
package de.sytevia.tifosi.fragment

import androidx.fragment.app.Fragment
import de.sytevia.tifosi.R
import de.sytevia.tifosi.adapter.ViewPager2FragmentAdapter

/**
 * The results section: league table, the matchdays' matches and the live ticker.
 */
class SectionResultsFragment : SectionResultsBaseFragment() {

    /**
     * The order of addItem calls is the tab order: table, matches, live ticker.
     */
    override fun createAdapterWithTabs(): ViewPager2FragmentAdapter {
        val adapter = ViewPager2FragmentAdapter(childFragmentManager, lifecycle)
        adapter.addItem(Pair<String, Fragment>(getString(R.string.table), TableFragment()))
        adapter.addItem(Pair<String, Fragment>(getString(R.string.matches), OpenLigaDBMatchesFragment()))
        adapter.addItem(Pair<String, Fragment>(getString(R.string.liveticker), LivetickerFragment()))
        return adapter
    }
}
