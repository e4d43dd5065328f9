/*
 * Request body naming one watch user, a nonce and a sign, plus an array of dial ids.
 */
package com.belranex.prilabex.model.dial;

import java.io.Serializable;

public class DelDialReq implements Serializable {
    /**
     * Primitive int, so an unset value serializes as 0 rather than null.
     */
    private int watch_userid;

    private String sign;

    private String nonce;

    /**
     * Holds the caller's array reference as passed to setDial_id; it is not copied.
     */
    private String[] dial_id;

    public String[] getDial_id() {
        return dial_id;
    }

    public String getNonce() {
        return nonce;
    }

    public String getSign() {
        return sign;
    }

    public int getWatch_userid() {
        return watch_userid;
    }

    public void setDial_id(String[] dial_id) {
        this.dial_id = dial_id;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setWatch_userid(int watch_userid) {
        this.watch_userid = watch_userid;
    }
}
