/*
 * Callback that receives whether a root check found the device rooted.
 */
package listeners;

public interface RootDetectionListener {
    void onResult(boolean isRoot);
}
