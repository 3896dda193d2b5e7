/*
 * Glide RequestBuilder subclass whose methods each call the matching Glide method and cast the
 * result back, so chained calls keep the AppRequestBuilder type instead of dropping to
 * RequestBuilder. The casts hold because Glide's builder methods return either this builder or a
 * clone of it, and cloning keeps the runtime class. AppRequestManager.as creates these builders,
 * and scaleOnlyTransform, loadImage and dontTransform give other names to fitCenter, load and
 * skipMemoryCache.
 */
package app.request;

import android.content.Context;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  @Override
  public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
    return (AppRequestBuilder) super.transform(transformation);
  }

  @Override
  public AppRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (AppRequestBuilder) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  public AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
    // addListener keeps listeners already set and appends this one, while listener below replaces
    // them all.
    return (AppRequestBuilder) super.addListener(requestListener);
  }

  @Override
  public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
    return (AppRequestBuilder) super.apply(requestOptions);
  }

  @Override
  public AppRequestBuilder<TranscodeType> load(Object model) {
    // Every model entry point (Object, String, loadImage) goes through Glide's load.
    return (AppRequestBuilder) super.load(model);
  }

  @Override
  public AppRequestBuilder<TranscodeType> load(String model) {
    return (AppRequestBuilder) super.load(model);
  }

  // Applies a scale-only transformation (Glide's fitCenter)
  public AppRequestBuilder<TranscodeType> scaleOnlyTransform() {
    // fitCenter scales the whole image to fit inside the target while keeping its aspect ratio, so
    // nothing is cropped.
    return (AppRequestBuilder) super.fitCenter();
  }

  public AppRequestBuilder<TranscodeType> loadImage(String load) {
    // Same as load(String) under another name; the string is passed to Glide unchanged as the
    // model.
    return (AppRequestBuilder) super.load(load);
  }

  @Override
  public AppRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
    return (AppRequestBuilder) super.decode(resourceClass);
  }

  @Override
  public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    return (AppRequestBuilder) super.diskCacheStrategy(strategy);
  }

  @Override
  public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
    return (AppRequestBuilder) super.downsample(strategy);
  }

  @Override
  public AppRequestBuilder<TranscodeType> lock() {
    // Locks this object and returns it, the same as AppRequestOptions.lock.
    return (AppRequestBuilder) super.lock();
  }

  @Override
  public AppRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean skip) {
    // With true, a request whose result is not already cached fails instead of fetching from the
    // source.
    return (AppRequestBuilder) super.onlyRetrieveFromCache(skip);
  }

  @Override
  public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
    // The optional transformations are skipped for resource types that have no matching
    // transformation, rather than making the load fail.
    return (AppRequestBuilder) super.optionalCenterCrop();
  }

  @Override
  public AppRequestBuilder<TranscodeType> optionalCenterInside() {
    return (AppRequestBuilder) super.optionalCenterInside();
  }

  @Override
  public AppRequestBuilder<TranscodeType> optionalFitCenter() {
    return (AppRequestBuilder) super.optionalFitCenter();
  }

  @Override
  public AppRequestBuilder<TranscodeType> priority(Priority priority) {
    return (AppRequestBuilder) super.priority(priority);
  }

  @Override
  public <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
    return (AppRequestBuilder) super.set(option, value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> signature(Key signature) {
    // The signature key joins Glide's cache key, so a new signature makes earlier cached results
    // miss.
    return (AppRequestBuilder) super.signature(signature);
  }

  /**
   * Takes the Glide instance, the owning RequestManager and the class results are transcoded to;
   * AppRequestManager.as passes its own fields here.
   */
  public AppRequestBuilder(Glide glide, RequestManager requestManager,
      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public AppRequestBuilder<TranscodeType> clone() {
    // Returns an independent copy of the same class, so changing the copy leaves this builder as
    // it was.
    return (AppRequestBuilder) super.clone();
  }

  @Override
  public AppRequestBuilder<TranscodeType> error(int resourceId) {
    return (AppRequestBuilder) super.error(resourceId);
  }

  @Override
  public AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
    return (AppRequestBuilder) super.listener(requestListener);
  }

  @Override
  public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean value) {
    // With true, results are neither read from nor written to the memory cache; the disk cache is
    // not affected.
    return (AppRequestBuilder) super.skipMemoryCache(value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> override(int width, int height) {
    // Fixes the target size in pixels instead of taking it from the view or target.
    return (AppRequestBuilder) super.override(width, height);
  }

  @Override
  public AppRequestBuilder<TranscodeType> placeholder(int value) {
    return (AppRequestBuilder) super.placeholder(value);
  }

  public AppRequestBuilder<TranscodeType> dontTransform(boolean value) {
    // Named wrapper that forwards value unchanged to skipMemoryCache.
    return (AppRequestBuilder) super.skipMemoryCache(value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (AppRequestBuilder) super.transition(transitionOptions);
  }
}
