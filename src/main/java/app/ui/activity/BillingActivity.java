package app.ui.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import g.b.a.a.e0;
import g.b.a.a.r_2;

import j.q.c0;
import j.q.d0;
import j.q.v;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.callback.Callback;
import lessons.photo.app.viewmodel.PayViewModel;

/**
 * Owns the PayViewModel and builds the purchase request by hand. Every failure reaches one result
 * callback, and the success path returns before it.
 */
public abstract class BillingActivity extends BaseActivity implements Callback {
    public PayViewModel payViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c0 viewModel = new d0(this).a(PayViewModel.class);
        n.q.b.j_2.d(viewModel, "ViewModelProvider(this).…PayViewModel::class.java)");
        this.payViewModel = (PayViewModel) viewModel;
        // If the field is still null, the method throws here rather than observing nothing.
        if (payViewModel == null) {
            n.q.b.j_2.j("payViewModel");
            throw null;
        }
        payViewModel.purchaseStatus.f(this, new v() {
            @Override
            public void a(Object o) {
                Boolean aBoolean = (Boolean) o;
                n.q.b.j_2.d(aBoolean, "it");
                // Only a true value shows the thanks; false emissions are ignored.
                if (aBoolean) {
                    showPurchaseThanks();
                }
            }
        });
    }

    // Launches the billing flow for the "com.ads.disable" product.
    public void launchPurchaseFlow() {
        PayViewModel billingViewModel = this.payViewModel;
        if (billingViewModel == null) {
            n.q.b.j_2.j("payViewModel");
            throw null;
        }
        // This assumes details for "com.ads.disable" were already loaded into the map before the
        // purchase button is used.
        Object non_null = billingViewModel.skuDetailsMap.get("com.ads.disable");
        n.q.b.j_2.c(non_null);
        SkuDetails skuDetails = (SkuDetails) non_null;
        ArrayList skuDetailsParamsList = new ArrayList();
        skuDetailsParamsList.add(skuDetails);
        // The list holds exactly one element, so the empty check cannot fire and the whole size()
        // > 1 block is skipped.
        if (skuDetailsParamsList.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        Iterator iterator = skuDetailsParamsList.iterator();

        while (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
        }

        if (skuDetailsParamsList.size() > 1) {
            SkuDetails skuDetails1 = (SkuDetails) skuDetailsParamsList.get(0);
            String oldType = skuDetails1.b();
            Iterator detailsIterator = skuDetailsParamsList.iterator();

            while (detailsIterator.hasNext()) {
                if (!oldType.equals(((SkuDetails) detailsIterator.next()).b())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }

            String oldSkuPackageName = skuDetails1.c();
            detailsIterator = skuDetailsParamsList.iterator();

            while (detailsIterator.hasNext()) {
                if (!oldSkuPackageName.equals(((SkuDetails) detailsIterator.next()).c())) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }

        g.b.a.a.f billingFlowParams = new g.b.a.a.f();
        billingFlowParams.g = skuDetailsParamsList;
        // True whenever the SKU's c() value is non-empty. The check further down counts this as an
        // extra parameter, so such SKUs need the client's l flag.
        billingFlowParams.a = !((SkuDetails) skuDetailsParamsList.get(0)).c().isEmpty();
        billingFlowParams.b = null;
        billingFlowParams.e = null;
        billingFlowParams.c = null;
        billingFlowParams.d = null;
        billingFlowParams.f = 0;
        billingFlowParams.h = false;
        n.q.b.j_2.d(billingFlowParams, "BillingFlowParams.newBui…\n                .build()");
        PayViewModel billingViewModel1 = this.payViewModel;
        if (billingViewModel1 == null) {
            n.q.b.j_2.j("payViewModel");
            throw null;
        }
        g.b.a.a.d billingClient = (g.b.a.a.d) billingViewModel1.billingClient;
        g.b.a.a.g_2 br;
        // When a() is false, nothing is attempted and the generic error result from the last else
        // is reported.
        if (billingClient.a()) {
            ArrayList skuDetailsParamsList2 = new ArrayList();
            skuDetailsParamsList2.addAll(billingFlowParams.g);
            final SkuDetails skuDetails2 = (SkuDetails) skuDetailsParamsList2.get(0);
            String type = skuDetails2.b();
            // Each unsupported-feature check picks its own error result instead of throwing, and
            // all of them fall through to the single callback at the end.
            if (type.equals("subs") && !billingClient.i) {
                g.f.a.b.g.g.a.b("BillingClient", "Current client doesn't support subscriptions.");
                br = r_2.n;
            } else {
                boolean subscriptionUpdate = billingFlowParams.c != null;
                if (subscriptionUpdate && !billingClient.j) {
                    g.f.a.b.g.g.a.b("BillingClient", "Current client doesn't support subscriptions update.");
                    br = r_2.o;
                } else {
                    boolean extraParamsSet = billingFlowParams.h || billingFlowParams.b != null || billingFlowParams.e != null || billingFlowParams.f != 0 || billingFlowParams.a;
                    if (extraParamsSet && !billingClient.l) {
                        g.f.a.b.g.g.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                        br = r_2.g;
                    } else if (skuDetailsParamsList2.size() > 1 && !billingClient.o) {
                        g.f.a.b.g.g.a.b("BillingClient", "Current client doesn't support multi-item purchases.");
                        br = r_2.p;
                    } else {
                        // Used only in log messages. For example, two SKUs A and B give "A, B",
                        // with the separator left off after the last one.
                        String skuIdsString = "";

                        for (int sl_index = 0; sl_index < skuDetailsParamsList2.size(); ++sl_index) {
                            String sl_string = String.valueOf(skuIdsString);
                            String skuDetailsSkuString = String.valueOf(skuDetailsParamsList2.get(sl_index));
                            skuIdsString = (new StringBuilder(sl_string.length() + skuDetailsSkuString.length())).append(sl_string).append(skuDetailsSkuString).toString();
                            if (sl_index < skuDetailsParamsList2.size() - 1) {
                                skuIdsString = String.valueOf(skuIdsString).concat(", ");
                            }
                        }

                        // 41 is the combined length of the two fixed texts, 28 plus 13, and is
                        // only a capacity hint.
                        g.f.a.b.g.g.a.a("BillingClient", (new StringBuilder(41 + String.valueOf(skuIdsString).length() + String.valueOf(type).length())).append("Constructing buy intent for ").append(skuIdsString).append(", item type: ").append(type).toString());
                        Callable callable;
                        // There are three request shapes: the full parameter bundle when l is set,
                        // a subscription-update request, or a plain buy request.
                        if (billingClient.l) {
                            boolean enablePendingPurchases = billingClient.m;
                            boolean enablePendingPurchasesForSubscriptions = billingClient.q;
                            String str = billingClient.b;
                            Bundle bundle = new Bundle();
                            bundle.putString("playBillingLibraryVersion", str);
                            if (billingFlowParams.f != 0) {
                                bundle.putInt("prorationMode", billingFlowParams.f);
                            }

                            if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                bundle.putString("accountId", billingFlowParams.b);
                            }

                            if (!TextUtils.isEmpty(billingFlowParams.e)) {
                                bundle.putString("obfuscatedProfileId", billingFlowParams.e);
                            }

                            if (billingFlowParams.h) {
                                bundle.putBoolean("vr", true);
                            }

                            if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                bundle.putStringArrayList("skusToReplace", new ArrayList(Arrays.asList(billingFlowParams.c)));
                            }

                            if (!TextUtils.isEmpty(billingFlowParams.d)) {
                                bundle.putString("oldSkuPurchaseToken", billingFlowParams.d);
                            }

                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }

                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsSessionData", null);
                            }

                            // Pending purchases are requested only when both client flags are set.
                            if (enablePendingPurchases && enablePendingPurchasesForSubscriptions) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }

                            ArrayList skusDetailsTokens = new ArrayList();
                            ArrayList offerIdTokenList = new ArrayList();
                            ArrayList offerIdList = new ArrayList();
                            ArrayList offerTypeList = new ArrayList();
                            boolean containsNonEmptyOfferIdToken = false;
                            boolean containsNonEmptyOfferId = false;
                            boolean containsNonZeroOfferType = false;
                            Iterator skuIterator = skuDetailsParamsList2.iterator();

                            while (skuIterator.hasNext()) {
                                SkuDetails parsedSkuDetails = (SkuDetails) skuIterator.next();
                                // optString gives an empty string for a missing key, so SKUs
                                // without a token add nothing to this list.
                                if (!parsedSkuDetails.b.optString("skuDetailsToken").isEmpty()) {
                                    skusDetailsTokens.add(parsedSkuDetails.b.optString("skuDetailsToken"));
                                }

                                String offerIdToken = "";

                                // Malformed original JSON leaves the offer token empty instead of
                                // aborting the purchase.
                                try {
                                    JSONObject jsonObject = new JSONObject(parsedSkuDetails.a);
                                    offerIdToken = jsonObject.optString("offer_id_token");
                                } catch (JSONException e) {
                                    ;
                                }

                                String offerId = parsedSkuDetails.b.optString("offer_id");
                                int offerType = parsedSkuDetails.b.optInt("offer_type");
                                // Each list gets one entry per SKU, blanks included, so the
                                // indexes match the SKU order. A list is sent only if some entry
                                // is non-empty or non-zero.
                                offerIdTokenList.add(offerIdToken);
                                containsNonEmptyOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIdList.add(offerId);
                                containsNonEmptyOfferId |= !TextUtils.isEmpty(offerId);
                                offerTypeList.add(offerType);
                                containsNonZeroOfferType |= offerType != 0;
                            }

                            if (!skusDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skusDetailsTokens);
                            }

                            if (containsNonEmptyOfferIdToken) {
                                // Without the o flag, offer tokens cannot be sent. The error is
                                // reported here, and the early return keeps the final callback
                                // from firing a second time.
                                if (!billingClient.o) {
                                    g.b.a.a.g_2 br2 = r_2.h;
                                    billingClient.d.b.a_4.a(br2, null);
                                    return;
                                }

                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokenList);
                            }

                            if (containsNonEmptyOfferId) {
                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIdList);
                            }

                            if (containsNonZeroOfferType) {
                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypeList);
                            }

                            boolean hasSkuPackageName;
                            if (!TextUtils.isEmpty(skuDetails2.c())) {
                                bundle.putString("skuPackageName", skuDetails2.c());
                                hasSkuPackageName = true;
                            } else {
                                hasSkuPackageName = false;
                            }

                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }

                            // The first SKU is the main item and only the rest go here. For
                            // example, three SKUs give two additionalSkus entries.
                            if (skuDetailsParamsList2.size() > 1) {
                                ArrayList additionalSkusList = new ArrayList(skuDetailsParamsList2.size() - 1);

                                for (int skuDetailsIterator = 1; skuDetailsIterator < skuDetailsParamsList2.size(); ++skuDetailsIterator) {
                                    additionalSkusList.add(((SkuDetails) skuDetailsParamsList2.get(skuDetailsIterator)).a());
                                }

                                bundle.putStringArrayList("additionalSkus", additionalSkusList);
                            }

                            // The value is read from this activity's own launch intent. An
                            // uninstalled proxy package is still sent, with a placeholder version
                            // string.
                            if (!TextUtils.isEmpty(getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = getIntent().getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", proxyPackage);

                                try {
                                    bundle.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }

                            // Billing API version requested for the buy intent
                            int apiVersion;
                            // The first matching case wins: 15 needs both p and a package name,
                            // then 9 when m is set, then 7 when h is set, otherwise 6.
                            if (billingClient.p && hasSkuPackageName) {
                                apiVersion = 15;
                            } else if (billingClient.m) {
                                apiVersion = 9;
                            } else if (billingFlowParams.h) {
                                apiVersion = 7;
                            } else {
                                apiVersion = 6;
                            }

                            callable = new g.b.a.a.d0(billingClient, apiVersion, skuDetails2, type, billingFlowParams, bundle);
                        } else if (subscriptionUpdate) {
                            callable = new e0(billingClient, billingFlowParams, skuDetails2);
                        } else {
                            callable = new g.b.a.a.j_2(billingClient, skuDetails2, type);
                        }

                        // The same 5000 ms limit bounds both the submitted task and the wait for
                        // its result below.
                        Future future = billingClient.d(callable, 5000L, null);

                        try {
                            Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            // 52 in the error log is the 41-character text plus room for an int's
                            // up to 11 characters.
                            int responseCode = g.f.a.b.g.g.a.d(bundle, "BillingClient");
                            g.f.a.b.g.g.a.e(bundle, "BillingClient");
                            // Any non-zero code is wrapped in a fresh result and reported, and the
                            // flow stops without launching anything.
                            if (responseCode != 0) {
                                g.f.a.b.g.g.a.b("BillingClient", (new StringBuilder(52)).append("Unable to buy item, Error response code: ").append(responseCode).toString());
                                g.b.a.a.g_2 br2 = new g.b.a.a.g_2();
                                br2.a = responseCode;
                                billingClient.d.b.a_4.a(br2, null);
                                return;
                            }

                            // On success, the buy PendingIntent is handed to ProxyBillingActivity
                            // and the method returns, skipping the final callback.
                            Intent intent = new Intent(this, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                            this.startActivity(intent);
                            return;
                        } catch (TimeoutException | CancellationException e) {
                            String sl_string = String.valueOf(skuIdsString);
                            g.f.a.b.g.g.a.b("BillingClient", (new StringBuilder(68 + sl_string.length())).append("Time out while launching billing flow: ; for sku: ").append(sl_string).append("; try to reconnect").toString());
                            br = r_2.m;
                        } catch (Exception e) {
                            String sl_string = String.valueOf(skuIdsString);
                            g.f.a.b.g.g.a.b("BillingClient", (new StringBuilder(69 + sl_string.length())).append("Exception while launching billing flow: ; for sku: ").append(sl_string).append("; try to reconnect").toString());
                            br = r_2.l;
                        }
                    }
                }
            }
        } else {
            br = r_2.l;
        }

        // Reached by every path that did not return early, with br set by whichever branch failed.
        billingClient.d.b.a_4.a(br, null);
    }
}
