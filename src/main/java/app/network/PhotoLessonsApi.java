package app.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

import app.quatelix.w;

public interface PhotoLessonsApi {
    /**
     * Runtime retention is required because the converter factory inspects these annotations at
     * runtime to choose a body converter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @kotlin.annotation.Retention
    public @interface JsonResponse {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @kotlin.annotation.Retention
    public @interface ZipDownload {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @kotlin.annotation.Retention
    public @interface ZipDownloadAlt {
    }

    /**
     * Paths are relative to the base URL set in ApiClient.
     */
    @JsonResponse
    @r.c0.f("document/u/0/export?format=txt&id=DOCUMENT_ID&token=EXPORT_TOKEN")
    Object exportLessonsText(n.o.d<? super JSONObject> continuation);

    @ZipDownload
    @r.c0.f("uc?id=ZIP_FILE_ID&export=download")
    @w
    Object downloadLessonsArchive(n.o.d<? super JSONObject> continuation);

    /**
     * Alternate archive source; it goes through the same unzip converter as the primary download.
     */
    @ZipDownloadAlt
    @r.c0.f("uc?id=ZIP_ALT_FILE_ID&authuser=0&export=download")
    @w
    Object downloadLessonsArchiveAlt(n.o.d<? super JSONObject> continuation);

    @JsonResponse
    @r.c0.f("uc?id=JSON_FILE_ID&export=download")
    @w
    Object fetchLessonsJson(n.o.d<? super JSONObject> continuation);
}
