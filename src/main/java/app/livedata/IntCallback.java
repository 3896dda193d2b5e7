/*
 * Callback that receives a single int value from its caller.
 */
package app.livedata;

public interface IntCallback {
    void onValue(int value);
}
