/*
 * Response pairing a list of GetmyDialList entries with an is_end value, plus the inherited error
 * message and result code.
 */
package com.belranex.prilabex.model.dial;

import java.io.Serializable;
import java.util.List;

public class GetmyDialRequest extends BaseRequest implements Serializable {

    /**
     * Boxed Integer, so it is null when the field is absent.
     */
    private Integer is_end;

    private List<GetmyDialList> list;

    public Integer getIs_end() {
        return is_end;
    }

    public List<GetmyDialList> getList() {
        return list;
    }

    public void setIs_end(Integer is_end) {
        this.is_end = is_end;
    }

    public void setList(List<GetmyDialList> list) {
        this.list = list;
    }
}
