package com.belranex.prilabex.model.dial;

import java.io.Serializable;

/**
 * One coordinate of a template element: the name it is sent under and its value.
 */
public class PositionData implements Serializable {
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
