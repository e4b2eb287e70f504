package de.sytevia.tifosi.fragment

import android.content.Context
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

import de.sytevia.tifosi.R
import de.sytevia.tifosi.TifosiApp
import de.sytevia.tifosi.ads.AATKitWrapper

/**
 * Base of the feed tabs: a list with progress bar, error text and filter button, and the app's ad
 * controller. setItems and setErrorState may be called from a callback thread; they hand the view
 * updates to the UI thread.
 */
open class BaseContentFragment : Fragment() {

    /**
     * Null until the fragment is attached. It is taken from the application, so all tabs share one
     * controller.
     */
    var adController: AATKitWrapper? = null

    /**
     * Both are set in onViewCreated. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressBar: ProgressBar
    lateinit var itemsRecyclerView: RecyclerView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the application class to be TifosiApp.
        adController = (context.applicationContext as TifosiApp).adController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_items_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.progressBar)
        itemsRecyclerView = view.findViewById(R.id.itemsRecyclerView)
        itemsRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun setItems(adapter: RecyclerView.Adapter<*>) {
        ThreadUtils.runOnUiThread {
            // The answer may arrive after the view is gone, e.g. when the tab was left.
            val view = view ?: return@runOnUiThread
            // With the view present, onViewCreated has run, so the lateinit fields point at this
            // view's widgets.
            itemsRecyclerView.adapter = adapter
            view.findViewById<TextView>(R.id.errorTextView).visibility = View.INVISIBLE
            progressBar.visibility = View.INVISIBLE
            itemsRecyclerView.visibility = View.VISIBLE
        }
    }

    fun setErrorState(@StringRes message: Int) {
        ThreadUtils.runOnUiThread {
            // Same guard as in setItems. getString below needs the fragment attached, which holds
            // while its view exists.
            val view = view ?: return@runOnUiThread
            view.findViewById<TextView>(R.id.errorTextView).text = getString(message)
            view.findViewById<TextView>(R.id.errorTextView).visibility = View.VISIBLE
            progressBar.visibility = View.INVISIBLE
            itemsRecyclerView.visibility = View.INVISIBLE
        }
    }
}
