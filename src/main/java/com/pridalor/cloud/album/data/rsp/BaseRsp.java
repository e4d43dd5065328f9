/*
 * Holds the common error message and result code of a response; result is a boxed Integer, so it
 * may hold null.
 */
package com.pridalor.cloud.album.data.rsp;

import java.io.Serializable;

public class BaseRsp implements Serializable {

    private String err_msg;
    private Integer result;

    public String getErrMsg() {
        return err_msg;
    }

    public Integer getResult() {
        return result;
    }

    public void setErrMsg(String err_msg) {
        this.err_msg = err_msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }
}
