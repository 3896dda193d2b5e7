package app.network;

import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import n.q.b.j_2;

import p.h_2;
import p.z;

import r.i_2;
import r.t;
import r.x;

import retrofit2.Retrofit;
import retrofit2.Retrofit$1;

public final class ApiClient {
    public final Context context;
    public final p.z httpClient;
    public PhotoLessonsApi api;

    public enum DownloadFormat {
        FILE,
        ZIP,
        ZIP_PLAN_B
    }

    public ApiClient(Context context) {
        j_2.e(context, "context");
        this.context = context;
        z.b clientBuilder = new z.b();
        // Sets two client timeouts, 10 s and 40 s.
        clientBuilder.s = p.c0.e.b("timeout", 10, TimeUnit.SECONDS);
        clientBuilder.t = p.c0.e.b("timeout", 40, TimeUnit.SECONDS);
        this.httpClient = new p.z(clientBuilder);

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit requires the base URL to end with '/'; the relative paths in PhotoLessonsApi
        // resolve against it.
        builder.b("https://docs.google.com/");
        builder.e(this.httpClient);
        builder.a(new AnnotatedConverterFactory(context));

        // Assemble the Retrofit instance from the builder's settings
        if (builder.c == null) {
            throw new IllegalStateException("Base URL required.");
        }
        h_2.a builderCallFactory = builder.b;
        // If no call factory was set on the builder, a fresh default client is used instead.
        h_2.a callFactory = builderCallFactory == null ? new z(new z.b()) : builderCallFactory;
        Executor callbackExecutor = builder.a.a();
        ArrayList callAdapterFactories = new ArrayList<>(builder.e);
        x platform = builder.a;
        i_2 defaultCallAdapterFactory = new i_2(callbackExecutor);
        // Builder call adapters come first, then platform defaults; Retrofit consults adapters in
        // list order.
        callAdapterFactories.addAll(platform.a
                ? Arrays.asList(new r.e.a[]{r.g_2.a, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));
        // Capacity is exact: builder converters plus the one added first plus one optional
        // platform converter.
        ArrayList converterFactories = new ArrayList<>(builder.d.size() + 1 + (builder.a.a ? 1 : 0));
        // Converters are also consulted in list order, so this one is asked before
        // AnnotatedConverterFactory.
        converterFactories.add(new r.c());
        converterFactories.addAll(builder.d);
        converterFactories.addAll(builder.a.a ? Collections.singletonList(t.a) : Collections.emptyList());
        Retrofit retrofit = new Retrofit(callFactory, builder.c, Collections.unmodifiableList(converterFactories),
                Collections.unmodifiableList(callAdapterFactories), callbackExecutor, false);

        // Validate the service interface and create its proxy
        if (!PhotoLessonsApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks the interface and all superinterfaces breadth-first. A generic one is rejected
        // because type variables in method signatures cannot be resolved.
        ArrayDeque interfaces = new ArrayDeque<>(1);
        interfaces.add(PhotoLessonsApi.class);
        while (!interfaces.isEmpty()) {
            Class candidate = (Class) interfaces.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != PhotoLessonsApi.class) {
                    message.append(" which is an interface of ");
                    message.append(PhotoLessonsApi.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(interfaces, candidate.getInterfaces());
        }
        // Static methods, and default methods when the platform flag is set, are left out of this
        // up-front pass.
        if (retrofit.f) {
            x defaultPlatform = x.c;
            for (Method method : PhotoLessonsApi.class.getDeclaredMethods()) {
                if (!(defaultPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.a(method);
                }
            }
        }
        // Every call on api goes through this proxy handler, which dispatches by method into
        // Retrofit.
        api = (PhotoLessonsApi) Proxy.newProxyInstance(PhotoLessonsApi.class.getClassLoader(),
                new Class[]{PhotoLessonsApi.class},
                new Retrofit$1(retrofit, PhotoLessonsApi.class));
    }
}
