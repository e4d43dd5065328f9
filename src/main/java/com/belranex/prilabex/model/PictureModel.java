/*
 * Serializable pair of an image URL string and an int selection value. Both are set by the
 * constructor, whose arguments replace the field initializers, so a null URL is kept as null.
 */
package com.belranex.prilabex.model;

import java.io.Serializable;

public class PictureModel implements Serializable {
    private String imageUrl = "";
    /**
     * Held as an int, and the class places no limit on the values it accepts.
     */
    private int isSelect = 0;

    public PictureModel(String imageUrl, int isSelect) {
        this.imageUrl = imageUrl;
        this.isSelect = isSelect;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
