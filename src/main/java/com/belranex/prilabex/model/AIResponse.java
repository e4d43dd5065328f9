/*
 * Serializable holder for a response with an AIData payload plus error_code, error_msg and log_id
 * strings. All four are null until set, and the error code is a String, so compare it with equals
 * rather than ==.
 */
package com.belranex.prilabex.model;

import java.io.Serializable;

public class AIResponse implements Serializable {
    private AIData data;
    private String error_code;
    private String error_msg;
    private String log_id;

    public AIData getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setData(AIData data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }
}
