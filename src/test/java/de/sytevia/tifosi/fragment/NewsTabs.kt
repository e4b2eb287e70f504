package de.sytevia.tifosi.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import de.sytevia.tifosi.MainActivity
import de.sytevia.tifosi.R
import de.sytevia.tifosi.TestHost
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The News section as its user reaches it: MainActivity, the section's pager, a tab's rows. */
object NewsTabs {

    fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the start's pending work and answers finish before any view is read.
        TestHost.settle()
        return activity
    }

    fun tabTitles(activity: MainActivity): List<String> {
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /** Shows the tab at [position] and waits for its answer. */
    fun open(activity: MainActivity, position: Int): BaseContentFragment {
        // false: no smooth scroll, so the page is current at once and its fragment exists after
        // settling.
        activity.findViewById<ViewPager2>(R.id.pager).setCurrentItem(position, false)
        TestHost.settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        val section = host.childFragmentManager.primaryNavigationFragment as SectionNewsFragment
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which is the
        // position by default.
        return section.childFragmentManager.findFragmentByTag("f$position") as BaseContentFragment
    }

    /** Leaves News for Results and comes back, so the section and its tabs are built anew. */
    fun reenter(activity: MainActivity) {
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        navigation.selectedItemId = R.id.sectionResultsFragment
        // Each switch is run through before the next, so leaving really destroys the section
        // before it is built again.
        shadowOf(Looper.getMainLooper()).idle()
        navigation.selectedItemId = R.id.sectionNewsFragment
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The list's row at [position] as shown, scrolled into view. */
    fun row(fragment: BaseContentFragment, position: Int): View {
        val list = fragment.itemsRecyclerView
        // A row outside the viewport has no view holder; without scrolling and idling the lookup
        // gives null and the !! throws.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Every row's text of view [id]; an ad row gives its own text ("Anzeige"). */
    fun rows(fragment: BaseContentFragment, id: Int): List<String> =
        (0 until fragment.itemsRecyclerView.adapter!!.itemCount).map { text(row(fragment, it), id) }

    fun text(row: View, id: Int): String =
        row.findViewById<TextView?>(id)?.text?.toString() ?: texts(row).joinToString(" ")

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    const val AD = "Anzeige"
}
