/*
 * Receives each payment outcome from PayManager as a JSON string.
 */
package app.pay;

public interface PayCallback2 {
    void onResult(String str);
}
