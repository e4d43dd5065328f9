/*
 * Standalone result holder with its own ret code, retmsg and retcpparam strings; it does not
 * extend BaseRequest.
 */
package com.belranex.prilabex.model.dial;

import java.io.Serializable;

public class PayMessageResquest implements Serializable {
    /**
     * Primitive int, so it reads 0 until it is set.
     */
    private int ret;
    private String retmsg;
    private String retcpparam;

    public int getRet() {
        return ret;
    }

    public String getRetcpparam() {
        return retcpparam;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setRetcpparam(String retcpparam) {
        this.retcpparam = retcpparam;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }
}
