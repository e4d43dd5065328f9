package com.belranex.prilabex.model.dial;

import java.io.Serializable;

/**
 * A week, date or time element of the dial editor: its template position (x, y under nameX, nameY),
 * the position the user dragged it to (newX, newY) and its image.
 */
public class TimeModel implements Serializable {
    private int x;
    private int y;
    private int newX;
    private int newY;
    private String nameX;
    private String nameY;
    private String imageUrl;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getNewX() {
        return newX;
    }

    public void setNewX(int newX) {
        this.newX = newX;
    }

    public int getNewY() {
        return newY;
    }

    public void setNewY(int newY) {
        this.newY = newY;
    }

    public String getNameX() {
        return nameX;
    }

    public void setNameX(String nameX) {
        this.nameX = nameX;
    }

    public String getNameY() {
        return nameY;
    }

    public void setNameY(String nameY) {
        this.nameY = nameY;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
