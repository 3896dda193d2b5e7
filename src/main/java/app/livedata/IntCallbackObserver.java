/*
 * Adapts a LiveData observer of Integer to an IntCallback: null values are dropped, others are
 * unboxed and passed to onValue.
 */
package app.livedata;

import androidx.lifecycle.Observer;

public final class IntCallbackObserver<T> implements Observer<Integer> {
    public final IntCallback callback;

    public IntCallbackObserver(IntCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onChanged(Integer t) {
        Integer value = t;
        if (value != null) {
            callback.onValue(value);
        }
    }
}
