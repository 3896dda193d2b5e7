package app.request;

import com.bumptech.glide.request.RequestOptions;

import g.c.a.i_2;
import g.c.a.m.m_2;
import g.c.a.m.n_2;
import g.c.a.m.q_2;
import g.c.a.m.s.k_2;
import g.c.a.m.u.c.l_2;

/**
 * Each override returns the parent's chained result cast to AppRequestOptions, so callers keep
 * this type through a chain and a result of another type fails with ClassCastException.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
  @Override
  public g.c.a.q.a A(boolean flag) {
    return (AppRequestOptions) super.A(flag);
  }

  @Override
  public g.c.a.q.a B(q_2 transformation) {
    return (AppRequestOptions) C(transformation, true);
  }

  @Override
  public g.c.a.q.a F(boolean flag) {
    return (AppRequestOptions) super.F(flag);
  }

  @Override
  public g.c.a.q.a b() {
    return (AppRequestOptions) super.b();
  }

  @Override
  public Object clone() {
    // clone returns whatever d_5 returns, so the two methods always give the same kind of result.
    return (AppRequestOptions) super.d_5();
  }

  @Override
  public g.c.a.q.a d_5() {
    return (AppRequestOptions) super.d_5();
  }

  @Override
  public g.c.a.q.a e(Class resourceClass) {
    return (AppRequestOptions) super.e(resourceClass);
  }

  @Override
  public g.c.a.q.a g(k_2 strategy) {
    return (AppRequestOptions) super.g(strategy);
  }

  @Override
  public g.c.a.q.a h(l_2 strategy) {
    return (AppRequestOptions) super.h(strategy);
  }

  @Override
  public g.c.a.q.a i(int resourceId) {
    return (AppRequestOptions) super.i(resourceId);
  }

  @Override
  public g.c.a.q.a j(g.c.a.m.b value) {
    return (AppRequestOptions) super.j(value);
  }

  @Override
  public g.c.a.q.a l() {
    // Unlike the other overrides, this sets y on this same object and returns it without calling
    // super.
    y = true;
    return this;
  }

  @Override
  public g.c.a.q.a m(boolean skip) {
    return (AppRequestOptions) super.m(skip);
  }

  @Override
  public g.c.a.q.a n() {
    return (AppRequestOptions) super.n();
  }

  @Override
  public g.c.a.q.a o() {
    return (AppRequestOptions) super.o();
  }

  @Override
  public g.c.a.q.a q() {
    return (AppRequestOptions) super.q();
  }

  @Override
  public g.c.a.q.a t(int size) {
    // One size applies to both sides: t(300) becomes u(300, 300).
    return (AppRequestOptions) u(size, size);
  }

  @Override
  public g.c.a.q.a u(int width, int height) {
    return (AppRequestOptions) super.u(width, height);
  }

  @Override
  public g.c.a.q.a v(int value) {
    return (AppRequestOptions) super.v(value);
  }

  @Override
  public g.c.a.q.a w(i_2 priority) {
    return (AppRequestOptions) super.w(priority);
  }

  @Override
  public g.c.a.q.a y(n_2 option, Object value) {
    return (AppRequestOptions) super.y(option, value);
  }

  @Override
  public g.c.a.q.a z(m_2 signature) {
    return (AppRequestOptions) super.z(signature);
  }

  @Override
  public AppRequestOptions a(g.c.a.q.a<?> o) {
    return (AppRequestOptions) super.a(o);
  }
}
