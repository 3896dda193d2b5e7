package app.network;

import android.content.Context;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import n.q.b.j_2;

import okhttp3.ResponseBody;

import r.h_2;

import retrofit2.Retrofit;

public final class ZipConverterFactory extends h_2.a {
    public final Context context;

    /**
     * Ignores type and annotations and always returns a zip converter; the calling factory decides
     * when this applies.
     */
    @Override
    public h_2<ResponseBody, ?> b(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ZipBodyConverter(this);
    }

    public ZipConverterFactory(Context context) {
        super();
        j_2.e(context, "context");
        this.context = context;
    }
}
