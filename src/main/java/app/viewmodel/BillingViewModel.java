/*
 * Android view model that owns a billing client for its whole life. The constructor connects it,
 * and onBillingSetupFinished sends the product and owned-purchase queries once setup succeeds. New
 * and restored purchases both pass through onPurchasesUpdated into handlePurchase. onCleared ends
 * the connection.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network2.Prefs;

/**
 * Google Play Billing for the one product, "com.ads.disable": connects the client, loads its
 * SkuDetails into skuDetailsMap, and records a purchase (acknowledged, pref "is_purchased",
 * purchaseStatus true). Purchases already owned are restored when billing connects.
 */
public final class BillingViewModel extends AndroidViewModel
        implements PurchasesUpdatedListener, BillingClientStateListener {

    public static final String SKU_ADS_DISABLE = "com.ads.disable";

    public final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    public final MutableLiveData<Boolean> purchaseStatus = new MutableLiveData<>();
    public final BillingClient billingClient;

    public BillingViewModel(Application application) {
        super(application);
        // The view model itself is the purchases listener, so purchases from flows started on this
        // client arrive at onPurchasesUpdated. enablePendingPurchases lets purchases that are
        // still awaiting payment be reported, and handlePurchase then filters them out by state.
        billingClient = BillingClient.newBuilder(application)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any result other than OK sends no query.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setType(BillingClient.SkuType.INAPP)
                    .setSkusList(Collections.singletonList(SKU_ADS_DISABLE))
                    .build();
            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener(this));
            // Owned in-app purchases go through the same handler as new ones, so an owned product
            // sets the flag again each time billing connects.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, this::onPurchasesUpdated);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A failed or cancelled update, or a null list, changes nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }

    private void handlePurchase(Purchase purchase) {
        // Only completed purchases of the ads product count. A pending purchase, or one for
        // another sku, returns without acknowledging or storing anything.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED
                || !purchase.getSkus().contains(SKU_ADS_DISABLE)) {
            return;
        }
        // Purchases that are already acknowledged skip the call. The flag below is set without
        // waiting for the acknowledgement.
        if (!purchase.isAcknowledged()) {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> { });
        }
        Prefs.putBoolean("is_purchased", true);
        // postValue can be called from any thread and delivers the value on the main thread.
        purchaseStatus.postValue(true);
    }

    @Override
    protected void onCleared() {
        billingClient.endConnection();
    }
}
