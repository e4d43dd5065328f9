/*
 * Serializable wrapper around a list of TemplateClassData, exposed both as a public field and
 * through a getter and setter. The list is null until assigned.
 */
package com.belranex.prilabex.model;

import java.io.Serializable;
import java.util.List;

public class TemplateClass implements Serializable {
    public List<TemplateClassData> list;

    /**
     * Returns the stored reference itself, so changes made through it show up in this object.
     */
    public List<TemplateClassData> getList() {
        return list;
    }

    public void setList(List<TemplateClassData> list) {
        this.list = list;
    }
}
