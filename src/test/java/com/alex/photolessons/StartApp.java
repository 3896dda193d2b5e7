package com.alex.photolessons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.LessonsApp;

/**
 * The start (README): launches the app as a phone would, against the lesson server of stubs/, prints what the
 * screen shows and saves a screenshot to target/screenshot-main.png. Not part of the test run (run it by name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = TestSupport.startServer();
        try {
            // Robolectric has created the Application from the manifest; now the launcher activity
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher =
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

            // let the first download and the lists settle
            TestSupport.waitFor(() -> LessonsApp.getLessonsDao() != null
                    && !LessonsApp.getLessonsDao().isEmpty(), 20000);
            TestSupport.waitFor(() -> false, 3000);

            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            TestSupport.collectTexts(root, texts);
            System.out.println("=== " + launcher.getSimpleName() + " shows ===");
            for (String text : texts) System.out.println(text);

            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screenshot-main.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop(0);
        }
    }
}
