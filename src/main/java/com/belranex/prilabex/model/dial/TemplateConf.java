/*
 * One template configuration entry with a string i, a type, and PositionData values x and y; lists
 * of it appear in TemplateData and GendialReq.
 */
package com.belranex.prilabex.model.dial;

import java.io.Serializable;

public class TemplateConf implements Serializable {

    private String i;

    private String type;

    private PositionData x;

    private PositionData y;


    public String getI() {
        return i;
    }

    public String getType() {
        return type;
    }

    public PositionData getX() {
        return x;
    }

    public PositionData getY() {
        return y;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setX(PositionData x) {
        this.x = x;
    }

    public void setY(PositionData y) {
        this.y = y;
    }
}
