/*
 * Describes one watch dial entry: display text, a preview bitmap, pixel size, a download url, a
 * file name and two sort keys. It can be sent between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must read and write the fields in the same sequence.
 * compareTo sorts higher rank first, then lower order first.
 */
package com.belranex.prilabex.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class WatchDialItem implements Parcelable, Comparable<WatchDialItem> {

    /**
     * Secondary sort key; used only when two items have equal rank.
     */
    private int order;

    private String title;

    private String subtitle;

    /**
     * Held in memory and written into the parcel with the other fields, so a large bitmap makes
     * the parcel large.
     */
    private Bitmap preview;

    private int width;

    private int height;

    private String url;

    private String fileName;

    /**
     * Primary sort key; a larger rank sorts earlier.
     */
    private int rank;

    public WatchDialItem() {
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPreview(Bitmap preview) {
        this.preview = preview;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Rank is compared descending, then order ascending; for example rank 5 against rank 3 returns
     * -1, so the rank-5 item comes first, while equal ranks with orders 2 and 7 return -5, so
     * order 2 comes first. Both inner branches return the same order difference, so equal rank and
     * order give 0.
     */
    @Override
    public int compareTo(WatchDialItem watchDialItem) {
        if (getRank() > watchDialItem.getRank()) {
            return -1;
        } else if (getRank() < watchDialItem.getRank()) {
            return 1;
        } else {
            int value = this.getOrder() - watchDialItem.getOrder();
            if (value == 0) {
                return this.order - watchDialItem.getOrder();
            } else {
                return value;
            }
        }
    }

    public int getRank() {
        return rank;
    }

    public String getUrl() {
        return url;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap getPreview() {
        return preview;
    }

    public String getFileName() {
        return fileName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence (order, title, subtitle, preview, width, height, url, fileName, rank) is
     * the contract the Parcel constructor reads back; adding or reordering a field here without
     * changing it there shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeParcelable(preview, flags);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(url);
        dest.writeString(fileName);
        dest.writeInt(rank);
    }

    /**
     * Required by the Parcelable contract to rebuild items and arrays from a parcel; it delegates
     * to the Parcel constructor.
     */
    public static final Creator<WatchDialItem> CREATOR = new Creator<WatchDialItem>() {
        @Override
        public WatchDialItem createFromParcel(Parcel in) {
            return new WatchDialItem(in);
        }

        @Override
        public WatchDialItem[] newArray(int size) {
            return new WatchDialItem[size];
        }
    };

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Reads the fields back in exactly the sequence writeToParcel wrote them; the bitmap is
     * restored with Bitmap's class loader.
     */
    public WatchDialItem(Parcel in) {
        order = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        preview = in.readParcelable(Bitmap.class.getClassLoader());
        width = in.readInt();
        height = in.readInt();
        url = in.readString();
        fileName = in.readString();
        rank = in.readInt();
    }
}
