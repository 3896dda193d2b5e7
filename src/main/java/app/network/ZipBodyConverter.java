/*
 * Converts a zip-archived response into a JSONObject by staging it on disk. The body is copied to
 * photolessons.zip in the app cache directory and extracted into that same directory. Then the
 * Photolessons.txt entry is read as UTF-8 and parsed. The owning ZipConverterFactory supplies the
 * Context that locates the cache directory. Both staged files are deleted before parsing.
 */
package app.network;

import com.google.gson.JsonSyntaxException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;

import net.lingala.zip4j.ZipFile;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

public final class ZipBodyConverter<F, T> implements Converter<ResponseBody, JSONObject> {
    public final ZipConverterFactory zipFactory;

    @Override
    public JSONObject convert(ResponseBody responseBody) throws IOException {
        ResponseBody body = responseBody;
        File downloadedZip = new File(zipFactory.context.getCacheDir(), "photolessons.zip");
        Intrinsics.checkNotNullExpressionValue(body, "responseBody");

        int size;
        byte[] buf = new byte[4096];

        InputStream inputStream = body.byteStream();
        OutputStream output = new FileOutputStream(downloadedZip);

        inputStream = new BufferedInputStream(inputStream, 8192);

        // read returns -1 at end of stream; only the bytes actually read are written. Both streams
        // are closed on failure too.
        try {
            // Each read fills at most 4096 bytes of buf. For example, a 10,000-byte body may
            // arrive as reads of 4096, 4096 and 1808 bytes before -1.
            while ((size = inputStream.read(buf)) != -1) {
                output.write(buf, 0, size);
            }
            output.flush();
        } finally {
            output.close();
            inputStream.close();
        }

        String zipFilePath = downloadedZip.getPath();
        File cacheDir = zipFactory.context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
        String unzippedLocation = cacheDir.getPath();

        // Extract the archive into the cache directory
        try {
            ZipFile zipFile = new ZipFile(zipFilePath);
            if (zipFile.isEncrypted()) {
                zipFile.setPassword("".toCharArray());
            }
            // Entries are written straight into the cache directory, where the text file is looked
            // for next. An extraction failure is only printed, and the method goes on to the read
            // below.
            zipFile.extractAll(unzippedLocation);
        } catch (Exception e) {
            e.printStackTrace();
        }

        File extractDir = zipFactory.context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(extractDir, "context.cacheDir");
        String extractedLocation = extractDir.getPath();

        // Photolessons.txt has to sit at the archive root, because it is looked up directly in the
        // extraction directory.
        File file = new File(extractedLocation, "Photolessons.txt");
        String jsonReponse = TextStreamsKt.readText(new java.io.InputStreamReader(new FileInputStream(file), kotlin.text.Charsets.UTF_8));

        // Delete archive and extracted file
        file.delete();
        downloadedZip.delete();

        // Malformed content is rethrown wrapped in JsonSyntaxException, after both files are already deleted.
        try {
            return new JSONObject(jsonReponse);
        } catch (Exception e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * The factory is kept for its context, which is read on every convert call.
     */
    public ZipBodyConverter(ZipConverterFactory zipFactory) {
        this.zipFactory = zipFactory;
    }
}
