package com.belranex.prilabex.model;

import java.io.Serializable;

/**
 * data of a getImg reply: status 1 once the picture is done, its img URL, and the wait left until then.
 */
public class FindData implements Serializable {
    private int status;
    private String img;
    private String waiting;

    public int getStatus() {
        return status;
    }

    public String getImg() {
        return img;
    }

    public String getWaiting() {
        return waiting;
    }
}
