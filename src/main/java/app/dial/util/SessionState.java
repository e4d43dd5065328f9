/*
 * Keeps a session key and retry count in static fields; the lazily created instance only reaches
 * that same static retry count.
 */
package app.dial.util;

public class SessionState {
    private static SessionState sessionState;

    private static String sessionKey = "";

    /**
     * Starts at -1 until setRetryCount is called.
     */
    private static int retryCount = -1;

    public static SessionState getInstance() {
        if (sessionState == null) {
            sessionState = new SessionState();
        }
        return sessionState;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static void setSessionKey(String key) {
        sessionKey = key;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int count) {
        retryCount = count;
    }

}
