/*
 * A settings screen that loads stored preferences into checkboxes, lets each row toggle its
 * checkbox, and offers one-time and subscription purchases for removing ads. On every resume it
 * builds a new BillingManager, passing it two callbacks that show a purchase indicator and set the
 * matching Prefs flag, and then fills the checkboxes from Prefs. While the screen is shown,
 * toggles live only in the views. On pause, writePreferences copies every checkbox back into Prefs
 * and sets Firebase analytics collection, and only after that are AppConfig.subscribeToChannels
 * called with the application context.
 */
package de.sytevia.tifosi.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics

import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.BillingManager
import de.sytevia.tifosi.Prefs
import de.sytevia.tifosi.util.AppUtils

class SectionSettingsFragment : Fragment() {

    /**
     * This is assigned only in onResume; reading it earlier throws
     * UninitializedPropertyAccessException. The click handlers read this field at click time, so
     * they always use the manager from the latest resume.
     */
    private lateinit var billingManager: BillingManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false for attachToRoot leaves attaching the inflated view to the fragment
        // machinery; setPreferencesUi and writePreferences look up all their views in it.
        return inflater.inflate(de.sytevia.tifosi.R.layout.fragment_settings, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The two function references become the billing callbacks: onEntitledPurchases takes a
        // list of purchases, onPurchase takes a single one. Both write into this fragment's view
        // and Prefs.
        billingManager = BillingManager(activity!!, ::onEntitledPurchases, ::onPurchase)
        // This runs after billingManager is assigned, so the purchase buttons never see an
        // uninitialized manager. It also runs on every resume, so the checkboxes are reloaded from
        // Prefs each time the screen returns.
        setPreferencesUi()
    }

    private fun setPreferencesUi() {

        // The application context is captured by the toast lambdas and used for every Prefs lookup
        // below, instead of the activity.
        val applicationContext = activity!!.applicationContext

        // NO ADs In App Purchase Button
        val coPrefIAPNoAds = view!!.findViewById<RelativeLayout>(de.sytevia.tifosi.R.id.coPrefIAPNoAds)
        coPrefIAPNoAds.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The first lambda gets the list of one-time product details and the second is the
                // error callback, whose two arguments are ignored. Both paths can show the same
                // iap_error toast.
                billingManager.queryOneTimePurchaseSkuDetails({
                    // If the query returns nothing, the user gets the error toast and no purchase
                    // flow starts. Otherwise only the first entry is bought; with, say, two
                    // products returned, the second is ignored.
                    if (it.isEmpty()) {
                        Toast.makeText(applicationContext, de.sytevia.tifosi.R.string.iap_error, Toast.LENGTH_LONG).show()
                    } else {
                        billingManager.startPurchaseFlow(it[0])
                    }
                }, { _, _ ->
                    Toast.makeText(applicationContext, de.sytevia.tifosi.R.string.iap_error, Toast.LENGTH_LONG).show()
                })
            }
        })

        // NO ADs IN App Purchase Button SUB
        val coPrefIAPNoAdsSub = view!!.findViewById<RelativeLayout>(de.sytevia.tifosi.R.id.coPrefIAPNoAdsSub)
        coPrefIAPNoAdsSub.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Same as the one-time button above, but for subscription details. An empty list
                // or the error callback shows a toast, and otherwise only it[0] is offered.
                billingManager.querySubscriptionSkuDetails({
                    if (it.isEmpty()) {
                        Toast.makeText(applicationContext, de.sytevia.tifosi.R.string.iap_error, Toast.LENGTH_LONG).show()
                    } else {
                        billingManager.startPurchaseFlow(it[0])
                    }
                }, { _, _ ->
                    Toast.makeText(applicationContext, de.sytevia.tifosi.R.string.iap_error, Toast.LENGTH_LONG).show()
                })
            }
        })

        // Fan site Push
        val cb96FreundePush = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPush96Freunde)
        // A fresh Prefs object is built for each read. This only sets the initial state; nothing
        // is saved until onPause.
        cb96FreundePush.isChecked = Prefs(applicationContext).freunde96Notifications

        val co96FreundePush = view!!.findViewById<RelativeLayout>(de.sytevia.tifosi.R.id.coPrefPush96Freunde)
        // The whole row is clickable and flips the checkbox. The checkbox is looked up again from
        // the fragment view at click time, not through the local variable above.
        co96FreundePush.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPush96Freunde).isChecked = !view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPush96Freunde).isChecked
            }
        })

        // Sportbuzzer Push
        val cbSportbuzzerPush = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushSportbuzzer)
        // Same pattern as the other notification rows: load from Prefs, then the row flips the
        // box, and writePreferences stores it on pause.
        cbSportbuzzerPush.isChecked = Prefs(applicationContext).sportbuzzerNotification
        val coSportbuzzerPush = view!!.findViewById<RelativeLayout>(de.sytevia.tifosi.R.id.coPrefPushSportbuzzer)
        coSportbuzzerPush.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushSportbuzzer).isChecked = !view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushSportbuzzer).isChecked
            }
        })

        // hannover 96 Push
        val cbHannover96Push = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushHannover96)
        // Each push row pairs a checkbox id with a Prefs property; writePreferences must use the
        // same pairing, or a toggle lands in the wrong setting.
        cbHannover96Push.isChecked = Prefs(applicationContext).hannover96Notifications
        val coHannover96Push = view!!.findViewById<RelativeLayout>(de.sytevia.tifosi.R.id.coPrefPushHannover96)
        coHannover96Push.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushHannover96).isChecked = !view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushHannover96).isChecked
            }
        })

        // SportBild Push
        val cbSportBildPush = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushSportbild)
        // Loaded from sportbildNotifications and written back to the same property in
        // writePreferences.
        cbSportBildPush.isChecked = Prefs(applicationContext).sportbildNotifications
        val coSportBildPush = view!!.findViewById<RelativeLayout>(de.sytevia.tifosi.R.id.coPrefPushSportbild)
        coSportBildPush.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushSportbild).isChecked = !view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushSportbild).isChecked
            }
        })

        // Kicker Push
        val cbKickerPush = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushKicker)
        // Loaded from kickerNotifications and written back to the same property in
        // writePreferences.
        cbKickerPush.isChecked = Prefs(applicationContext).kickerNotifications
        val coKickerPush = view!!.findViewById<RelativeLayout>(de.sytevia.tifosi.R.id.coPrefPushKicker)
        coKickerPush.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushKicker).isChecked = !view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushKicker).isChecked
            }
        })

        // NDR Push
        val cbNDRPush = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushNDR)
        // Loaded from NDRNotifications and written back to the same property in writePreferences.
        cbNDRPush.isChecked = Prefs(applicationContext).NDRNotifications
        val coNDRPush = view!!.findViewById<RelativeLayout>(de.sytevia.tifosi.R.id.coPrefPushNDR)
        coNDRPush.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushNDR).isChecked = !view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushNDR).isChecked
            }
        })

        // Sportpodcasts Push
        val cbSportpodcastPush = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushPodcast)
        // Loaded from sportpodcastNotifications and written back to the same property in
        // writePreferences.
        cbSportpodcastPush.isChecked = Prefs(applicationContext).sportpodcastNotifications
        val coSportpodcastPush = view!!.findViewById<RelativeLayout>(de.sytevia.tifosi.R.id.coPrefPushPodcast)
        coSportpodcastPush.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushPodcast).isChecked = !view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushPodcast).isChecked
            }
        })

        // Welt Push
        val cbWeltPush = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushWelt)
        // Loaded from WELTNotifications and written back to the same property in writePreferences.
        cbWeltPush.isChecked = Prefs(applicationContext).WELTNotifications
        val coWeltPush = view!!.findViewById<RelativeLayout>(de.sytevia.tifosi.R.id.coPrefPushWelt)
        coWeltPush.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushWelt).isChecked = !view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushWelt).isChecked
            }
        })

        // Feedback
        view!!.findViewById<LinearLayout>(de.sytevia.tifosi.R.id.coPrefFeedback).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The activity, not the application context, is handed to the feedback helper.
                AppUtils.createFeedbackEmailTemplate(activity!!)
            }
        })

        // External Browser
        view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefBrowser).isChecked = Prefs(applicationContext).useExternalBrowser

        // Toggles the browser checkbox; the new value reaches Prefs.useExternalBrowser only on
        // pause.
        view!!.findViewById<RelativeLayout>(de.sytevia.tifosi.R.id.coPrefBrowser).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefBrowser).isChecked = !view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefBrowser).isChecked
            }
        })

        // News Bilder laden
        view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefNewsPictures).isChecked = Prefs(applicationContext).loadNewsPictures

        // Toggles the news-pictures checkbox; it is saved to loadNewsPictures on pause.
        view!!.findViewById<RelativeLayout>(de.sytevia.tifosi.R.id.coPrefNewsPictures).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefNewsPictures).isChecked = !view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefNewsPictures).isChecked
            }
        })

        // Nutzungsdaten
        view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefAnalytics).isChecked = Prefs(applicationContext).allowAnalytics
        // Toggles the analytics checkbox; on pause its value is saved and also passed to
        // FirebaseAnalytics.
        view!!.findViewById<RelativeLayout>(de.sytevia.tifosi.R.id.coPrefAnalytics).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefAnalytics).isChecked = !view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefAnalytics).isChecked
            }
        })

        // Datenschutz
        view!!.findViewById<LinearLayout>(de.sytevia.tifosi.R.id.coPrefPrivacy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // An ACTION_VIEW intent with an http Uri opens in whatever app handles web links;
                // the useExternalBrowser setting is not consulted here.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://fanclub-news.example/datenschutz-app/")))
            }
        })

        // Impressum
        view!!.findViewById<LinearLayout>(de.sytevia.tifosi.R.id.coPrefAbout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Same ACTION_VIEW route as the privacy row above.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://fanclub-news.example/impressum/")))
            }
        })
    }

    /**
     * Each purchase is matched by exact SKU string, and unknown SKUs are skipped. A repeated SKU
     * only sets the same flag again. Indicators are shown and flags set to true, but never hidden
     * or cleared here. So with an empty list, whatever state was already stored stays.
     */
    private fun onEntitledPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (purchase.sku == "no_ads_lifetime") {
                // The indicator view is fetched with the CheckBox type and only its visibility
                // changes.
                view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.ivPrefIAPNoAds).visibility = View.VISIBLE
                Prefs(context!!).purchasedLifetimeNoAds = true
            } else if (purchase.sku == "no_ads_one_month") {
                view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.ivPrefIAPNoAdsSub).visibility = View.VISIBLE
                Prefs(context!!).activeSubscriptionNoAds = true
            }
        }
    }

    /**
     * Handles one completed purchase with the same two-way SKU match as onEntitledPurchases; any
     * other SKU does nothing.
     */
    private fun onPurchase(purchase: Purchase){
        if (purchase.sku == "no_ads_lifetime") {
            view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.ivPrefIAPNoAds).visibility = View.VISIBLE
            Prefs(context!!).purchasedLifetimeNoAds = true
        } else if (purchase.sku == "no_ads_one_month") {
            view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.ivPrefIAPNoAdsSub).visibility = View.VISIBLE
            Prefs(context!!).activeSubscriptionNoAds = true
        }
    }

    /**
     * The preferences are written while the fragment view still exists and before super.onPause.
     * Channel subscription is called only after the notification flags are stored.
     */
    override fun onPause() {
        writePreferences()
        AppConfig.subscribeToChannels(activity!!.applicationContext)
        super.onPause()
    }

    /**
     * Copies all eleven checkboxes into their Prefs properties, each through a new Prefs instance.
     * The checkbox ids must match those used in setPreferencesUi.
     */
    private fun writePreferences(){

        val applicationContext = activity!!.applicationContext

        Prefs(applicationContext).freunde96Notifications = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPush96Freunde).isChecked
        Prefs(applicationContext).sportbuzzerNotification = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushSportbuzzer).isChecked
        Prefs(applicationContext).hannover96Notifications = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushHannover96).isChecked
        Prefs(applicationContext).NDRNotifications = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushNDR).isChecked
        Prefs(applicationContext).kickerNotifications = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushKicker).isChecked
        Prefs(applicationContext).sportpodcastNotifications = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushPodcast).isChecked
        Prefs(applicationContext).sportbildNotifications = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushSportbild).isChecked
        Prefs(applicationContext).WELTNotifications = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefPushWelt).isChecked
        Prefs(applicationContext).useExternalBrowser = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefBrowser).isChecked
        Prefs(applicationContext).loadNewsPictures = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefNewsPictures).isChecked
        Prefs(applicationContext).allowAnalytics = view!!.findViewById<CheckBox>(de.sytevia.tifosi.R.id.cbPrefAnalytics).isChecked
        // Collection is set from the allowAnalytics value just written above. For example,
        // unchecking the analytics row stores false, and that false is what reaches
        // setAnalyticsCollectionEnabled.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        firebaseAnalytics.setAnalyticsCollectionEnabled(Prefs(applicationContext).allowAnalytics)
    }
}
