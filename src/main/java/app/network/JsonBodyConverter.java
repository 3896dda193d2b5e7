/*
 * Turns a whole response body, read as UTF-8 text, into an org.json JSONObject for Retrofit.
 */
package app.network;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import kotlin.io.TextStreamsKt;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

public final class JsonBodyConverter<F, T> implements Converter<ResponseBody, JSONObject> {
    /**
     * One shared instance serves every call, since the converter keeps no state.
     */
    public static final JsonBodyConverter INSTANCE = new JsonBodyConverter();

    /**
     * Reads the whole body into a string; malformed JSON is rethrown wrapped in JsonSyntaxException.
     */
    @Override
    public JSONObject convert(ResponseBody responseBody) throws IOException {
        // The full body is buffered into one string before parsing, so a large response is held in
        // memory whole.
        String response = TextStreamsKt.readText(new java.io.InputStreamReader(responseBody.byteStream(), kotlin.text.Charsets.UTF_8));
        try {
            return new JSONObject(response);
        } catch (Exception e) {
            throw new JsonSyntaxException(e);
        }
    }
}
