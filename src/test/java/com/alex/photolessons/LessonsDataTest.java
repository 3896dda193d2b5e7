/*
 * Tests of downloading lessons into Room, the refresh check and the error paths. A proxy
 * HttpServer sits between the app and the stub server, and setUp points ApiClient.baseUrl at it.
 * The proxy logs each request path in asked and asks answer for a status. Status 200 relays the
 * stub's body, 0 closes the connection without a reply, and any other status is sent with no body.
 * Tests swap answer to make some or all requests fail. They then compare lessonRequests() with the
 * expected order of paths and check the stored rows, Prefs flags and snackbar messages.
 */
package com.alex.photolessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alex.photolessons.db.AppDatabase;
import com.alex.photolessons.ui.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

import app.LessonsApp;
import app.lesson.dao.impl.CountableDao;
import app.lesson.model.Lesson;
import app.network.ApiClient;
import app.network2.Prefs;
import app.viewmodel.DownloadLessonsViewModel;

/** Lessons downloaded from the (stub) server into Room, the new-lessons check, errors shown to the user. */
@RunWith(RobolectricTestRunner.class)
public class LessonsDataTest {
    /**
     * Request paths as the proxy records them, with leading slash and query: the two archive
     * addresses are tried first, JSON is the fallback, and COUNT is the request a refresh makes
     * before any download.
     */
    private static final String ZIP = "/uc?id=ZIP_FILE_ID&export=download";
    private static final String ZIP_ALT = "/uc?id=ZIP_ALT_FILE_ID&authuser=0&export=download";
    private static final String JSON = "/uc?id=JSON_FILE_ID&export=download";
    private static final String COUNT = "/document/u/0/export?format=txt&id=DOCUMENT_ID&token=EXPORT_TOKEN";

    /** Every request the app made, in order. */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /** The status the app gets for a request: 200 passes it to the stub server, 0 drops the connection. */
    private volatile ToIntFunction<String> answer = request -> 200;
    private HttpServer stub;
    private HttpServer proxy;
    /**
     * The default time zone when the test object is made, put back in tearDown because
     * firstDownloadGoesThroughTheZip changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // the one-time hint on the list's second row (MainScreenTest) needs that row laid out within 500 ms
        Prefs.putBoolean("show_list_target", true);
        stub = TestSupport.startServer();
        // Read after startServer and before baseUrl is replaced below, so the proxy forwards to
        // the address the app used for the stub server.
        String target = ApiClient.baseUrl;
        // Port 0 lets the system pick a free port, read back below through getAddress().getPort().
        proxy = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        proxy.createContext("/", exchange -> {
            // The request URI keeps its leading slash and query, matching how the constants are
            // written.
            String request = exchange.getRequestURI().toString();
            asked.add(request);
            int status = answer.applyAsInt(request);
            // Status 0 closes the exchange without sending any headers, which the app sees as a
            // broken connection.
            if (status == 0) {
                exchange.close();
                return;
            }
            byte[] body = new byte[0];
            if (status == 200) {
                // Dropping the leading slash and appending the rest to target rebuilds the stub's
                // URL for the same path, provided target ends with a slash like the baseUrl set
                // below.
                try (InputStream in = new URL(target + request.substring(1)).openStream()) {
                    body = in.readAllBytes();
                }
            }
            // A length of -1 tells HttpServer that no body follows; this covers every non-200
            // status and an empty 200 answer, while any other body is sent with its exact length.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        proxy.start();
        // From here on the app's requests go to the proxy instead of the stub server.
        ApiClient.baseUrl = "http://127.0.0.1:" + proxy.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        // The proxy is stopped before the stub it forwards to; then the time zone and the app
        // state are restored for the next test.
        proxy.stop(0);
        stub.stop(0);
        TimeZone.setDefault(zone);
        TestSupport.resetApp();
    }

    @Test
    public void firstDownloadGoesThroughTheZip() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // a half-hour offset: no part of a reading time
        Prefs.putBoolean("lessons_need_update", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadLessonsViewModel viewModel = activity.loadLessonsViewModel();
        CountableDao dao = LessonsApp.requireLessonsDao();
        // Both conditions are needed: the count alone could reach 4 while loading is still
        // running.
        assertTrue(TestSupport.waitFor(() -> dao.count() == 4 && !viewModel.isLoading().get(), 10000));

        // With nothing failing, the zip is the only lesson request; image requests are left out by
        // lessonRequests.
        assertEquals(List.of(ZIP), lessonRequests());
        Lesson first = dao.getAll().get(0);
        // Example: a 6000-character body gives 6000 × 55 / 60000 = 5 in integer division, so the
        // expected duration is 6.
        assertEquals(1 + first.body.length() * 55 / 60000, first.duration); // 55 ms a character, whole minutes
        // The reading-time label is stored as the first tag, ahead of the lesson's # tags.
        assertEquals(List.of(activity.getString(R.string.lesson_duration, first.duration), "#exposure", "#aperture", "#theory"),
                first.tags);
        // The zip also brings exactly one compilation.
        assertEquals(1, rows("compilations"));
        // A successful download clears the lessons_need_update flag set above.
        assertFalse(Prefs.getBoolean("lessons_need_update"));
    }

    @Test
    public void zipsFailingFallBackToTheJson() {
        // Both archive paths start with /uc?id=ZIP, so only those two get 404 and the JSON request
        // is relayed.
        answer = request -> request.startsWith("/uc?id=ZIP") ? 404 : 200;
        DownloadLessonsViewModel viewModel = Robolectric.buildActivity(MainActivity.class).setup().get().loadLessonsViewModel();
        assertTrue(TestSupport.waitFor(() -> LessonsApp.requireLessonsDao().count() == 4 && !viewModel.isLoading().get(), 10000));
        // The app tries the first zip, then the alternate one, then the JSON file, and only the
        // JSON answer succeeds here.
        assertEquals(List.of(ZIP, ZIP_ALT, JSON), lessonRequests());
        assertEquals(1, rows("compilations"));

        // a later download that fails goes through every way again, and the needed update stays due
        asked.clear();
        answer = request -> 404;
        Prefs.putBoolean("lessons_need_update", true);
        // The same view model is reused, so its messages LiveData carries the error that the wait
        // below reads.
        viewModel.downloadLessons();
        assertTrue(TestSupport.waitFor(() -> Integer.valueOf(R.string.error_read_server_data).equals(viewModel.getMessages().getValue()), 10000));
        assertEquals(List.of(ZIP, ZIP_ALT, JSON), lessonRequests());
        assertTrue(Prefs.getBoolean("lessons_need_update"));
    }

    @Test
    public void refreshWithNewLessonsOnTheServerDownloadsThem() throws Exception {
        TestSupport.fillDatabase();
        // Removing position 4 leaves three stored lessons against four on the server.
        AppDatabase.instance.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM lessons WHERE position = 4");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pullToRefresh(activity);
        // The new-lessons snackbar's action is never clicked, yet the lessons arrive, with COUNT
        // followed by ZIP.
        snackbarAction(activity, R.string.snackbar_message_new_lessons_available);
        assertTrue(TestSupport.waitFor(() -> LessonsApp.requireLessonsDao().count() == 4, 10000));
        assertEquals(List.of(COUNT, ZIP), lessonRequests());
    }

    @Test
    public void refreshWithoutNewLessonsOffersADownloadThatKeepsReadFavouriteAndProgress() throws Exception {
        TestSupport.fillDatabase();
        CountableDao dao = LessonsApp.requireLessonsDao();
        // One lesson each is marked read, favourite and 40 % read, to check that these survive
        // replacing the rows.
        dao.setReadedStatus(2, true);
        dao.addLessonToFavorite(3, true);
        dao.updateProgressAndReaded(4, 40, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadLessonsViewModel viewModel = activity.loadLessonsViewModel();
        pullToRefresh(activity);
        TextView download = snackbarAction(activity, R.string.snackbar_message_lessons_not_available);
        assertEquals(activity.getString(R.string.snackbar_button_download), download.getText().toString());
        // With no new lessons, only the COUNT request is made until the user taps download.
        assertEquals(List.of(COUNT), lessonRequests());

        download.performClick();
        // the rows are replaced, so their ids move on past the first four
        assertTrue(TestSupport.waitFor(() -> dao.getAll().get(0).id > 4 && !viewModel.isLoading().get(), 10000));
        List<Lesson> lessons = dao.getAll();
        assertEquals(4, lessons.size());
        assertEquals(1, rows("compilations"));
        // Position 2, which was only marked read, comes back with progress 100; the other rows
        // keep their flags and progress.
        assertEquals(List.of("1 false false 0", "2 true false 100", "3 false true 0", "4 false false 40"),
                lessons.stream().map(l -> l.position + " " + l.isReaded + " " + l.isFavorite + " " + l.progress)
                        .collect(Collectors.toList()));
    }

    @Test
    public void eachErrorReachesTheUserWithItsAction() {
        answer = request -> 404; // the server answers, but not with lessons
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each case builds a new MainActivity, whose first download meets the answer set just
        // before it.
        assertEquals(activity.getString(R.string.report),
                snackbarAction(activity, R.string.error_read_server_data).getText().toString());

        answer = request -> 204; // an empty answer where a document was expected
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.report),
                snackbarAction(activity, R.string.unexpected_error).getText().toString());

        answer = request -> 0; // no connection
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView retry = snackbarAction(activity, R.string.error_connection);
        assertEquals(activity.getString(R.string.retry), retry.getText().toString());
        answer = request -> 200;
        retry.performClick(); // the database is still empty: Retry downloads everything
        assertTrue(TestSupport.waitFor(() -> LessonsApp.requireLessonsDao().count() == 4, 10000));
    }

    /** Requests for lessons (not images), in order. */
    private List<String> lessonRequests() {
        return asked.stream().filter(r -> !r.startsWith("/img/")).collect(Collectors.toList());
    }

    /**
     * Counts a table's rows with plain SQL on the open Room database; the table name is put into
     * the query as given.
     */
    private static int rows(String table) {
        try (Cursor cursor = AppDatabase.instance.query("SELECT count(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** What a pull on the main screen's SwipeRefreshLayout calls. */
    private static void pullToRefresh(MainActivity activity) throws Exception {
        // The listener is read from SwipeRefreshLayout's private field mListener and called
        // directly, which runs a refresh without a drag gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.binding.swipeRefreshLayout)).onRefresh();
    }

    /** Waits for the snackbar showing the message and returns its action button. */
    private static TextView snackbarAction(MainActivity activity, int message) {
        View content = activity.findViewById(android.R.id.content);
        ArrayList<View> found = new ArrayList<>();
        // The message text is also the failure message of assertTrue, so a timeout names the
        // snackbar that never appeared.
        assertTrue(activity.getString(message), TestSupport.waitFor(() -> {
            found.clear();
            content.findViewsWithText(found, activity.getString(message), View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(view -> view.getId() != R.id.snackbar_text); // the error screen shows the text too
            return !found.isEmpty();
        }, 10000));
        // The action button is looked up in the message's parent, the snackbar layout that holds
        // both views.
        return ((View) found.get(0).getParent()).findViewById(R.id.snackbar_action);
    }
}
