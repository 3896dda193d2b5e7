package app.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alex.photolessons.R;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import app.ui.callback.Callback;
import app.viewmodel.BillingViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Owns the BillingViewModel and launches the purchase flow through the billing client. Billing
 * failures reach the client's purchases listener.
 */
public abstract class BillingActivity extends BaseActivity implements Callback {
    public BillingViewModel payViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModel viewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…PayViewModel::class.java)");
        this.payViewModel = (BillingViewModel) viewModel;
        // If the field is still null, the method throws here rather than observing nothing.
        if (payViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payViewModel");
            throw null;
        }
        payViewModel.purchaseStatus.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                Boolean aBoolean = (Boolean) o;
                Intrinsics.checkNotNullExpressionValue(aBoolean, "it");
                // Only a true value shows the thanks; false emissions are ignored.
                if (aBoolean) {
                    showPurchaseThanks();
                }
            }
        });
    }

    /** Shows the thanks once a purchase is recorded. */
    public abstract void showPurchaseThanks();

    @Override
    public void onAction() {
        showPurchaseThanks();
    }

    // Launches the billing flow for the "com.ads.disable" product.
    public void launchPurchaseFlow() {
        BillingViewModel billingViewModel = this.payViewModel;
        if (billingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payViewModel");
            throw null;
        }
        // Details for "com.ads.disable" are in the map only once billing has answered; without
        // them the user is told that purchases are unavailable.
        Object non_null = billingViewModel.skuDetailsMap.get("com.ads.disable");
        if (non_null == null) {
            snackbarHelper.setValue(R.string.billing_unavailable);
            return;
        }
        SkuDetails skuDetails = (SkuDetails) non_null;
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        Intrinsics.checkNotNullExpressionValue(billingFlowParams, "BillingFlowParams.newBui…\n                .build()");
        BillingViewModel billingViewModel1 = this.payViewModel;
        if (billingViewModel1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payViewModel");
            throw null;
        }
        // A failed launch is reported to the client's PurchasesUpdatedListener.
        billingViewModel1.billingClient.launchBillingFlow(this, billingFlowParams);
    }
}
