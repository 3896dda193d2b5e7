package app.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiClient {
    public final Context context;
    /**
     * Base URL of the lesson server (must end with '/'); tests and local starts may point it at
     * another server before the first ApiClient is built.
     */
    public static String baseUrl = "https://docs.google.com/";

    public final OkHttpClient httpClient;
    public PhotoLessonsApi api;

    public enum DownloadFormat {
        FILE,
        ZIP,
        ZIP_PLAN_B
    }

    /**
     * Lessons in the given format, fetched and parsed on the IO dispatcher
     */
    public kotlinx.coroutines.flow.Flow<app.lesson.model.LessonsResponse> downloadLessons(DownloadFormat source) {
        return DownloadLessonsContinuationKt.downloadLessonsFlow(this, source);
    }

    /**
     * Whether the server has more lessons than the local database
     */
    public kotlinx.coroutines.flow.Flow<Boolean> checkNewLessons() {
        return CheckNewLessonsContinuationKt.checkNewLessonsFlow(this);
    }

    public ApiClient(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Sets two client timeouts, 10 s and 40 s.
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        clientBuilder.readTimeout(40, TimeUnit.SECONDS);
        this.httpClient = clientBuilder.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit requires the base URL to end with '/'; the relative paths in PhotoLessonsApi
        // resolve against it.
        builder.baseUrl(baseUrl);
        builder.client(this.httpClient);
        builder.addConverterFactory(new AnnotatedConverterFactory(context));

        // Assemble the Retrofit instance from the builder's settings
        // Builder call adapters come first, then platform defaults; Retrofit consults adapters in
        // list order.
        // Retrofit adds its built-in converters first.
        // Converters are also consulted in list order, so this one is asked before
        // AnnotatedConverterFactory.
        Retrofit retrofit = builder.build();

        // Validate the service interface and create its proxy
        // Walks the interface and all superinterfaces breadth-first. A generic one is rejected
        // because type variables in method signatures cannot be resolved.
        // Every call on api goes through this proxy handler, which dispatches by method into
        // Retrofit.
        api = retrofit.create(PhotoLessonsApi.class);
    }
}
