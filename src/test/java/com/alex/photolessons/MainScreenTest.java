package com.alex.photolessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.photolessons.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.fragment.CategoryFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void tearDown() {
        TestSupport.resetApp();
    }

    private static List<String> texts(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestSupport.waitFor(() -> false, 300);
        List<String> out = new ArrayList<>();
        TestSupport.collectTexts(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static Fragment shown(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void explore() throws Exception {
        // empty db
        org.robolectric.android.controller.ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = ctl.get();
        System.out.println("EMPTY " + texts(activity));
        activity.searchClick(activity.binding.toolbar);
        System.out.println("EMPTYSEARCH " + texts(activity) + shown(activity));
        TestSupport.fillDatabase();
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        activity = ctl.get();
        System.out.println("ALL " + texts(activity));
        System.out.println("TAPTARGET shown pref " + app.network2.Prefs.getBooleanOrDefault("show_list_target", false));
        List<View> tt = new ArrayList<>();
        findT(activity.getWindow().getDecorView(), tt);
        System.out.println("TT " + tt);
        RecyclerView rv = ((CategoryFragment) shown(activity)).lessonsRecyclerView;
        View row1 = rv.getChildAt(1);
        if (!tt.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            View title = row1.findViewById(R.id.title);
            int[] loc = new int[2];
            title.getLocationInWindow(loc);
            float x = loc[0] + title.getWidth() / 2f, y = loc[1] + title.getHeight() / 2f;
            System.out.println("TT at " + x + "," + y + " tt size " + tt.get(0).getWidth() + "x" + tt.get(0).getHeight());
            long t = android.os.SystemClock.uptimeMillis();
            tt.get(0).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            tt.get(0).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            android.widget.PopupMenu pm = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
            System.out.println("TT POPUP " + pm + " " + (pm == null ? "" : pm.getMenu().getItem(0).getTitle()));
        }
        row1.performLongClick();
        android.widget.PopupMenu pm = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        android.widget.PopupMenu.OnMenuItemClickListener l = shadowOf(pm).getOnMenuItemClickListener();
        l.onMenuItemClick(pm.getMenu().findItem(R.id.menu_popup_favorite));
        System.out.println("FAVD " + texts(activity) + lessons());
        rv.getChildAt(1).performLongClick();
        pm = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        System.out.println("POPUP2 " + pm.getMenu().getItem(0).getTitle());
        shadowOf(pm).getOnMenuItemClickListener().onMenuItemClick(pm.getMenu().findItem(R.id.menu_popup_set_readed));
        System.out.println("READ " + texts(activity) + lessons());
        rv.getChildAt(1).performLongClick();
        pm = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(pm).getOnMenuItemClickListener().onMenuItemClick(pm.getMenu().findItem(R.id.menu_popup_download));
        System.out.println("DOWNLOAD " + texts(activity));
        activity.binding.bottomNavigation.setSelectedItemId(R.id.favoriteLessonsFragment);
        System.out.println("FAV " + texts(activity) + " " + shown(activity));
        com.android.billingclient.api.BillingResult ok = com.android.billingclient.api.BillingResult.newBuilder().setResponseCode(0).build();
        new androidx.lifecycle.ViewModelProvider(activity).get(app.viewmodel.BillingViewModel.class).onPurchasesUpdated(ok,
            List.of(new com.android.billingclient.api.Purchase("{\"productId\":\"com.ads.disable\",\"purchaseState\":0,\"purchaseToken\":\"tok\",\"acknowledged\":true}", "sig")));
        rv = ((CategoryFragment) shown(activity)).lessonsRecyclerView;
        rv.getChildAt(0).performLongClick();
        pm = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(pm).getOnMenuItemClickListener().onMenuItemClick(pm.getMenu().findItem(R.id.menu_popup_download));
        System.out.println("DOWNLOADPAID " + texts(activity));
        System.out.println("WORK " + androidx.work.WorkManager.getInstance(activity).getWorkInfosByTag(com.alex.photolessons.service.DownloadImagesWorker.TAG).get());
        // category click
        activity.binding.bottomNavigation.setSelectedItemId(R.id.allLessonsFragment);
        texts(activity);
        activity.searchClick(activity.binding.toolbar);
        texts(activity);
        RecyclerView cats = activity.findViewById(R.id.categoriesList);
        cats.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("CATCLICK " + next.getExtras());
        MainActivity filtered = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("CATFILTERED " + texts(filtered) + " bottom " + filtered.binding.bottomNavigation.getVisibility());
        filtered.onBackPressed();
        System.out.println("BACK finishing " + filtered.isFinishing());
    }

    private static String lessons() {
        StringBuilder b = new StringBuilder();
        for (app.lesson.model.Lesson l : app.LessonsApp.requireLessonsDao().getAll()) b.append(" ").append(l.position).append(l.isFavorite ? "F" : "").append(l.isReaded ? "R" : "");
        return b.toString();
    }

    private static void findT(View v, List<View> out) {
        if (v instanceof com.getkeepsafe.taptargetview.TapTargetView) out.add(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) findT(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    private static void find(View v, List<View> out) {
        if (v instanceof androidx.appcompat.widget.SearchView) out.add(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) find(((android.view.ViewGroup) v).getChildAt(i), out);
    }
}
