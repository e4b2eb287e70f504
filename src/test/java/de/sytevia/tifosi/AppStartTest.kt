/*
 * Starts MainActivity through its full lifecycle, checks that the app built its ad controller, and
 * checks that the bottom navigation swaps the fragment inside the nav host from News to Results to
 * Settings.
 */
package de.sytevia.tifosi

import android.os.Looper
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.sytevia.tifosi.fragment.SectionNewsFragment
import de.sytevia.tifosi.fragment.SectionResultsFragment
import de.sytevia.tifosi.fragment.SectionSettingsFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsAndBottomNavigationSwitchesSections() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotNull((activity.application as TifosiApp).adController)

        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        // Reads the nav host's primary navigation fragment afresh on each call, since every switch
        // replaces it.
        fun shown() = host.childFragmentManager.primaryNavigationFragment
        assertTrue(shown() is SectionNewsFragment)

        navigation.selectedItemId = R.id.sectionResultsFragment
        // Selecting an item only posts the navigation; idling the main looper lets the fragment
        // transaction run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is SectionResultsFragment)

        navigation.selectedItemId = R.id.sectionSettingsFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is SectionSettingsFragment)
        // Checks the NavController's current destination as well, not only the type of the
        // fragment shown.
        assertTrue(activity.findNavController(R.id.navHostFragment).currentDestination!!.id == R.id.sectionSettingsFragment)
    }
}
