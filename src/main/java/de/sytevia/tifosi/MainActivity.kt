/*
 * Hosts the app's bottom-navigation screens and ties them to ads, billing and first-run hints.
 * onCreate links the bottom bar to the navigation host. It also creates a BillingManager whose
 * callbacks write purchase flags into Prefs. onResume and onPause bracket the interstitial
 * placement in AATKit, and onResume also shows each one-time info dialog whose Prefs flag is still
 * false.
 */
package de.sytevia.tifosi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.android.billingclient.api.Purchase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.taltator.addapptr.AATKit
import de.sytevia.tifosi.util.AppUtils

class MainActivity : AppCompatActivity() {

    private var billingManager: BillingManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigation)
        val navController = findNavController(R.id.navHostFragment)
        bottomNavigationView.setupWithNavController(navController)

        setupBillingManager()
        AppConfig.subscribeToChannels(this)
    }

    /**
     * Every new intent sent to this running activity switches to the news tab. Setting
     * selectedItemId goes through the listener installed by setupWithNavController, so the
     * NavController navigates as well.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigation)
        bottomNavigationView.selectedItemId = R.id.sectionNewsFragment
    }

    override fun onResume() {
        super.onResume()
        // AATKit hears of the resume before auto reload starts, and onPause undoes both steps in
        // reverse order.
        AATKit.onActivityResume(this)
        AATKit.startPlacementAutoReload(AppConfig.interstitial)
        // The check runs on every resume, so the interstitial can appear on any return to the
        // activity, not only at launch.
        if (AppUtils.shouldShowAd(this)) {
            AATKit.showPlacement(AppConfig.interstitial)
        }
        // show in app purchase info dialog
        if (!Prefs(this).iapDialogShown1) {
            showInAppPurchaseInfoDialog()
        }
        // show information about news feed filter
        if (!Prefs(this).filterDialogShown) {
            showFilterInfoDialog()
        }
    }

    override fun onPause() {
        AATKit.stopPlacementAutoReload(AppConfig.interstitial)
        AATKit.onActivityPause(this)
        super.onPause()
    }

    private fun setupBillingManager() {
        this.billingManager =
            BillingManager(
                activity = this,
                onEntitledPurchases = ::onEntitledPurchases,
                onPurchase = ::onPurchase
            )
    }

    private fun onEntitledPurchases(purchases: List<Purchase>) {
        purchases.forEach {
            // Only these two SKUs set a flag; any other SKU is ignored.
            if (it.sku == "no_ads_lifetime") {
                Prefs(this).purchasedLifetimeNoAds = true
            } else if (it.sku == "no_ads_one_month") {
                Prefs(this).activeSubscriptionNoAds = true
            }
        }
    }

    private fun onPurchase(purchase: Purchase) {
        // here could be something done to handle a successful purchase
    }

    private fun showInAppPurchaseInfoDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.iap_info_dialog_title))
        builder.setMessage(R.string.iap_info_dialog_message)
        builder.setPositiveButton(android.R.string.yes) { di, _ ->
            di.dismiss()
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
        // The flag is saved as soon as the dialog is shown, not when the button is tapped, so
        // leaving without tapping still counts as seen.
        Prefs(this).iapDialogShown1 = true
    }

    private fun showFilterInfoDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.filter_info_dialog_title))
        builder.setMessage(R.string.filter_info_dialog_message)
        builder.setPositiveButton(android.R.string.yes) { di, _ ->
            di.dismiss()
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
        Prefs(this).filterDialogShown = true
    }
}
