package app.network;

import android.content.Context;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Reflection;

import okhttp3.ResponseBody;

import r.h_2;

import retrofit2.Retrofit;

public final class AnnotatedConverterFactory extends h_2.a {
    public final Context context;

    /**
     * Picks a body converter from the method's annotations; the first matching annotation wins.
     * Returning null lets Retrofit try the next converter factory.
     */
    @Override
    public h_2<ResponseBody, ?> b(Type type, Annotation[] annotations, Retrofit retrofit) {
        for(Annotation annotation : annotations) {
            if(g.f.a.c.r.f.L(annotation).equals(Reflection.a(PhotoLessonsApi.ZipDownload.class)) || g.f.a.c.r.f.L(annotation).equals(Reflection.a(PhotoLessonsApi.ZipDownloadAlt.class))) {
                // Both zip annotations share one unzip-and-parse path; a new zip factory is
                // created on each lookup.
                ZipConverterFactory zipFactory = new ZipConverterFactory(context);
                return zipFactory.b(type, annotations, retrofit);
            } else if(g.f.a.c.r.f.L(annotation).equals(Reflection.a(PhotoLessonsApi.JsonResponse.class))) {
                return JsonBodyConverter.INSTANCE;
            }
        }
        return null;
    }

    public AnnotatedConverterFactory(Context context) {
        super();
        this.context = context;
    }
}
