package com.belranex.prilabex.model.dial;

import java.io.Serializable;

/**
 * One of the watch's own dials in the getmydial list. isSelect is kept by the client only.
 */
public class GetmyDialList implements Serializable {
    private String dial_id;
    private String preview;
    private String jar_url;
    private int isSelect;

    public String getDial_id() {
        return dial_id;
    }

    public String getPreview() {
        return preview;
    }

    public String getJar_url() {
        return jar_url;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
