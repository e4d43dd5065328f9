/*
 * Response that adds a serial_no string to the inherited error message and result code.
 */
package com.belranex.prilabex.model.dial;

import java.io.Serializable;

public class GendialRequestBean extends BaseRequest  implements Serializable{

    private String serial_no;

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }
}
