package com.alex.photolessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alex.photolessons.ui.activity.ImagesActivity;
import com.alex.photolessons.ui.activity.LessonActivity;
import com.alex.photolessons.ui.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

import app.LessonsApp;
import app.lesson.model.Lesson;
import app.viewmodel.LessonListViewModel;

@RunWith(RobolectricTestRunner.class)
public class LessonReaderTest {
    private HttpServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.fillDatabase();
    }

    @After
    public void tearDown() {
        server.stop(0);
        TestSupport.resetApp();
    }

    private ActivityController<LessonActivity> open(Intent intent) {
        ActivityController<LessonActivity> controller = Robolectric.buildActivity(LessonActivity.class, intent).setup();
        LessonActivity activity = controller.get();
        TestSupport.waitFor(() -> activity.binding.contentBinding.lessonPartsList.getAdapter() != null
                && activity.binding.contentBinding.tagsList.getChildCount() > 0, 5000);
        TestSupport.waitFor(() -> false, 300);
        return controller;
    }

    private ActivityController<LessonActivity> open(int position) {
        return open(new Intent(context, LessonActivity.class).putExtra("lesson_id", position));
    }

    private static List<String> texts(android.app.Activity activity) {
        List<String> texts = new ArrayList<>();
        TestSupport.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    @Test
    public void opensTheLessonWithItsTitleTagsAndParts() {
        LessonActivity activity = open(1).get();
        assertEquals("Exposure basics", String.valueOf(activity.binding.collapsingToolbar.getTitle()));
        RecyclerView parts = activity.binding.contentBinding.lessonPartsList;
        // text, image 0, text, image 1, text
        assertEquals(5, parts.getAdapter().getItemCount());
        List<String> shown = texts(activity);
        System.out.println("SHOWN " + shown);
        assertTrue(shown.contains("Exposure is the amount of light that reaches the sensor."));
        assertTrue(shown.contains("#aperture"));
        RecyclerView alsoRead = activity.binding.contentBinding.alsoReadList;
        System.out.println("ALSO " + (alsoRead.getAdapter() == null ? -1 : alsoRead.getAdapter().getItemCount()));
        ImageView header = activity.binding.headerImage;
        TestSupport.waitFor(() -> header.getDrawable() != null, 5000);
        System.out.println("HEADER " + header.getDrawable());
        View imageItem = parts.findViewHolderForAdapterPosition(1).itemView;
        ImageView image = imageItem.findViewById(R.id.imageView);
        TestSupport.waitFor(() -> image.getDrawable() != null, 5000);
        System.out.println("IMAGE " + image.getDrawable() + " retry " + imageItem.findViewById(R.id.retry).getVisibility());
    }

    @Test
    public void linksOpenTheLessonByTitleOrTheFilteredList() {
        LessonActivity activity = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("photolessons://lessons/open_lesson/Choosing_a_lens"))).get();
        assertEquals("Choosing a lens", String.valueOf(activity.binding.collapsingToolbar.getTitle()));

        LessonActivity search = Robolectric.buildActivity(LessonActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("photolessons://lessons/search/lens"))).setup().get();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("#lens", started.getStringExtra(LessonListViewModel.FilterType.TITLE_OR_TAG.name()));
        assertTrue(search.isFinishing());
    }

    @Test
    public void tagClickOpensTheFilteredListButNotForTheReadingTime() {
        Lesson lesson = LessonsApp.requireLessonsDao().getAll().get(0);
        lesson.tags.add(0, "7 мин.");
        LessonsApp.requireLessonsDao().updateLesson(lesson);
        LessonActivity activity = open(lesson.position).get();
        RecyclerView tags = activity.binding.contentBinding.tagsList;
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("#exposure", started.getStringExtra(LessonListViewModel.FilterType.TITLE_OR_TAG.name()));

        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.waitFor(() -> false, 300);
        assertTrue(texts(activity).contains(context.getString(R.string.search_by_time_unavailable)));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void readingToTheEndMarksTheLessonReadAndLeavingSavesIt() {
        ActivityController<LessonActivity> controller = open(3);
        LessonActivity activity = controller.get();
        activity.scrollView.scrollTo(0, 100000);
        TestSupport.waitFor(() -> false, 300);
        System.out.println("PROGRESS " + activity.binding.contentBinding.progressBar.getProgress() + " range " + activity.scrollRange
                + " h " + activity.scrollView.getHeight() + " y " + activity.scrollView.getScrollY());
        assertTrue(texts(activity).contains(context.getString(R.string.set_readed)));
        controller.pause();
        Lesson lesson = LessonsApp.requireLessonsDao().getAll().get(2);
        assertTrue(lesson.isReaded);
        assertEquals(100, lesson.progress);
    }

    @Test
    public void favouriteTogglesInTheDatabase() {
        LessonActivity activity = open(2).get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_set_favorite));
        TestSupport.waitFor(() -> false, 500);
        assertTrue(LessonsApp.requireLessonsDao().getAll().get(1).isFavorite);
        assertTrue(texts(activity).contains(context.getString(R.string.favorite_is_added)));
    }

    @Test
    public void imageTapOpensTheViewerAtThatImage() {
        LessonActivity activity = open(1).get();
        RecyclerView parts = activity.binding.contentBinding.lessonPartsList;
        parts.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imageView).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), started.getComponent().getClassName());
        System.out.println("EXTRAS " + started.getExtras());
        ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class, started).setup().get();
        TestSupport.waitFor(() -> images.getSupportActionBar().getTitle() != null, 5000);
        assertEquals("2 of 2", String.valueOf(images.getSupportActionBar().getTitle()));
        assertEquals(1, images.viewPager.getCurrentItem());
    }
}
