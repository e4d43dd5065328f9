/*
 * Response pairing a list of TemplateData with an is_end value, plus the inherited error message
 * and result code.
 */
package com.belranex.prilabex.model.dial;

import java.io.Serializable;
import java.util.List;

public class TemplateBean extends BaseRequest  implements Serializable {

    /**
     * Boxed Integer, so it is null when absent.
     */
    private Integer is_end;

    private List<TemplateData> list;

    public Integer getIs_end() {
        return is_end;
    }

    public List<TemplateData> getList() {
        return list;
    }

    public void setIs_end(Integer is_end) {
        this.is_end = is_end;
    }

    public void setList(List<TemplateData> list) {
        this.list = list;
    }

}
