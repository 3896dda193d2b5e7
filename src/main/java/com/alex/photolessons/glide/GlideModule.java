package com.alex.photolessons.glide;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;

import g.c.a.d;
import g.c.a.e;
import g.c.a.m.b;
import g.c.a.m.s.z.g_2;
import g.c.a.o.a;

import n.q.b.j_2;

public final class GlideModule extends a {

    @Override
    public void b(Context context, d builder) {
        j_2.e(context, "context");
        j_2.e(builder, "builder");
        RequestOptions requestOptions = new RequestOptions()
                .j(b.PREFER_ARGB_8888)
                .t(Integer.MIN_VALUE);
        builder.m = new e(builder, requestOptions);
        builder.i = new g_2(context, cacheSize);
    }

    /**
     * 1024 * 1024 * 1536 = 1,610,612,736 bytes (1.5 GiB). Computed in int, it stays below
     * Integer.MAX_VALUE, so there is no overflow before widening to long.
     */
    public final long cacheSize = (long)(1024 * 1024 * 1536);
};
