/*
 * Single-method callback that is handed an i9.a_2 task through onResult.
 */
package vision.callback;

public interface ResultCallback {
    void onResult(i9.a_2 task);
}
