package app.network

import org.json.JSONObject
import retrofit2.http.GET
import retrofit2.http.Streaming

interface PhotoLessonsApi {
    /**
     * Runtime retention is required because the converter factory inspects these annotations at
     * runtime to choose a body converter.
     */
    @kotlin.annotation.Retention
    annotation class JsonResponse {
    }

    @kotlin.annotation.Retention
    annotation class ZipDownload {
    }

    @kotlin.annotation.Retention
    annotation class ZipDownloadAlt {
    }

    /**
     * Paths are relative to the base URL set in ApiClient.
     */
    @JsonResponse
    @GET("document/u/0/export?format=txt&id=DOCUMENT_ID&token=EXPORT_TOKEN")
    suspend fun exportLessonsText(): JSONObject

    @ZipDownload
    @GET("uc?id=ZIP_FILE_ID&export=download")
    @Streaming
    suspend fun downloadLessonsArchive(): JSONObject

    /**
     * Alternate archive source; it goes through the same unzip converter as the primary download.
     */
    @ZipDownloadAlt
    @GET("uc?id=ZIP_ALT_FILE_ID&authuser=0&export=download")
    @Streaming
    suspend fun downloadLessonsArchiveAlt(): JSONObject

    @JsonResponse
    @GET("uc?id=JSON_FILE_ID&export=download")
    @Streaming
    suspend fun fetchLessonsJson(): JSONObject
}
