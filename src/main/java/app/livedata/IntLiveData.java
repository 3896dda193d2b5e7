/*
 * Integer single-event LiveData: show sets a code, and observeIntCode routes it to an IntCallback,
 * skipping nulls.
 */
package app.livedata;

import androidx.lifecycle.LifecycleOwner;

public final class IntLiveData extends SingleEventLiveData<Integer> {

    public void observeIntCode(LifecycleOwner owner, IntCallback callback) {
        observe(owner, new IntCallbackObserver<>(callback));
    }

    public void show(int messageId) {
        setValue(messageId);
    }
}
