/*
 * Shared response envelope: an error message and a nullable Integer result code, inherited by the
 * response beans that add their own payload fields.
 */
package com.belranex.prilabex.model.dial;

import java.io.Serializable;

public class BaseRequest implements Serializable {

    private String err_msg;

    /**
     * Boxed, so it stays null when the field is missing.
     */
    private Integer result;

    public String getErr_msg() {
        return err_msg;
    }

    public Integer getResult() {
        return result;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }
}
