/*
 * Retrofit converter factory that ignores the target type and the annotations and hands out a new
 * ZipBodyConverter on each call. Each converter is bound to this factory, so it can reach the
 * stored Context and find the cache directory.
 */
package app.network;

import android.content.Context;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ZipConverterFactory extends Converter.Factory {
    public final Context context;

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ZipBodyConverter(this);
    }

    public ZipConverterFactory(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
