package app.livedata;

import j.q.v;

public final class IntCallbackObserver<T> implements v {
    public final IntLiveData.IntCallback callback;

    public IntCallbackObserver(IntLiveData.IntCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(Object t) {
        Integer value = (Integer) t;
        // Null is dropped, since unboxing it for onValue's int parameter would throw
        // NullPointerException.
        if (value != null) {
            callback.onValue(value);
        }
    }
}
