/*
 * Robolectric tests of the lesson reading screen, each run against a stub HTTP server and a
 * database filled in setUp and reset in tearDown. Most tests open LessonActivity through open(),
 * which waits for the lesson to load. They then check the title, parts, tags, reading progress,
 * favourites, the support prompt and the image viewer, through the activity's binding fields and
 * the strings gathered by texts(). Several tests destroy a screen, change the database, and then
 * check that the closed screen still holds the same objects.
 */
package com.alex.photolessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.photolessons.ui.activity.ImagesActivity;
import com.alex.photolessons.ui.activity.LessonActivity;
import com.alex.photolessons.ui.activity.MainActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.nio.file.Path;
import java.time.Duration;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.LessonsApp;
import app.lesson.LessonImagePart;
import app.lesson.adapter.LessonAdapter;
import app.lesson.model.Lesson;
import app.network2.Prefs;
import app.ui.fragment.ImageFragment;
import app.viewmodel.BillingViewModel;
import app.viewmodel.LessonListViewModel;

@RunWith(RobolectricTestRunner.class)
public class LessonReaderTest {
    /**
     * Started afresh for each test in setUp and stopped in tearDown; the image test replaces it
     * with a new server on the same port.
     */
    private HttpServer server;
    /**
     * Used only to build intents and to read string resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.fillDatabase();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for exchanges in progress; as an @After
        // method this runs after every test, pass or fail.
        server.stop(0);
        TestSupport.resetApp();
    }

    /**
     * setup() takes the activity through create, start and resume. The activity then counts as
     * loaded once the parts list has an adapter and the tags list has at least one chip. waitFor's
     * result is ignored here, so a lesson that never loads fails later, in the test's own
     * assertions.
     */
    private ActivityController<LessonActivity> open(Intent intent) {
        ActivityController<LessonActivity> controller = Robolectric.buildActivity(LessonActivity.class, intent).setup();
        LessonActivity activity = controller.get();
        TestSupport.waitFor(() -> activity.binding.contentBinding.lessonPartsList.getAdapter() != null
                && activity.binding.contentBinding.tagsList.getChildCount() > 0, 5000);
        // A condition that is never true makes waitFor run its full 300 ms, letting posts that
        // follow the load settle before the test reads the screen.
        TestSupport.waitFor(() -> false, 300);
        return controller;
    }

    /**
     * The lesson_id extra carries the lesson's position: the tag test passes lesson.position, and
     * the favourite test opens 2 and then reads getAll().get(1).
     */
    private ActivityController<LessonActivity> open(int position) {
        return open(new Intent(context, LessonActivity.class).putExtra("lesson_id", position));
    }

    /**
     * Gathers the texts of the whole window view tree, so a message is found whichever view shows
     * it.
     */
    private static List<String> texts(android.app.Activity activity) {
        List<String> texts = new ArrayList<>();
        TestSupport.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The tag chip showing the text, wherever the offline tag has moved it. */
    private static View tag(LessonActivity activity, String text) {
        RecyclerView tags = activity.binding.contentBinding.tagsList;
        for (int i = 0; i < tags.getChildCount(); i++) {
            View chip = tags.getChildAt(i);
            // Only children currently attached to the RecyclerView are searched, so a chip
            // scrolled out of the list is not found and the AssertionError below is thrown.
            if (text.equals(((TextView) chip.findViewById(R.id.tag_text)).getText().toString())) return chip;
        }
        throw new AssertionError("no tag " + text);
    }

    @Test
    public void linksOpenTheLessonByTitleOrTheFilteredList() {
        // The last path segment is a title with underscores in place of spaces: Choosing_a_lens
        // must open the lesson titled Choosing a lens.
        LessonActivity activity = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("photolessons://lessons/open_lesson/Choosing_a_lens"))).get();
        assertEquals("Choosing a lens", String.valueOf(activity.binding.collapsingToolbar.getTitle()));

        // The search link is built without open() because it finishes instead of showing a lesson;
        // the intent it starts carries the word as a #lens filter under the TITLE_OR_TAG key.
        LessonActivity search = Robolectric.buildActivity(LessonActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("photolessons://lessons/search/lens"))).setup().get();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("#lens", started.getStringExtra(LessonListViewModel.FilterType.TITLE_OR_TAG.name()));
        assertTrue(search.isFinishing());

        // a title that is not stored finds no lesson to show, and the app goes on
        Robolectric.buildActivity(LessonActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("photolessons://lessons/open_lesson/No_such_lesson"))).setup();
        // The 300 ms give the lookup of the unknown title time to finish before the test checks
        // that the process was not killed.
        TestSupport.waitFor(() -> false, 300);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void showsTheHeaderTagsTextAndImagePartsAndAlsoRead() {
        // Position 1 in the test data is Exposure basics, whose body has two image marks between
        // three paragraphs.
        LessonActivity activity = open(1).get();
        assertEquals("Exposure basics", String.valueOf(activity.binding.collapsingToolbar.getTitle()));
        TestSupport.waitFor(() -> activity.binding.headerImage.getDrawable() != null, 5000);
        assertNotNull(activity.binding.headerImage.getDrawable());
        List<String> shown = texts(activity);
        assertTrue(shown.containsAll(List.of("#exposure", "#aperture", "#theory",
                "Exposure is the amount of light that reaches the sensor.",
                "Three settings control it: aperture, shutter speed and ISO.", "Change one and the others must follow.")));
        // text, (IMG_0), text, (IMG_1), text: the marks count from 0
        LessonAdapter parts = (LessonAdapter) activity.binding.contentBinding.lessonPartsList.getAdapter();
        // Mark IMG_0 maps to image file 1 and IMG_1 to file 2, so the number in each URL is one
        // higher than the number in its mark.
        assertEquals(5, parts.getItemCount());
        assertTrue(((LessonImagePart) parts.getAdapterDataList().get(1)).url.endsWith("/img/1.png"));
        assertTrue(((LessonImagePart) parts.getAdapterDataList().get(3)).url.endsWith("/img/2.png"));
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // line needs row 3 on screen.
        ImageView image = activity.binding.contentBinding.lessonPartsList.findViewHolderForAdapterPosition(3)
                .itemView.findViewById(R.id.imageView);
        assertTrue(TestSupport.waitFor(() -> image.getDrawable() != null, 5000));
        assertEquals(4, activity.binding.contentBinding.alsoReadList.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "sw600dp-w1000dp-h600dp-land-mdpi")
    public void tabletsGetANarrowedWindow() {
        // The qualifiers give a 1000 px wide landscape screen at mdpi, where dp and px are equal,
        // so the expected width is 0.7 × 1000 = 700.
        LessonActivity activity = open(1).get();
        assertEquals(700, activity.getWindow().getAttributes().width); // 70 % of 1000 px in landscape
    }

    @Test
    public void tagClickOpensTheFilteredListButNotForTheReadingTime() {
        // The reading-time label is put in front of the stored tags and saved before the screen
        // opens, so it shows as a chip beside the # tags.
        Lesson lesson = LessonsApp.requireLessonsDao().getAll().get(0);
        lesson.tags.add(0, "7 мин.");
        LessonsApp.requireLessonsDao().updateLesson(lesson);
        LessonActivity activity = open(lesson.position).get();
        tag(activity, "#aperture").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("#aperture", started.getStringExtra(LessonListViewModel.FilterType.TITLE_OR_TAG.name()));

        // Clicking the reading-time chip shows search_by_time_unavailable instead of starting
        // MainActivity; getNextStartedActivity returns null because the earlier intent was already
        // taken off the queue.
        tag(activity, "7 мин.").performClick();
        TestSupport.waitFor(() -> false, 300);
        assertTrue(texts(activity).contains(context.getString(R.string.search_by_time_unavailable)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void readingToTheEndMarksItReadAndLeavingSavesItForTheNextVisit() {
        // Position 3 is the third stored lesson, read back below as getAll().get(2).
        ActivityController<LessonActivity> controller = open(3);
        LessonActivity activity = controller.get();
        // The huge y value is meant to take the scroll to the bottom, which the screen counts as
        // fully read: progress 100 and the read message with its cancel action.
        activity.scrollView.scrollTo(0, 100000);
        TestSupport.waitFor(() -> false, 300);
        assertEquals(100, activity.binding.contentBinding.progressBar.getProgress());
        assertTrue(texts(activity).containsAll(List.of(context.getString(R.string.set_readed),
                context.getString(R.string.cancel_flag_readed))));
        // Only pause() has run when the database is read, so the read flag and progress are saved
        // when the screen is left, not when it is destroyed.
        controller.pause();
        Lesson lesson = LessonsApp.requireLessonsDao().getAll().get(2);
        assertTrue(lesson.isReaded);
        assertEquals(100, lesson.progress);
        controller.stop().destroy();

        // Reopening the lesson after its progress was saved offers to continue from the saved
        // position.
        LessonActivity again = open(3).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200)); // the restore waits for the layout
        assertTrue(texts(again).contains(context.getString(R.string.contunie_reading_from_saved_position)));
    }

    @Test
    public void favouriteTogglesInTheDatabaseAndTheMenu() {
        ActivityController<LessonActivity> controller = open(2);
        LessonActivity activity = controller.get();
        // The favourite action is fired through the toolbar menu directly, as a tap on the item
        // would.
        Menu menu = activity.binding.toolbar.getMenu();
        menu.performIdentifierAction(R.id.menu_set_favorite, 0);
        assertTrue(TestSupport.waitFor(() -> texts(activity).contains(context.getString(R.string.favorite_is_added)), 3000));
        assertTrue(LessonsApp.requireLessonsDao().getAll().get(1).isFavorite);
        // After adding, the same item's title turns to set_unfavorite, so the second
        // performIdentifierAction below removes the favourite.
        assertEquals(context.getString(R.string.set_unfavorite), String.valueOf(menu.findItem(R.id.menu_set_favorite).getTitle()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // then the tap target on the button
        assertTrue(Prefs.getBoolean("show_like_target"));
        menu.performIdentifierAction(R.id.menu_set_favorite, 0);
        assertFalse(LessonsApp.requireLessonsDao().getAll().get(1).isFavorite);

        // closed, the screen follows neither the lesson nor the also-read list any more
        controller.pause().stop().destroy();
        TestSupport.waitFor(() -> false, 300);
        // These references are taken after destroy; assertSame below passes only if neither object
        // was replaced after the database change.
        Lesson shown = activity.lesson;
        Object alsoRead = activity.binding.contentBinding.alsoReadList.getAdapter();
        LessonsApp.requireLessonsDao().addLessonToFavorite(2, true);
        TestSupport.waitFor(() -> false, 300);
        assertSame(shown, activity.lesson);
        assertSame(alsoRead, activity.binding.contentBinding.alsoReadList.getAdapter());
    }

    @Test
    public void theSupportPromptShowsPastTheThresholdsOnlyWhileUnpaid() throws Exception {
        // A first launch five days back (5 × 86400000 ms) together with a stored progress of 70 %
        // is meant to put the lesson past the prompt's thresholds before any reading is done.
        Prefs.getPreferences().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 5 * 86400000L).commit();
        LessonsApp.requireLessonsDao().updateProgressAndReaded(1, 70, false); // read past 60 % before
        LessonActivity activity = open(1).get();
        String prompt = context.getString(R.string.snackbar_message_please_support_us);
        // A 1 px scroll is all the reading the test does here.
        activity.scrollView.scrollTo(0, 1);
        TestSupport.waitFor(() -> false, 300);
        assertTrue(texts(activity).contains(prompt));
        activity.findViewById(R.id.snackbar_action).performClick(); // starts the purchase: no Play Store here
        // snackbarHelper holds the message resource shown last; with no billing service in the
        // test environment it becomes billing_unavailable.
        assertEquals(R.string.billing_unavailable, (int) activity.snackbarHelper.getValue());

        // A second screen on the same lesson gets a BillingViewModel from ViewModelProvider. The
        // test feeds it an acknowledged purchase of com.ads.disable, as the billing client's
        // listener would. After that, the same 1 px scroll no longer shows the prompt.
        LessonActivity buyer = open(1).get();
        new ViewModelProvider(buyer).get(BillingViewModel.class).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                List.of(new Purchase("{\"productId\":\"com.ads.disable\",\"purchaseToken\":\"token-1\","
                        + "\"purchaseState\":0,\"acknowledged\":true}", "sig")));
        TestSupport.waitFor(() -> false, 300);
        buyer.scrollView.scrollTo(0, 1);
        TestSupport.waitFor(() -> false, 300);
        assertFalse(texts(buyer).contains(prompt));
    }

    @Test
    public void imageTapOpensTheViewerAtThatImageAndRetryReloadsIt() throws Exception {
        ActivityController<LessonActivity> reader = open(1);
        LessonActivity activity = reader.get();
        // Row 3 is the second image part, so the viewer is expected to open on page index 1.
        activity.binding.contentBinding.lessonPartsList.findViewHolderForAdapterPosition(3)
                .itemView.findViewById(R.id.imageView).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), started.getComponent().getClassName());

        // the server goes away before the viewer loads: the image fails and offers a retry
        int port = server.getAddress().getPort();
        // The port is kept so that a new server can be started at the same address, matching the
        // image URLs the viewer was given.
        server.stop(0);
        Glide.tearDown(); // forget what earlier loads cached
        // The viewer is built from the intent the reader started, so it receives that intent's
        // image list and start position.
        ActivityController<ImagesActivity> viewer = Robolectric.buildActivity(ImagesActivity.class, started).setup();
        ImagesActivity images = viewer.get();
        assertTrue(TestSupport.waitFor(() -> images.viewPager.getAdapter() != null, 5000));
        // The title counts pages from 1: index 1 of 2 images reads 2 of 2.
        assertEquals("2 of 2", String.valueOf(images.getSupportActionBar().getTitle()));
        assertEquals(1, images.viewPager.getCurrentItem());
        // The fragment is picked by its image URL rather than by index, since the pager can hold
        // fragments for neighbouring pages too.
        ImageFragment shown = (ImageFragment) images.getSupportFragmentManager().getFragments().stream()
                .filter(f -> ((ImageFragment) f).imageUrl.endsWith("/img/2.png")).findFirst().get();
        assertTrue(TestSupport.waitFor(() -> shown.binding.retryButton.getVisibility() == View.VISIBLE, 5000));
        assertNull(shown.imageView.getDrawable());

        // LessonServer is loaded by name, and its static start(json, images directory, port) is
        // called with the test resources and the old port, which serves the images again at the
        // same URLs.
        server = (HttpServer) Class.forName("LessonServer").getMethod("start", Path.class, Path.class, int.class)
                .invoke(null, Paths.get("src/test/resources/lessons.json"), Paths.get("src/test/resources/images"), port);
        // Retry loads the image again; once it shows, the retry button is set to GONE.
        shown.binding.retryButton.performClick();
        assertTrue(TestSupport.waitFor(() -> shown.imageView.getDrawable() != null, 5000));
        assertEquals(View.GONE, shown.binding.retryButton.getVisibility());
        images.viewPager.setCurrentItem(0);
        assertEquals("1 of 2", String.valueOf(images.getSupportActionBar().getTitle()));

        // closed, the viewer no longer rebuilds its pages when the database changes
        Object pages = images.viewPager.getAdapter();
        // The pager adapter kept above must still be the same object after both screens are
        // destroyed and a lesson changes.
        reader.pause().stop().destroy();
        viewer.pause().stop().destroy();
        LessonsApp.requireLessonsDao().addLessonToFavorite(1, true);
        TestSupport.waitFor(() -> false, 300);
        assertSame(pages, images.viewPager.getAdapter());
    }
}
