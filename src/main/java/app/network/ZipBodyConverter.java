package app.network;

import g.f.d.r_2;

import j.b.a.m_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import n.q.b.j_2;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import r.h_2;

/**
 * Saves the body to a cache file, extracts it into the cache directory, reads Photolessons.txt,
 * deletes both files and parses the text as JSON.
 */
public final class ZipBodyConverter<F, T> implements h_2 {
    public final ZipConverterFactory zipFactory;

    @Override
    public Object a(Object responseBody) throws IOException {
        ResponseBody body = (ResponseBody) responseBody;
        // Fixed name, so each download overwrites the previous archive.
        File downloadedZip = new File(zipFactory.context.getCacheDir(), "photolessons.zip");
        j_2.d(body, "responseBody");

        int size;
        byte[] buf = new byte[4096];

        InputStream inputStream = body.f().V();
        OutputStream output = new FileOutputStream(downloadedZip);

        inputStream = new BufferedInputStream(inputStream, 8192);

        // read returns -1 at end of stream; only the bytes actually read are written.
        while ((size = inputStream.read(buf)) != -1) {
            output.write(buf, 0, size);
        }
        output.flush();
        output.close();
        inputStream.close();

        String zipFilePath = downloadedZip.getPath();
        File cacheDir = zipFactory.context.getCacheDir();
        j_2.d(cacheDir, "context.cacheDir");
        String unzippedLocation = cacheDir.getPath();

        // Extract the archive into the cache directory
        try {
            o.a.a.a.b zipFile = new o.a.a.a.b(zipFilePath);
            if (zipFile.b()) {
                zipFile.d("");
            }
            zipFile.a(unzippedLocation);
        } catch (Exception e) {
            e.printStackTrace();
        }

        File extractDir = zipFactory.context.getCacheDir();
        j_2.d(extractDir, "context.cacheDir");
        String extractedLocation = extractDir.getPath();

        // The archive must hold this exact, case-sensitive name at its root, since extraction
        // targets the cache directory itself.
        File file = new File(extractedLocation, "Photolessons.txt");
        String jsonReponse = m_2.i_2.K0(new FileInputStream(file));

        // Delete archive and extracted file
        file.delete();
        downloadedZip.delete();

        // Malformed content is rethrown wrapped in r_2, after both files are already deleted.
        try {
            return new JSONObject(jsonReponse);
        } catch (Exception e) {
            throw new r_2(e);
        }
    }

    public ZipBodyConverter(ZipConverterFactory zipFactory) {
        this.zipFactory = zipFactory;
    }
}
