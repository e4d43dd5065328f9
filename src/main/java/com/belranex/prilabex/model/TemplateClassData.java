/*
 * Serializable record of three strings: class id, name and icon URL. There is no constructor
 * logic, so all three are null until their setters run, and the id is a String rather than a
 * number.
 */
package com.belranex.prilabex.model;

import java.io.Serializable;

public class TemplateClassData implements Serializable {
    private String classid;
    private String name;
    private String iconurl;

    public String getClassid() {
        return classid;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getName() {
        return name;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
