/*
 * Walks the app as a user would. It builds MainActivity and waits for background loading, then
 * selects each bottom-navigation section and, where the section has a ViewPager2, every tab in it.
 * For each screen, show dismisses the dialogs still open, prints the visible texts of the nav
 * host's content and writes a PNG of the whole window. Native graphics mode and a fixed screen
 * qualifier make the screenshots drawn images of one size.
 */
package de.sytevia.tifosi

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command: the app as its user starts it, with the stand-in servers of stubs/ on
 * loopback. Opens News (every tab), Results (every tab) and Settings in turn, prints what each shows
 * and saves a screenshot of each under target/screenshots. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartRunner {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)

        for (section in listOf(R.id.sectionNewsFragment, R.id.sectionResultsFragment, R.id.sectionSettingsFragment)) {
            navigation.selectedItemId = section
            settle()
            val title = navigation.menu.findItem(section).title
            // The lookup is nullable, so a section without a pager is printed and captured once as
            // a whole.
            val pager = activity.findViewById<ViewPager2?>(R.id.pager)
            if (pager == null) {
                show(activity, "$title")
                continue
            }
            val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
            // Each page is selected without smooth scrolling and given time to load before its
            // texts and screenshot are taken, under a name that joins the section title and the
            // tab text.
            for (i in 0 until pager.adapter!!.itemCount) {
                pager.setCurrentItem(i, false)
                settle()
                show(activity, "$title / ${tabs.getTabAt(i)!!.text}")
            }
        }
    }

    /**
     * Thirty rounds with a 50 ms sleep each give slow answers about 1.5 s, where the default of 20
     * rounds gives about 1 s.
     */
    private fun settle() = TestHost.settle(30)

    private fun show(activity: Activity, name: String) {
        println("\n===== $name =====")
        // One-time info dialogs come first, as the user sees them.
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }) {
            println("[Dialog] " + texts(dialog.window!!.decorView).joinToString(" | "))
            dialog.dismiss()
        }
        val content = activity.findViewById<View>(R.id.navHostFragment)
        texts(content).forEach { println(it) }
        screenshot(activity, name)
    }

    /** Texts of the visible views, a list row per line. */
    private fun texts(view: View): List<String> {
        // Hidden views and their whole subtrees add nothing; GONE and INVISIBLE both stop here.
        if (view.visibility != View.VISIBLE) return emptyList()
        return when {
            // Prints one line per attached child, so only the rows the RecyclerView has laid out
            // appear, not the whole adapter.
            view is RecyclerView -> (0 until view.childCount).map { "- " + texts(view.getChildAt(it)).joinToString(" | ") }
            view is ViewPager2 -> {
                // ViewPager2 holds its pages in an inner RecyclerView as child 0; only the current
                // page is read, and a page not yet laid out gives nothing.
                val page = (view.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(view.currentItem)
                if (page == null) emptyList() else texts(page)
            }
            view is WebView -> listOf("[WebView] " + shadowOf(view).lastLoadedUrl)
            // This branch comes before TextView because CheckBox is a TextView subclass and would
            // otherwise print its label instead of its state.
            view is CheckBox -> listOf(if (view.isChecked) "[x]" else "[ ]")
            // This branch comes before the general ViewGroup branch, so all the texts inside a
            // RelativeLayout are joined into one line.
            view is RelativeLayout -> listOf((0 until view.childCount).flatMap { texts(view.getChildAt(it)) }.joinToString(" "))
            // Blank texts are skipped and line breaks are flattened, so each entry stays on one
            // printed line.
            view is TextView -> if (view.text.isNullOrBlank()) emptyList() else listOf(view.text.toString().replace("\n", " "))
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    private fun screenshot(activity: Activity, name: String) {
        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from throwing on a window that hasn't been measured
        // and so has a width or height of 0.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/screenshots").apply { mkdirs() }
        // Every run of characters other than ASCII letters and digits becomes a single underscore;
        // for example, "News / Top" gives News_Top.png.
        val file = File(dir, name.replace(Regex("[^A-Za-z0-9]+"), "_") + ".png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("(screenshot: ${file.path})")
    }
}
