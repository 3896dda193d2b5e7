package app.livedata;

/**
 * Single-event holder for Integer values; IntCallback takes the value as a primitive int.
 */
public final class IntLiveData extends SingleEventLiveData<Integer> {

    public interface IntCallback {
        void onValue(int value);
    }
}
