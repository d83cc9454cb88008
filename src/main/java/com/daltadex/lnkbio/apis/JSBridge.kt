/*
 * Carries out commands that page JavaScript in the login activity's WebView sends to native code.
 * showMessageInNative splits each message on "||" into a command and an argument: the password
 * commands store the argument as an integer in the activity's private preferences, BUY starts a
 * purchase and REVIEW opens the in-app review flow. A purchase runs buy, then startConnection,
 * then goBuy (product lookup and billing flow), then the purchases listener, then handlePurchase,
 * which acknowledges the purchase and passes it to the shared login view model. Results go back to
 * the page as javascript: URLs loaded into the shared WebView.
 */
package com.daltadex.lnkbio.apis

import android.content.Context
import android.webkit.JavascriptInterface
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.daltadex.lnkbio.R
import com.daltadex.lnkbio.data.Logging
import com.daltadex.lnkbio.ui.login.LoginActivity
import com.daltadex.lnkbio.ui.login.LoginActivity.Companion.loginViewModel
import com.daltadex.lnkbio.ui.login.LoginActivity.Companion.staticActivity
import com.daltadex.lnkbio.ui.login.LoginActivity.Companion.staticcontext
import com.daltadex.lnkbio.ui.login.LoginActivity.Companion.webView
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Uses the given activity for preferences, string resources and the review flow, while billing
 * takes its context, activity and WebView from LoginActivity's companion.
 */
class JSBridge(private val loginActivity: LoginActivity) {
    /**
     * Assigned only in buy, and each buy call replaces it with a new client; goBuy and
     * handlePurchase read it, so they work only after buy has set it, otherwise the lateinit read
     * throws.
     */
    private lateinit var billingClient: BillingClient

    /**
     * The annotation is what lets the page call this method through the WebView; such calls arrive
     * on a WebView bridge thread, not the main thread.
     */
    @JavascriptInterface
    fun showMessageInNative(message: String) {
        Logging.log(message)
        // For example "AG_updatePassword||3" gives ["AG_updatePassword", "3"]; a message without
        // "||" gives one element, so reading parsedMessage[1] throws, and a non-numeric argument
        // makes toInt throw.
        val parsedMessage = message.split("||")
        Logging.log(parsedMessage[0])
        if (parsedMessage[0] == "U_updatePassword") {
            //save into SharedPreferences
            Logging.log("Saving new state: "+ parsedMessage[1])
            // getPreferences opens the file private to this activity, and the key comes from the
            // shpf_state string resource; apply updates memory at once and writes to disk in the
            // background.
            val sharedPref = loginActivity.getPreferences(Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putInt(loginActivity.getString(R.string.shpf_state), parsedMessage[1].toInt() )
                apply()
            }
        }else if (parsedMessage[0] == "U_updatePassword") {
            //save into SharedPreferences
            Logging.log("Saving new state: "+ parsedMessage[1])
            val sharedPref = loginActivity.getPreferences(Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putInt(loginActivity.getString(R.string.shpf_state), parsedMessage[1].toInt() )
                apply()
            }
        }else if (parsedMessage[0] == "") {
            //save into SharedPreferences
            Logging.log("Saving new state: "+ parsedMessage[1])
            val sharedPref = loginActivity.getPreferences(Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putInt(loginActivity.getString(R.string.shpf_state), parsedMessage[1].toInt() )
                apply()
            }
        }else if (parsedMessage[0] == "AG_updatePassword") {
            //save into SharedPreferences
            Logging.log("Saving new state: "+ parsedMessage[1])
            val sharedPref = loginActivity.getPreferences(Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putInt(loginActivity.getString(R.string.shpf_state), parsedMessage[1].toInt() )
                apply()
            }
        }else if (parsedMessage[0] == "") {
            //save into SharedPreferences
            Logging.log("Saving new state: "+ parsedMessage[1])
            val sharedPref = loginActivity.getPreferences(Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putInt(loginActivity.getString(R.string.shpf_state), parsedMessage[1].toInt() )
                apply()
            }
        }else if (parsedMessage[0] == "AGL_updatePassword") {
            //save into SharedPreferences
            Logging.log("Saving new state: "+ parsedMessage[1])
            val sharedPref = loginActivity.getPreferences(Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putInt(loginActivity.getString(R.string.shpf_state), parsedMessage[1].toInt() )
                apply()
            }
        }else if (parsedMessage[0] == "") {
            //save into SharedPreferences
            Logging.log("Saving new state: "+ parsedMessage[1])
            val sharedPref = loginActivity.getPreferences(Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putInt(loginActivity.getString(R.string.shpf_state), parsedMessage[1].toInt() )
                apply()
            }
        }else if (parsedMessage[0] == "BUY") {
            // The argument is the page's item id, which goBuy maps to a store product; commands
            // matching no branch are ignored.
            this.buy(parsedMessage[1])
        }else if (parsedMessage[0] == "REVIEW") {
            launchReview()
        }
    }

    /**
     * Both review steps are asynchronous Tasks; if the request fails, nothing is shown and nothing
     * is reported to the page.
     */
    private fun launchReview(){
        Logging.log("Launching Review")
        val manager = ReviewManagerFactory.create(loginActivity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(loginActivity, reviewInfo)
                flow.addOnCompleteListener { _ ->
                    // The flow has finished; the result is not used.
                }
            }
        }
    }

    /**
     * Sets up a new billing connection for each purchase and calls goBuy only once setup reports
     * OK.
     */
    private fun buy(itemID: String){
        val purchasesUpdatedListener =
            PurchasesUpdatedListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (purchase in purchases) {
                        handlePurchase(purchase)
                    }
                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                    Logging.log("USER CANCELLED")
                    // Calls the page's resetPurchaseLoading function.
                    webView.loadUrl("javascript:resetPurchaseLoading()")
                } else {
                    // Handle any other error codes.
                    Logging.log("OTHER ERROR")
                    webView.loadUrl("javascript:resetPurchaseLoading()")
                }
            }


        // Throws if staticcontext is null; the listener set here is where purchase results for
        // this client arrive, including those from the flow launched in goBuy.
        billingClient = BillingClient.newBuilder(staticcontext!!)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    Logging.log("Billing Ready")
                    goBuy(itemID)
                }else{
                    Logging.log("BILLING WRONG: "+billingResult.debugMessage)
                    // Posted to the WebView because loadUrl must run on the thread that owns the
                    // view.
                    webView.post { webView.loadUrl("javascript:errorGooglePlay()") }
                }
            }
            // A dropped connection is only logged; the next BUY builds and connects a new client.
            override fun onBillingServiceDisconnected() {
                Logging.log("Disconnected")
            }
        })
    }

    private fun goBuy(itemID: String){
        // Maps page item ids to store product ids, e.g. "pp_to_submit_calendar_m" gives
        // "calendar_m1"; any other id gives "", and then the method returns without telling the
        // page.
        val product = when (itemID) {
            "pp_to_submit_month"  -> { "mini_month"
            }"pp_to_submit_whitelabel"  -> { "unique"
            }"pp_to_submit_life"  -> { "mini_onetime"
            }"pp_to_submit_calendar_y"  -> { "calendar_y"
            }"pp_to_submit_calendar_m"  -> { "calendar_m1"
            }"pp_to_submit_domain"  -> { "domain"
            }"pp_to_submit_verify_m"  -> { "verify_m"
            }"pp_to_submit_verify_y"  -> { "verify_y"
            }else                       -> { ""
            }
        }

        if(product == "") {
            Logging.log("Invalid product ID: "+itemID)
            return
        }

        // "subs" and "inapp" are the Play Billing product type strings, e.g. "domain" gives "subs"
        // and "unique" gives "inapp".
        val productType = when (product) {
            "mini_month"  -> { "subs"
            }"unique"  -> { "inapp"
            }"mini_onetime"  -> { "inapp"
            }"domain"  -> { "subs"
            }"calendar_y"  -> { "subs"
            }"calendar_m1"  -> { "subs"
            }"calendar_m"  -> { "subs"
            }"verify_m"  -> { "subs"
            }"verify_y"  -> { "subs"
            }else                       -> { "inapp"
            }
        }

        Logging.log("Product: "+product+" | Type: "+productType)

        val productList = ArrayList<QueryProductDetailsParams.Product>()

        productList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product)
                .setProductType(productType)
                .build()
        )

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
        queryProductDetailsParams.setProductList(productList).build()

        // Only one product was requested, so only the first returned entry is used; the billing
        // result code is not checked, only whether the list is empty.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams.build(),
            ProductDetailsResponseListener { billingResult, skuDetailsList ->
                // The product details are queried correctly in here
                if (skuDetailsList.isNotEmpty()) {
                    val productDetails = skuDetailsList[0]

                    // Subscriptions use the token of their first offer; one-time products such as
                    // "mini_onetime" have no subscription offers, so the token is "".
                    val offerToken = productDetails.subscriptionOfferDetails?.get(0)?.offerToken ?: ""

                    Logging.log("Product Received: "+productDetails.productId+" => "+offerToken)

                    val productDetailsParamsList = listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                             .setOfferToken(offerToken)
                            .build()
                    )

                    Logging.log("almost ready")

                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()

                    Logging.log("almost ready 2")

                    // Launch the billing flow
                    Logging.log(staticActivity!!.toString())
                    // Opens the purchase screen; its outcome arrives in the purchases listener
                    // built in buy, not here.
                    billingClient!!.launchBillingFlow(staticActivity!!, billingFlowParams)

                }else{
                    // With no match, only a log line is written and the page is not called back.
                    Logging.log("MYAPP-TEST---No product matches found")
                }
            })

    }

    /**
     * Acknowledges only purchases that are PURCHASED and not yet acknowledged; others, such as
     * pending ones, skip that step but still reach the view model below when they carry an order
     * id.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)

            // runBlocking holds the calling thread until the suspending acknowledgePurchase
            // returns; its result is not checked.
            runBlocking{
                launch {
                    Logging.log("confirmed client purchase")
                    billingClient!!.acknowledgePurchase(acknowledgePurchaseParams.build())
                }
            }
        }
        Logging.log("completed purchase : "+purchase)

        // With a null orderId the view model is not called; the first product id on the purchase
        // is passed along with the order id and token.
        purchase.orderId?.let {
            loginViewModel.buy(
                it,
                purchase.purchaseToken,
                purchase.products[0].toString()
            )
        }
    }
}
