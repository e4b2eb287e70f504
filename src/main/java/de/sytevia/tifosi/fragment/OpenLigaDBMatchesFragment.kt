/*
 * Shows the matches of one matchday in a list, with a banner ad below. In onResume, ads are
 * started and the banner is attached when they are enabled. The current matchday is then fetched
 * on a background thread, and back on the UI thread the matchday button is wired up and setItems
 * loads that matchday. setItems fetches the matches in the background, then fills the RecyclerView
 * or shows an error message. The selection dialog stores the picked matchday in `matchday`, and
 * onPause stops the banner again.
 */
package de.sytevia.tifosi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.taltator.addapptr.AATKit
import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.R
import de.sytevia.tifosi.ads.AATKitWrapper
import de.sytevia.tifosi.adapter.OpenLigaDbMatchesAdapter
import de.sytevia.tifosi.network.Request
import de.sytevia.tifosi.util.AppUtils
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class OpenLigaDBMatchesFragment : Fragment() {

    /**
     * Starts at 1 and is overwritten by the fetched current matchday, then by each dialog choice.
     */
    var matchday: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_items_list_with_spinner_and_banner, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (AppUtils.adsEnabled(context)) {
            AATKit.startPlacementAutoReload(AppConfig.bannerMatchesProfis)
            // requireView throws IllegalStateException when the fragment has no view, and the
            // catch then skips attaching the banner.
            try {
                AATKitWrapper.addPlacementView(
                    AppConfig.bannerMatchesProfis,
                    requireView().findViewById(R.id.banner)
                )
            } catch (e: IllegalStateException) {
            }
        }

        doAsync {
            // Runs off the UI thread, so the blocking request does not freeze the screen.
            matchday = Request.getCurrentMatchday()

            uiThread {
                // The fragment may be detached before the request returns, and requireView would
                // then throw.
                if (isAdded) {
                    // The lambda reads the `matchday` property at click time, so the dialog
                    // preselects the latest choice rather than the value fetched here.
                    requireView().findViewById<Button>(R.id.btMatchdays).setOnClickListener { createSelectionAlertDialog(matchday) }
                    setItems(matchday)
                }
            }
        }
    }

    private fun setItems(matchday: Int) {
        doAsync {
            val matches = Request.getMatchesForMatchday(matchday)
            uiThread {
                // The fragment may have been left before the matches came; then nothing is shown.
                if (!isAdded) return@uiThread
                requireView().findViewById<Button>(R.id.btMatchdays).text = getString(R.string.matchday, matchday)
                // A fresh LinearLayoutManager is set on every load, including when the result is
                // empty.
                requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).layoutManager = LinearLayoutManager(requireActivity())
                if (matches.isNullOrEmpty()) {
                    // On a null or empty result the list and spinner are hidden, but the matchday
                    // button keeps its earlier visibility.
                    setErrorState(R.string.error_empty_message)
                } else {
                    requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).adapter = OpenLigaDbMatchesAdapter(matches)
                    requireView().findViewById<TextView>(R.id.errorTextView).visibility = View.INVISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    requireView().findViewById<Button>(R.id.btMatchdays).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Dialog positions are zero-based and matchdays one-based. For example, matchday 5 preselects
     * index 4, and tapping index 9 loads matchday 10.
     */
    fun createSelectionAlertDialog(matchday: Int) {
        val alertDialogBuilder = AlertDialog.Builder(context!!)

        alertDialogBuilder.setTitle(getString(R.string.select_matchday))
        alertDialogBuilder.setSingleChoiceItems(R.array.matchdays_array, matchday-1) { dialog, item ->
            val matchday = item+1
            setItems(matchday)
            // The qualified name is needed because the lambda's local `matchday` shadows the
            // property.
            this@OpenLigaDBMatchesFragment.matchday = matchday
            dialog.dismiss()
        }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    override fun onPause() {
        super.onPause()
        AATKit.stopPlacementAutoReload(AppConfig.bannerMatchesProfis)
        AATKitWrapper.removePlacementView(requireView().findViewById(R.id.banner))
    }

    /**
     * Shows the given string resource in place of the list and hides both the spinner and the
     * RecyclerView.
     */
    private fun setErrorState(messageResId: Int) {
        ThreadUtils.runOnUiThread {
            requireView().findViewById<TextView>(R.id.errorTextView).text = getString(messageResId)
            requireView().findViewById<TextView>(R.id.errorTextView).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
            requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).visibility = View.INVISIBLE
        }
    }
}
