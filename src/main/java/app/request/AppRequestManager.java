package app.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
  public AppRequestManager(Glide glide,
      Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  protected synchronized void setRequestOptions(RequestOptions requestOptions) {
    // Options are always stored as AppRequestOptions; any other type is first merged into a new
    // AppRequestOptions through apply().
    if (requestOptions instanceof AppRequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
    }
  }

  @Override
  public AppRequestBuilder<Bitmap> asBitmap() {
    // Glide builds a Bitmap builder through as() and applies its bitmap decode options to it.
    return (AppRequestBuilder) super.asBitmap();
  }

  @Override
  public AppRequestBuilder<Drawable> asDrawable() {
    return as(Drawable.class);
  }

  public AppRequestBuilder<Drawable> loadDrawable(String path) {
    return asDrawable().load(path);
  }

  @Override
  public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> clazz) {
    // Every builder from as() is an AppRequestBuilder, which the casts in asBitmap, asDrawable and
    // loadDrawable rely on.
    return new AppRequestBuilder<>(glide, this, clazz, context);
  }

}
