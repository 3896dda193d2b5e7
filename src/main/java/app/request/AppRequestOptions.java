/*
 * RequestOptions subclass whose overrides call the Glide method and cast the result, so chained
 * option calls keep the AppRequestOptions type. Casts hold because Glide returns this object or,
 * under autoClone, a clone of the same class. AppRequestManager.setRequestOptions stores only this
 * type, converting other options through apply.
 */
package app.request;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {
  @Override
  public AppRequestOptions skipMemoryCache(boolean flag) {
    return (AppRequestOptions) super.skipMemoryCache(flag);
  }

  @Override
  public AppRequestOptions transform(Transformation<Bitmap> transformation) {
    return (AppRequestOptions) super.transform(transformation);
  }

  @Override
  public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  public AppRequestOptions autoClone() {
    // After autoClone, each later setter works on a fresh clone and returns it, so callers must
    // keep the returned object; a locked object without autoClone throws on change.
    return (AppRequestOptions) super.autoClone();
  }

  @Override
  public AppRequestOptions clone() {
    // Glide's clone copies options, transformations and other settings into a new unlocked object
    // of this class.
    return (AppRequestOptions) super.clone();
  }

  @Override
  public AppRequestOptions decode(Class<?> resourceClass) {
    return (AppRequestOptions) super.decode(resourceClass);
  }

  @Override
  public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (AppRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public AppRequestOptions downsample(DownsampleStrategy strategy) {
    return (AppRequestOptions) super.downsample(strategy);
  }

  @Override
  public AppRequestOptions error(int resourceId) {
    return (AppRequestOptions) super.error(resourceId);
  }

  @Override
  public AppRequestOptions format(DecodeFormat value) {
    // DecodeFormat sets the bitmap pixel format preference used when decoding.
    return (AppRequestOptions) super.format(value);
  }

  @Override
  public AppRequestOptions lock() {
    // Locks this same object and returns it.
    return (AppRequestOptions) super.lock();
  }

  @Override
  public AppRequestOptions onlyRetrieveFromCache(boolean skip) {
    return (AppRequestOptions) super.onlyRetrieveFromCache(skip);
  }

  @Override
  public AppRequestOptions optionalCenterCrop() {
    return (AppRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public AppRequestOptions optionalCenterInside() {
    return (AppRequestOptions) super.optionalCenterInside();
  }

  @Override
  public AppRequestOptions optionalFitCenter() {
    return (AppRequestOptions) super.optionalFitCenter();
  }

  @Override
  public AppRequestOptions override(int size) {
    // One size applies to both sides: override(300) becomes override(300, 300).
    return override(size, size);
  }

  @Override
  public AppRequestOptions override(int width, int height) {
    return (AppRequestOptions) super.override(width, height);
  }

  @Override
  public AppRequestOptions placeholder(int value) {
    return (AppRequestOptions) super.placeholder(value);
  }

  @Override
  public AppRequestOptions priority(Priority priority) {
    return (AppRequestOptions) super.priority(priority);
  }

  @Override
  public <Y> AppRequestOptions set(Option<Y> option, Y value) {
    return (AppRequestOptions) super.set(option, value);
  }

  @Override
  public AppRequestOptions signature(Key signature) {
    return (AppRequestOptions) super.signature(signature);
  }

  @Override
  public AppRequestOptions apply(BaseRequestOptions<?> requestOptions) {
    return (AppRequestOptions) super.apply(requestOptions);
  }
}
