/*
 * Robolectric tests of MainActivity's lists, bottom navigation, search, tag and category screens,
 * compilations and the lesson popup menu. open() fills the database only when it is empty and
 * starts the activity. list() reaches the RecyclerView of the fragment shown in the nav host, and
 * next() builds the MainActivity that a click started. texts() idles the main looper and reads the
 * window's texts again until the expected ones show or 5 s pass. Several tests change the database
 * after a list or model is closed and check that the old objects stay as they were.
 */
package com.alex.photolessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.photolessons.model.dao.Compilation;
import com.alex.photolessons.ui.activity.MainActivity;
import com.getkeepsafe.taptargetview.TapTargetView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.LessonsApp;
import app.lesson.adapter.CompilationAdapter;
import app.lesson.model.Lesson;
import app.ui.fragment.CategoryFragment;
import app.ui.holder.CompilationViewHolder;
import app.viewmodel.TagsListVM;

/** The main screen's lists, search, tags, compilations and the lesson popup, on the test lessons. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Titles of the four test lessons; subList(0, 3) are the lessons of the First steps
     * compilation.
     */
    private static final List<String> ALL_TITLES =
            Arrays.asList("Exposure basics", "Choosing a lens", "Editing in three steps", "Light painting");

    @After
    public void tearDown() {
        // This class starts no server, so only the app state is reset after each test.
        TestSupport.resetApp();
    }

    /**
     * Lets delayed posts (search debounce, tap target, animations) run, then reads the shown texts; the expected
     * ones, which background queries may bring late, get up to 5 s more.
     */
    private static List<String> texts(MainActivity activity, String... expected) {
        List<String> out = new ArrayList<>();
        TestSupport.waitFor(() -> {
            // Each attempt moves the main looper clock on by 600 ms so that delayed posts run,
            // then waits 300 ms more before reading the texts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            TestSupport.waitFor(() -> false, 300);
            out.clear();
            TestSupport.collectTexts(activity.getWindow().getDecorView(), out);
            // With no expected texts the list is empty and containsAll returns true, so the first
            // attempt ends the wait.
            return out.containsAll(Arrays.asList(expected));
        }, 5000);
        // The last attempt's list is returned even if the expected texts never appeared, leaving
        // the assertion to the caller.
        return out;
    }

    private static MainActivity open(Intent intent) throws Exception {
        // Fills the test lessons only when the DAO is empty, so a test that filled or changed them
        // first keeps its data.
        if (LessonsApp.requireLessonsDao().isEmpty()) TestSupport.fillDatabase();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static RecyclerView list(MainActivity activity) {
        // The nav host's primary navigation fragment is cast to CategoryFragment, the type these
        // tests expect for each list destination.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return ((CategoryFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).lessonsRecyclerView;
    }

    /**
     * Takes started intents until one targets MainActivity and builds that activity. If none is
     * queued, getNextStartedActivity returns null and the loop throws NullPointerException.
     */
    private static MainActivity next(MainActivity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (!intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
            intent = shadowOf(from).getNextStartedActivity(); // the first launch also starts the intro
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Lesson lesson(int position) {
        // The lesson is found by position, not by id, because ids change when rows are replaced.
        for (Lesson lesson : LessonsApp.requireLessonsDao().getAll()) if (lesson.position == position) return lesson;
        throw new AssertionError(position);
    }

    /**
     * Depth-first search of the view tree, root included, that returns the first view of the given
     * type or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void allLessonsListShowsEveryLesson() throws Exception {
        MainActivity activity = open(null);
        assertTrue(texts(activity).containsAll(ALL_TITLES));
    }

    @Test
    public void favouritesShowOnlyFavouriteLessonsOrThePlaceholder() throws Exception {
        MainActivity activity = open(null);
        // The fresh test data has no favourites, so the favourites tab shows only the placeholder.
        activity.binding.bottomNavigation.setSelectedItemId(R.id.favoriteLessonsFragment);
        List<String> shown = texts(activity);
        assertTrue(shown.contains(activity.getString(R.string.placeholder_nothing_here)));
        assertFalse(shown.contains("Exposure basics"));

        LessonsApp.requireLessonsDao().addLessonToFavorite(2, true);
        // Waits for exactly one row, the lesson at position 2, before reading the texts.
        TestSupport.waitFor(() -> list(activity).getChildCount() == 1, 5000);
        shown = texts(activity);
        assertTrue(shown.contains("Choosing a lens"));
        assertFalse(shown.contains("Exposure basics"));
        assertFalse(shown.contains(activity.getString(R.string.placeholder_nothing_here)));
    }

    @Test
    public void compilationMoreOpensItsLessonsAsAScreenThatBackCloses() throws Exception {
        MainActivity activity = open(null);
        activity.binding.bottomNavigation.setSelectedItemId(R.id.compilationsFragment);
        assertTrue(texts(activity).containsAll(Arrays.asList("First steps", "Exposure basics", "Editing in three steps")));

        // findViewById returns the first btn_more in the window, so the first compilation card's
        // button is clicked.
        activity.findViewById(R.id.btn_more).performClick();
        MainActivity compilation = next(activity);
        List<String> shown = texts(compilation);
        assertEquals("First steps", shown.get(0)); // the toolbar title
        assertTrue(shown.containsAll(ALL_TITLES.subList(0, 3)));
        assertFalse(shown.contains("Light painting"));
        // As a compilation screen the bottom navigation is hidden, and back finishes the activity.
        assertEquals(View.GONE, compilation.binding.bottomNavigation.getVisibility());
        compilation.onBackPressed();
        assertTrue(compilation.isFinishing());
    }

    @Test
    public void compilationCardsFollowTheDatabaseOnlyWhileTheirListIsShown() throws Exception {
        MainActivity activity = open(null);
        activity.binding.bottomNavigation.setSelectedItemId(R.id.compilationsFragment);
        texts(activity);
        RecyclerView cards = list(activity);
        // The card holds the LiveData of its lessons; keeping a reference shows whether binding
        // the card again replaces it.
        CompilationViewHolder card = (CompilationViewHolder) cards.findViewHolderForAdapterPosition(0);
        LiveData<?> lessons = card.lessons;
        // a new compilation arrives: the card is bound again, and its earlier lessons list is let go
        LessonsApp.compilationsDao.insertCompilations(List.of(new Compilation(2, List.of(4), "At night")));
        assertTrue(TestSupport.waitFor(() -> card.lessons != lessons, 5000));
        // hasObservers false means the card took its observer off the old LiveData when it was
        // bound again.
        assertFalse(lessons.hasObservers());

        CompilationAdapter adapter = (CompilationAdapter) cards.getAdapter();
        // Two cards: the test data's single compilation plus At night.
        assertEquals(2, adapter.getItemCount());
        // Switching tab leaves the compilations list; the adapter kept above must keep its count
        // after another insert.
        activity.binding.bottomNavigation.setSelectedItemId(R.id.allLessonsFragment);
        texts(activity);
        LessonsApp.compilationsDao.insertCompilations(List.of(new Compilation(3, List.of(1), "Once more")));
        texts(activity);
        assertEquals(2, adapter.getItemCount()); // the closed list's view no longer follows the database
    }

    @Test
    public void tagsStopFollowingTheDatabaseOnceTheirModelIsCleared() throws Exception {
        TestSupport.fillDatabase();
        ViewModelStore store = new ViewModelStore();
        // A standalone ViewModelStore lets clear() run the model's onCleared without any activity.
        TagsListVM tags = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(TagsListVM.class);
        assertTrue(TestSupport.waitFor(() -> tags.getTags().getValue() != null, 5000));
        // assertEquals below compares contents, so the #night tag added after clear() must not
        // reach the cleared model.
        List<String> shown = tags.getTags().getValue();
        store.clear();
        Lesson first = lesson(1);
        first.tags.add("#night");
        LessonsApp.requireLessonsDao().updateLesson(first);
        TestSupport.waitFor(() -> false, 300);
        assertEquals(shown, tags.getTags().getValue());
    }

    @Test
    public void tagAndCategoryClicksOpenTheirFilteredScreens() throws Exception {
        MainActivity activity = open(null);
        texts(activity);
        activity.searchClick(activity.binding.toolbar);
        List<String> tags = texts(activity);
        assertTrue(tags.containsAll(Arrays.asList("#lens", "ТЕОРИЯ")));
        assertFalse(tags.contains("#50mm"));

        RecyclerView tagList = activity.findViewById(R.id.tagsList);
        // The child index is worked out from the collected texts, with #aperture as the first
        // chip: #aperture at index 3 and #lens at 5 give child 2.
        tagList.getChildAt(tags.indexOf("#lens") - tags.indexOf("#aperture")).performClick();
        List<String> byTag = texts(next(activity));
        // The filtered screen shows the tag as its title, followed only by the matching lesson.
        assertEquals(Arrays.asList("#lens", "Choosing a lens"), byTag);

        RecyclerView categories = activity.findViewById(R.id.categoriesList);
        // Child 0 is the first category chip, expected to show ТЕОРИЯ.
        categories.getChildAt(0).performClick();
        assertEquals(Arrays.asList("ТЕОРИЯ", "Exposure basics"), texts(next(activity)));
    }

    @Test
    public void searchFindsByThreeLettersHintsOnTwoAndSurvivesRecreation() throws Exception {
        // The database is filled directly instead of through open() because recreate() needs the
        // ActivityController.
        TestSupport.fillDatabase();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        texts(activity);
        activity.searchClick(activity.binding.toolbar);
        SearchView search = find(activity.getWindow().getDecorView(), SearchView.class);

        // Two letters show only the min-length hint; lens, with three or more letters, searches
        // titles.
        search.setQuery("le", true);
        String hint = activity.getString(R.string.search_text_min_length);
        assertTrue(texts(activity, hint).contains(hint));
        search.setQuery("lens", true);
        List<String> found = texts(activity, "Choosing a lens");
        assertTrue(found.contains("Choosing a lens"));
        assertFalse(found.contains("Exposure basics"));
        search.setQuery("zzz", true);
        // the empty check runs 100 ms after the results come: the list takes them before time moves on
        RecyclerView results = list(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(TestSupport.waitFor(() -> results.getAdapter().getItemCount() == 0, 5000));
        String empty = activity.getString(R.string.placeholder_search_result_empty);
        assertTrue(texts(activity, empty).contains(empty));

        // The query exp stays in the SearchView after recreate(), and its results show again
        // without retyping.
        search.setQuery("exp", true);
        texts(activity);
        activity = controller.recreate().get();
        found = texts(activity, "Exposure basics");
        assertEquals("exp", find(activity.getWindow().getDecorView(), SearchView.class).getQuery().toString());
        assertTrue(found.contains("Exposure basics"));
        assertFalse(found.contains("Choosing a lens"));
    }

    @Test
    public void firstRunHintAndPopupActionsChangeTheLesson() throws Exception {
        MainActivity activity = open(null);
        texts(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000)); // the hint's opening animation
        // the one-time hint sits on the second row's title; tapping it opens that row's popup
        TapTargetView hint = find(activity.getWindow().getDecorView(), TapTargetView.class);
        // The tap point is the centre of the title: its window position from getLocationInWindow
        // plus half its width and half its height.
        View title = list(activity).getChildAt(1).findViewById(R.id.title);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        float x = at[0] + title.getWidth() / 2f, y = at[1] + title.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap on the hint's target.
        hint.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        hint.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // ShadowPopupMenu returns the popup shown last; its listener is called directly with the
        // menu item, as a tap on that item would.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_popup_favorite));
        String added = activity.getString(R.string.favorite_is_added);
        assertTrue(texts(activity, added).contains(added));
        assertTrue(lesson(2).isFavorite);
        // Only lesson 2 becomes favourite, which shows the hint opened the popup for the second
        // row and not the first.
        assertFalse(lesson(1).isFavorite);

        // A long click on the first row opens the same popup for lesson 1.
        list(activity).getChildAt(0).performLongClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_popup_set_readed));
        String read = activity.getString(R.string.set_readed);
        assertTrue(texts(activity, read).contains(read));
        assertTrue(lesson(1).isReaded);

        list(activity).getChildAt(0).performLongClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_popup_download));
        // Downloading images is for paid users only: the snackbar says so and offers the buy
        // action.
        String proOnly = activity.getString(R.string.snackbar_download_images_available_only_for_pro_users);
        List<String> shown = texts(activity, proOnly);
        assertTrue(shown.contains(proOnly));
        assertTrue(shown.contains(activity.getString(R.string.buy)));
    }
}
