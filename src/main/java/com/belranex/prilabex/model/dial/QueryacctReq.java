/*
 * Base request holding a watch user id, nonce and sign; GendialReq extends it and passes these
 * values through its constructor.
 */
package com.belranex.prilabex.model.dial;

import java.io.Serializable;

public class QueryacctReq implements Serializable {
    private Integer watch_userid;
    private String nonce;
    private String sign;


    /**
     * The only constructor, so every instance and subclass must supply all three values up front;
     * the setters can change them later.
     */
    public QueryacctReq(Integer watch_userid, String nonce, String sign) {
        this.watch_userid = watch_userid;
        this.nonce = nonce;
        this.sign = sign;
    }

    public String getNonce() {
        return nonce;
    }

    public String getSign() {
        return sign;
    }

    public Integer getWatch_userid() {
        return watch_userid;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setWatch_userid(Integer watch_userid) {
        this.watch_userid = watch_userid;
    }
}
