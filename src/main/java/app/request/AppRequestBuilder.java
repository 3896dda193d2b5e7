package app.request;

import android.content.Context;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;

import g.c.a.i_2;
import g.c.a.j_2;
import g.c.a.m.m_2;
import g.c.a.m.n_2;
import g.c.a.m.q_2;
import g.c.a.m.s.k_2;
import g.c.a.m.u.c.l_2;

/**
 * Each override narrows the chained result to AppRequestBuilder so the added named methods stay
 * reachable in a chain.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  @Override
  public g.c.a.q.a A(boolean flag) {
    return (AppRequestBuilder) super.A(flag);
  }

  @Override
  public g.c.a.q.a B(q_2 transformation) {
    return (AppRequestBuilder) C(transformation, true);
  }

  @Override
  public g.c.a.q.a F(boolean flag) {
    return (AppRequestBuilder) super.F(flag);
  }

  @Override
  public RequestBuilder G(RequestListener requestListener) {
    return (AppRequestBuilder) super.G(requestListener);
  }

  @Override
  public RequestBuilder H_2(g.c.a.q.a requestOptions) {
    return (AppRequestBuilder) super.H_2(requestOptions);
  }

  @Override
  public RequestBuilder O(Object model) {
    // O, P and loadImage all route through Q, so every model entry point behaves the same.
    return (AppRequestBuilder) Q(model);
  }

  @Override
  public RequestBuilder P(String model) {
    return (AppRequestBuilder) Q(model);
  }

  // Applies a scale-only transformation and flags the options accordingly
  public AppRequestBuilder<TranscodeType> scaleOnlyTransform() {
    // The D field is set on the object returned by this D call, and that object is then cast, so
    // it must be an AppRequestBuilder.
    g.c.a.q.a options = D(l_2.a, new g.c.a.m.u.c.q_2());
    options.D = true;
    return (AppRequestBuilder) options;
  }

  public AppRequestBuilder<TranscodeType> loadImage(String load) {
    return (AppRequestBuilder) Q(load);
  }

  @Override
  public g.c.a.q.a a(g.c.a.q.a requestOptions) {
    // a goes to H_2 rather than super.a, so both ways of applying options take one path.
    return (AppRequestBuilder) super.H_2(requestOptions);
  }

  @Override
  public g.c.a.q.a e(Class resourceClass) {
    return (AppRequestBuilder) super.e(resourceClass);
  }

  @Override
  public g.c.a.q.a g(k_2 strategy) {
    return (AppRequestBuilder) super.g(strategy);
  }

  @Override
  public g.c.a.q.a h(l_2 strategy) {
    return (AppRequestBuilder) super.h(strategy);
  }

  @Override
  public g.c.a.q.a l() {
    // Sets y on this object and returns it directly, the same as AppRequestOptions.l.
    y = true;
    return this;
  }

  @Override
  public g.c.a.q.a m(boolean skip) {
    return (AppRequestBuilder) super.m(skip);
  }

  @Override
  public g.c.a.q.a n() {
    return (AppRequestBuilder) super.n();
  }

  @Override
  public g.c.a.q.a o() {
    return (AppRequestBuilder) super.o();
  }

  @Override
  public g.c.a.q.a q() {
    return (AppRequestBuilder) super.q();
  }

  @Override
  public g.c.a.q.a u(int width, int height) {
    return (AppRequestBuilder) super.u(width, height);
  }

  @Override
  public g.c.a.q.a w(i_2 priority) {
    return (AppRequestBuilder) super.w(priority);
  }

  @Override
  public g.c.a.q.a y(n_2 option, Object value) {
    return (AppRequestBuilder) super.y(option, value);
  }

  @Override
  public g.c.a.q.a z(m_2 signature) {
    return (AppRequestBuilder) super.z(signature);
  }

  public AppRequestBuilder(g.c.a.c context, RequestManager requestManager,
      Class<TranscodeType> transcodeClass, Context context2) {
    super(context, requestManager, transcodeClass, context2);
  }

  @Override
  public AppRequestBuilder<TranscodeType> clone() {
    return (AppRequestBuilder) super.clone();
  }

  @Override
  public AppRequestBuilder<TranscodeType> i(int resourceId) {
    return (AppRequestBuilder) super.i(resourceId);
  }

  @Override
  public AppRequestBuilder<TranscodeType> N(RequestListener<TranscodeType> requestListener) {
    return (AppRequestBuilder) super.N(requestListener);
  }

  public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean value) {
    // Named wrapper: skipMemoryCache(true) is the same as m(true).
    return (AppRequestBuilder) super.m(value);
  }

  public AppRequestBuilder<TranscodeType> override(int width, int height) {
    // Named wrapper over u, so override(200, 100) equals u(200, 100).
    return (AppRequestBuilder) super.u(width, height);
  }

  @Override
  public AppRequestBuilder<TranscodeType> v(int value) {
    return (AppRequestBuilder) super.v(value);
  }

  public AppRequestBuilder<TranscodeType> dontTransform(boolean value) {
    // Named wrapper that forwards value unchanged to A.
    return (AppRequestBuilder) super.A(value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> S(j_2<?, ? super TranscodeType> transitionOptions) {
    return (AppRequestBuilder) super.S(transitionOptions);
  }

  @Override
  public g.c.a.q.a d_5() {
    // Returns clone(), so d_5 yields an AppRequestBuilder.
    return clone();
  }
}
