/*
 * Lists the cached RequestData.tableProfis entries in a RecyclerView and manages a banner ad
 * placement. Each time the fragment resumes, it rebuilds the list from that cache or shows an
 * empty-state message. It then starts the placement's auto-reload and attaches the banner view.
 * onPause stops the reload and detaches the view, so start and stop stay paired for each period
 * the fragment is visible.
 */
package de.sytevia.tifosi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.taltator.addapptr.AATKit

import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.R
import de.sytevia.tifosi.adapter.TableItemAdapter
import de.sytevia.tifosi.ads.AATKitWrapper
import de.sytevia.tifosi.network.RequestData

class TableFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_items_list_with_banner, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt on every resume, so changes made to the shared cache while the
        // fragment was paused appear when it returns.
        if (isAdded) setItems()

        AATKit.startPlacementAutoReload(AppConfig.bannerTableProfis)
        AATKitWrapper.addPlacementView(
            AppConfig.bannerTableProfis,
            requireView().findViewById(R.id.banner)
        )
    }

    /**
     * Reads only the in-memory cache and issues no request. A null or empty list goes straight to
     * the error state. Otherwise the adapter is replaced and the list becomes the only visible one
     * of the three views.
     */
    private fun setItems() {
        requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).layoutManager =
            LinearLayoutManager(activity)
        val responseItems = RequestData.tableProfis
        if (responseItems.isNullOrEmpty()) {
            setErrorState(R.string.error_empty_message)
        } else {
            requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).adapter =
                TableItemAdapter(
                    responseItems
                )
            requireView().findViewById<TextView>(R.id.errorTextView).visibility = View.INVISIBLE
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
            requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).visibility = View.VISIBLE
        }
    }

    private fun setErrorState(@StringRes message: Int) {
        // Posting through ThreadUtils.runOnUiThread keeps these view changes on the main thread,
        // whichever thread calls this method.
        ThreadUtils.runOnUiThread {
            requireView().findViewById<TextView>(R.id.errorTextView).text =
                getString(message)
            requireView().findViewById<TextView>(R.id.errorTextView).visibility =
                View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
            requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).visibility = View.INVISIBLE
        }
    }

    override fun onPause() {
        super.onPause()

        AATKit.stopPlacementAutoReload(AppConfig.bannerTableProfis)
        AATKitWrapper.removePlacementView(requireView().findViewById(R.id.banner))
    }
}
