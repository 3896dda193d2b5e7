package app.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import g.c.a.n.l_2;

public class AppRequestManager extends RequestManager {
  public AppRequestManager(g.c.a.c context,
      l_2 treeNode, RequestManagerTreeNode rootTreeNode, Context context2) {
    super(context, treeNode, rootTreeNode, context2);
  }

  @Override
  public void q(RequestOptions requestOptions) {
    // Options are always stored as AppRequestOptions; any other type is first merged into a new
    // AppRequestOptions through a().
    if (requestOptions instanceof AppRequestOptions) {
      super.q(requestOptions);
    } else {
      super.q(new AppRequestOptions().a(requestOptions));
    }
  }

  @Override
  public RequestBuilder m() {
    // Builds a Bitmap builder and applies the shared RequestManager.p options to it.
    return (AppRequestBuilder) j(Bitmap.class).H_2(RequestManager.p);
  }

  public RequestBuilder asDrawable() {
    return (AppRequestBuilder) j(Drawable.class);
  }

  public AppRequestBuilder<Drawable> loadDrawable(String path) {
    return (AppRequestBuilder) asDrawable().P(path);
  }

  @Override
  public RequestBuilder j(Class clazz) {
    // Every builder from j is an AppRequestBuilder, which the casts in m, asDrawable and
    // loadDrawable rely on.
    return new AppRequestBuilder<>(f, this, clazz, g_4);
  }

}
