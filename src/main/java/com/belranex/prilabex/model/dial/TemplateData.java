/*
 * One template with an id, name, nullable selection flag, two resource urls, a preview string and
 * its TemplateConf list. That list has the same element type GendialReq sends.
 */
package com.belranex.prilabex.model.dial;

import java.io.Serializable;
import java.util.List;

public class TemplateData implements Serializable {

    private String id;

    private String name;

    /**
     * Unlike ChargesKuListBean's int flag, this one is boxed and starts as null, so unboxing it
     * without a check throws NullPointerException.
     */
    private Integer isSelect;


    private String fres_url;

    private String jar_url;


    private String preview;


    /**
     * Stores the caller's list reference as given; it is not copied.
     */
    private List<TemplateConf> conf;

    public List<TemplateConf> getConf() {
        return conf;
    }

    public String getFres_url() {
        return fres_url;
    }

    public String getId() {
        return id;
    }

    public Integer getIsSelect() {
        return isSelect;
    }

    public String getJar_url() {
        return jar_url;
    }

    public String getName() {
        return name;
    }

    public String getPreview() {
        return preview;
    }

    public void setConf(List<TemplateConf> conf) {
        this.conf = conf;
    }

    public void setFres_url(String fres_url) {
        this.fres_url = fres_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSelect(Integer isSelect) {
        this.isSelect = isSelect;
    }

    public void setJar_url(String jar_url) {
        this.jar_url = jar_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}
