/*
 * Request that adds a template id, its conf list, a background and a local preview to the watch
 * user, nonce and sign held by QueryacctReq.
 */
package com.belranex.prilabex.model.dial;

import java.io.Serializable;
import java.util.List;

public class GendialReq extends QueryacctReq  implements Serializable  {

    private String template_id;
    private List<TemplateConf> conf;
    private String background;
    private String local_preview;
    /**
     * The first three arguments go to the QueryacctReq constructor, which is its only constructor,
     * so there is no no-argument form; the conf list is stored as the caller's reference.
     */
    public GendialReq(Integer watch_userid, String nonce, String sign,String template_id,List<TemplateConf> conf,String background,String local_preview) {
        super(watch_userid,nonce,sign);
        this.template_id = template_id;
        this.conf = conf;
        this.background = background;
        this.local_preview = local_preview;
    }

    public String getBackground() {
        return background;
    }

    public List<TemplateConf> getConf() {
        return conf;
    }

    public String getLocal_preview() {
        return local_preview;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setConf(List<TemplateConf> conf) {
        this.conf = conf;
    }

    public void setLocal_preview(String local_preview) {
        this.local_preview = local_preview;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }
}
