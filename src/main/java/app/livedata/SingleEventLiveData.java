package app.livedata;

import j.q.n_2;
import j.q.u;
import j.q.v;

import java.util.concurrent.atomic.AtomicBoolean;

import n.q.b.j_2;

public class SingleEventLiveData<T> extends u<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void f(n_2 owner, final v<? super T> observer) {
        j_2.e(owner, "owner");
        j_2.e(observer, "observer");

        // Forward a value only once after it has been set
        super.f(owner, value -> {
            // compareAndSet lets only one wrapped observer take each value; the others get nothing
            // until l is called again.
            if (pending.compareAndSet(true, false)) {
                observer.a(value);
            }
        });
    }

    @Override
    public void l(T t) {
        // Raised before super.l so a delivery set off by that call finds the flag set.
        pending.set(true);
        super.l(t);
    }
}
