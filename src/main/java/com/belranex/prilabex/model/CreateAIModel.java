/*
 * Serializable request holder for text, style and resolution strings plus a count. The count
 * starts at 1 and is not a constructor argument, so it changes only through setNum.
 */
package com.belranex.prilabex.model;

import java.io.Serializable;

public class CreateAIModel implements Serializable {
    private String text;
    private String style;
    private String resolution;
    private int num = 1;

    /**
     * Parameter order is text, resolution, style, which differs from the field order. Since all
     * three are Strings, swapped arguments still compile.
     */
    public CreateAIModel(String text, String resolution, String style) {
        this.text = text;
        this.resolution = resolution;
        this.style = style;
    }

    public int getNum() {
        return num;
    }

    public String getResolution() {
        return resolution;
    }

    public String getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    /**
     * Any int is accepted; nothing here keeps the count at or above 1.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }
}
