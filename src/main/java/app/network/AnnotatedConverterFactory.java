/*
 * Picks a Retrofit response-body converter from a service method's annotations. Either
 * zip-download marker sends the body through the converter of a new ZipConverterFactory, and the
 * JSON marker uses the shared JsonBodyConverter.
 */
package app.network;

import android.content.Context;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class AnnotatedConverterFactory extends Converter.Factory {
    public final Context context;

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Annotations are checked in their declared order, and the first match wins. With no
        // match, returning null tells Retrofit to ask the next converter factory.
        for(Annotation annotation : annotations) {
            if(annotation.annotationType() == PhotoLessonsApi.ZipDownload.class || annotation.annotationType() == PhotoLessonsApi.ZipDownloadAlt.class) {
                ZipConverterFactory zipFactory = new ZipConverterFactory(context);
                return zipFactory.responseBodyConverter(type, annotations, retrofit);
            } else if(annotation.annotationType() == PhotoLessonsApi.JsonResponse.class) {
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
