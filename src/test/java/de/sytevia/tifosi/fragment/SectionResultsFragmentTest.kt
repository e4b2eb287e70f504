/*
 * Drives the Results section through MainActivity. It covers the three pager tabs (table, matches,
 * liveticker), the matchday picker and the banner ads that the tabs place. openResults builds the
 * activity, switches the bottom navigation to Results and the pager to the requested tab, and
 * settles after each step. It then looks up the tab's fragment in the section's child fragment
 * manager. Banner checks read the banner container's child count together with AATKit's
 * auto-reload state for each placement.
 */
package de.sytevia.tifosi.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.taltator.addapptr.AATKit
import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.MainActivity
import de.sytevia.tifosi.Prefs
import de.sytevia.tifosi.R
import de.sytevia.tifosi.TestHost
import de.sytevia.tifosi.TifosiApp
import de.sytevia.tifosi.network.RequestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The Results section as the user reaches it: MainActivity, bottom navigation Results, a pager tab. */
@RunWith(RobolectricTestRunner::class)
class SectionResultsFragmentTest {

    /**
     * openResults sets this field, so tests can pause, resume or destroy the activity later. Every
     * test has to call openResults before using it.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** Starts the app, opens Results and the given tab; returns that tab's fragment. */
    private fun openResults(tab: Int): Fragment {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestHost.settle()
        val activity = controller.get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.sectionResultsFragment
        TestHost.settle()
        activity.findViewById<ViewPager2>(R.id.pager).setCurrentItem(tab, false)
        TestHost.settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        val section = host.childFragmentManager.primaryNavigationFragment as SectionResultsFragment
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" followed by its item id,
        // which here equals the position.
        return section.childFragmentManager.findFragmentByTag("f$tab")!!
    }

    /**
     * The banner container is looked up inside the tab's own view, so each tab's ad slot is
     * checked on its own.
     */
    private fun Fragment.banner() = requireView().findViewById<ViewGroup>(R.id.banner)

    @Test
    fun tableShowsFetchedRowsOwnClubStripesAndEmptyFeedMessage() {
        val table = openResults(0)
        val activity = controller.get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf(R.string.table, R.string.matches, R.string.liveticker).map { activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val list = table.requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView)
        assertEquals(View.VISIBLE, list.visibility)
        // Eighteen rows, one for each team in the table.
        assertEquals(18, list.adapter!!.itemCount)
        // Position 4 holds the own club, which is shown in the accent colour and in bold.
        val own = list.findViewHolderForAdapterPosition(4)!!.itemView
        val team = own.findViewById<TextView>(R.id.tvTeam)
        assertEquals("Hannover 96", team.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.accent), team.currentTextColor)
        assertEquals(Typeface.DEFAULT_BOLD, team.typeface)
        fun background(position: Int) =
            (list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.coTableItem).background as ColorDrawable).color
        // Row backgrounds alternate: even positions are light grey and odd ones white.
        assertEquals(Color.LTGRAY, background(0))
        assertEquals(Color.WHITE, background(1))

        // The feed gave nothing: the next resume shows the empty-feed message instead of the list.
        RequestData.tableProfis.clear()
        // A pause followed by a resume makes the tab read the cleared feed. The list is made
        // INVISIBLE rather than GONE, with the error text shown in its place.
        controller.pause().resume()
        TestHost.settle()
        val error = table.requireView().findViewById<TextView>(R.id.errorTextView)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.error_empty_message), error.text.toString())
        assertEquals(View.INVISIBLE, list.visibility)
    }

    @Test
    fun matchesShowCurrentMatchdayWithResults() {
        val matches = openResults(1)
        val view = matches.requireView()
        // The matches tab opens on the current matchday, here the second.
        assertEquals("2. Spieltag", view.findViewById<Button>(R.id.btMatchdays).text.toString())
        val list = view.findViewById<RecyclerView>(R.id.itemsRecyclerView)
        assertEquals(9, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("FC St. Pauli - VfL Bochum 1848", first.findViewById<TextView>(R.id.tvMatch).text.toString())
        assertEquals("2:2 (1:0)", first.findViewById<TextView>(R.id.tvResult).text.toString())
    }

    @Test
    fun matchdayDialogPreselectsMatchdayMinusOneAndLoadsItemPlusOne() {
        val view = openResults(1).requireView()
        val button = view.findViewById<Button>(R.id.btMatchdays)
        button.performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's checked index is the matchday minus one. For matchday 2 that is index 1,
        // and picking index 2 below loads matchday 3.
        assertEquals(1, dialog.listView.checkedItemPosition)

        dialog.listView.performItemClick(null, 2, 2L)
        TestHost.settle()
        assertFalse(dialog.isShowing)
        assertEquals("3. Spieltag", button.text.toString())
        val first = view.findViewById<RecyclerView>(R.id.itemsRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Hamburger SV - SV Darmstadt 98", first.findViewById<TextView>(R.id.tvMatch).text.toString())

        button.performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // After matchday 3 has loaded, the preselected index moves to 2.
        assertEquals(2, dialog.listView.checkedItemPosition)

        // The user picks a matchday and leaves the app before its matches come.
        dialog.listView.performItemClick(null, 3, 3L)
        // Settling after destroy lets any pending answer reach a destroyed fragment. The test
        // passes only if that neither throws nor relabels the button to matchday 4.
        controller.pause().stop().destroy()
        TestHost.settle()
        assertEquals("3. Spieltag", button.text.toString())
    }

    @Test
    fun livetickerLoadsItsPage() {
        val webView = openResults(2).requireView().findViewById<WebView>(R.id.webView)
        // The liveticker tab loads its configured page with JavaScript switched on.
        assertEquals(AppConfig.livetickerUrl, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
    }

    @Test
    fun bannersArePlacedOnResumeAndRemovedOnPause() {
        val table = openResults(0)
        assertEquals(1, table.banner().childCount)
        assertTrue(AATKit.isAutoReloading(AppConfig.bannerTableProfis))

        // Moving to tab 1 pauses the table. Its banner is removed and its auto-reload stops, while
        // the matches tab places its own banner.
        controller.get().findViewById<ViewPager2>(R.id.pager).setCurrentItem(1, false)
        TestHost.settle()
        assertEquals(0, table.banner().childCount)
        assertFalse(AATKit.isAutoReloading(AppConfig.bannerTableProfis))
        val matches = (table.parentFragment as SectionResultsFragment).childFragmentManager.findFragmentByTag("f1")!!
        assertEquals(1, matches.banner().childCount)
        assertTrue(AATKit.isAutoReloading(AppConfig.bannerMatchesProfis))
    }

    @Test
    fun noBannersWhenTheAppStartsWithNoAdsOwned() {
        // The next start after a no-ads purchase: TifosiApp creates no placements.
        val app = RuntimeEnvironment.getApplication() as TifosiApp
        // The flag is set before onCreate runs again, so the app starts up as it would on the next
        // launch after the purchase.
        Prefs(app).purchasedLifetimeNoAds = true
        app.onCreate()
        val table = openResults(0)
        assertEquals(0, table.banner().childCount)
        controller.get().findViewById<ViewPager2>(R.id.pager).setCurrentItem(1, false)
        TestHost.settle()
        val matches = (table.parentFragment as SectionResultsFragment).childFragmentManager.findFragmentByTag("f1")!!
        assertEquals(0, matches.banner().childCount)
        // The matches placement does not even start auto-reloading, so no ads are requested at
        // all.
        assertFalse(AATKit.isAutoReloading(AppConfig.bannerMatchesProfis))
    }
}
