/*
 * Callback that reports one integer status; UserPay hands it to PayManager's user-info fetches.
 */
package app.pay;

public interface StatusListener {

    public void onStatus(int status);
}
