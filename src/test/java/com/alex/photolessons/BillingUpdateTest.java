/*
 * Robolectric tests of purchasing and in-app updates on MainActivity. The purchase test feeds
 * hand-built Purchase JSON straight into the activity's BillingViewModel, so no store connection
 * is involved. The update tests replace the AppUpdateViewModel's appUpdateManager with Play Core's
 * FakeAppUpdateManager and drive the flow by clicking buttons found by their label in the view
 * tree.
 */
package com.alex.photolessons;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.alex.photolessons.ui.activity.MainActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.TaskExecutors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.network2.Prefs;
import app.ui.activity.BillingActivity;
import app.viewmodel.AppUpdateViewModel;
import app.viewmodel.BillingViewModel;
import app.viewmodel.UpdateInfoListener;

/** The Pro purchase through Play Billing and the flexible in-app update through Play Core. */
@RunWith(RobolectricTestRunner.class)
public class BillingUpdateTest {

    @After
    public void tearDown() {
        TestSupport.resetApp();
    }

    @Test
    public void purchaseFromBillingIsStoredAndThanked() throws Exception {
        TestSupport.fillDatabase();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // a pending purchase does not unlock Pro
        purchase(main, "{\"productId\":\"com.ads.disable\",\"purchaseState\":4,\"purchaseToken\":\"t1\"}");
        // The pending purchase fails handlePurchase's state check, so nothing is stored.
        assertFalse(Prefs.getBooleanOrDefault("is_purchased", false));

        // This purchase passes the state check, so handlePurchase acknowledges it, sets
        // is_purchased and posts true, and the activity then shows the thanks text.
        purchase(main, "{\"productId\":\"com.ads.disable\",\"purchaseState\":0,\"purchaseToken\":\"t2\",\"acknowledged\":false}");
        assertTrue(Prefs.getBooleanOrDefault("is_purchased", false));
        String thanks = main.getString(R.string.snackbar_thanks_for_purchase);
        assertTrue(TestSupport.waitFor(() -> texts(main).contains(thanks), 3000));
    }

    @Test
    public void updateAvailableDownloadsResumesAndInstalls() throws Exception {
        TestSupport.fillDatabase();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = controller.get();
        // Getting the view model before setup creates it in the activity's store. Its first update
        // query goes to the real manager and fails, which the toast below reports.
        AppUpdateViewModel viewModel = new ViewModelProvider(activity).get(AppUpdateViewModel.class);
        // no Play Store here: the view model's query fails with its toast
        assertTrue(TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 3000));
        // The toast text is checked for the expected error code.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("-9"));

        FakeAppUpdateManager fake = new FakeAppUpdateManager(activity);
        fake.setUpdateAvailable(2);
        // The fake is put in place before setup, so the activity's lifecycle callbacks register
        // with it and not with the real manager.
        viewModel.appUpdateManager = fake;
        controller.setup();
        // The fake's update info is passed by hand to the view model's listener, in place of the
        // query that failed above.
        fake.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateInfoListener<>(viewModel));
        // Retried until a Download button appears and accepts the click.
        assertTrue(TestSupport.waitFor(() -> clickButton(root(activity), activity.getString(R.string.download)), 3000));
        assertTrue(texts(activity).contains(activity.getString(R.string.app_update_available)));
        assertTrue(fake.isConfirmationDialogVisible());

        fake.userAcceptsUpdate();
        fake.downloadStarts();
        assertFalse(fake.isConfirmationDialogVisible());
        // Pausing and resuming during the download must bring the confirmation back.
        controller.pause().resume();
        assertTrue(TestSupport.waitFor(fake::isConfirmationDialogVisible, 3000));

        fake.userAcceptsUpdate();
        fake.downloadCompletes();
        // Once the download completes an Install button appears, and clicking it starts the fake's
        // install.
        assertTrue(TestSupport.waitFor(() -> clickButton(root(activity), activity.getString(R.string.install)), 3000));
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    @Test
    public void aClosedScreenNoLongerListensToTheUpdate() throws Exception {
        TestSupport.fillDatabase();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = controller.get();
        Set<InstallStateUpdatedListener> listening = new HashSet<>();
        // The anonymous subclass records registrations, so the test can see exactly which objects
        // are listening.
        new ViewModelProvider(activity).get(AppUpdateViewModel.class).appUpdateManager = new FakeAppUpdateManager(activity) {
            @Override
            public void registerListener(InstallStateUpdatedListener listener) {
                listening.add(listener);
            }

            @Override
            public void unregisterListener(InstallStateUpdatedListener listener) {
                listening.remove(listener);
            }
        };
        controller.setup();
        // The activity itself is the install-state listener and registers during setup.
        assertTrue(listening.contains(activity));
        controller.pause().stop().destroy(); // left before a download completes
        // Destroying the activity removes its registration.
        assertFalse(listening.contains(activity));
    }

    /**
     * Calls onPurchasesUpdated directly with an OK result, as the billing client would, then waits
     * 200 ms for posted work to run.
     */
    private static void purchase(BillingActivity activity, String json) throws Exception {
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        new ViewModelProvider(activity).get(BillingViewModel.class)
                .onPurchasesUpdated(ok, List.of(new Purchase(json, "sig")));
        TestSupport.waitFor(() -> false, 200);
    }

    private static View root(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static List<String> texts(android.app.Activity activity) {
        List<String> out = new ArrayList<>();
        TestSupport.collectTexts(root(activity), out);
        return out;
    }

    /**
     * Depth-first search that clicks the first shown Button whose text equals the label. It
     * returns what performClick returns, and hidden buttons are skipped.
     */
    private static boolean clickButton(View view, String text) {
        if (view instanceof Button && view.isShown() && text.contentEquals(((Button) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickButton(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
