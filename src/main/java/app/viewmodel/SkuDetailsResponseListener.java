package app.viewmodel;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;
import java.util.Map;

/**
 * Listener that is notified when fetching sku details finishes.
 * If the fetch was successful, it saves the details to the repository's map.
 */
public final class SkuDetailsResponseListener implements com.android.billingclient.api.SkuDetailsResponseListener {
    public final BillingViewModel repository;

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Entries are stored only when the response code is OK (0) and the list is non-null. A repeated sku
        // replaces the earlier entry in the map.
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            for (SkuDetails details : skuDetailsList) {
                Map<String, SkuDetails> skuDetailsMap = repository.skuDetailsMap;
                skuDetailsMap.put(details.getSku(), details);
            }
        }
    }

    public SkuDetailsResponseListener(BillingViewModel repository) {
        this.repository = repository;
    }
}
