package app.net.api;

import com.belranex.prilabex.model.AIResponse;
import com.belranex.prilabex.model.CreateAIModel;
import com.belranex.prilabex.model.FindAIModel;
import com.belranex.prilabex.model.FindResponse;
import com.belranex.prilabex.model.TemplateClass;
import com.belranex.prilabex.model.UserInfo;
import com.belranex.prilabex.model.dial.AccessTokenRequest;
import com.belranex.prilabex.model.dial.BaseRequest;
import com.belranex.prilabex.model.dial.ChargesKuRequestBean;
import com.belranex.prilabex.model.dial.DelDialReq;
import com.belranex.prilabex.model.dial.GendialRequestBean;
import com.belranex.prilabex.model.dial.GetmyDialRequest;
import com.belranex.prilabex.model.dial.QueryDialRequest;
import com.belranex.prilabex.model.dial.QueryacctPageReq;
import com.belranex.prilabex.model.dial.QueryacctReq;
import com.belranex.prilabex.model.dial.QueryacctRequestBean;
import com.belranex.prilabex.model.dial.TemplateBean;
import com.pridalor.cloud.album.data.req.BaseReq;
import com.pridalor.cloud.album.data.rsp.BaseRsp;

import java.util.Map;

import n.z.h_2;
import n.z.k_2;
import n.z.o_2;
import n.z.y;

import okhttp3.RequestBody;

public interface ApiService {
    @o_2
    n.d_2<AIResponse> postCreateAi(@y String url, @n.z.a CreateAIModel createAIModel);

    @o_2
    n.d_2<FindResponse> postFindAi(@y String url, @n.z.a FindAIModel findAIModel);

    @o_2("http://server.example:20207/ai_dial/watch/getaccesstoken")
    n.d_2<AccessTokenRequest> getAccessToken(@n.z.a Map<String, String> body);

    @o_2("http://server.example:20207/ai_dial/watch/querydial")
    n.d_2<QueryDialRequest> queryDial(@n.z.a Map<String, String> body);

    @o_2("http://server.example:20207/ai_dial/watch/getmydial")
    n.d_2<GetmyDialRequest> getMyDial(@n.z.a Map<String, String> body);

    @k_2("Domain-Name:server1")
    @o_2("http://server.example:20207/cloudalbum/watch/reqopen")
    n.d_2<BaseRsp> reqOpen(@n.z.a BaseReq req);

    @o_2("http://server.example:20207/ai_dial/watch/gendial")
    n.d_2<GendialRequestBean> genDial(@n.z.a Map<String, String> body);

    @o_2("http://server.example:20207/ztosserver/account/getuserinfo")
    n.d_2<String> getUserInfo(@n.z.a UserInfo userInfo);

    @h_2(hasBody = true, method = "POST", path = "http://server.example:20207/ai_dial/watch/gendial")
    n.d_2<GendialRequestBean> genDialRaw(@n.z.a RequestBody body);

    @o_2("http://server.example:20207/ai_dial/watch/consumequota")
    n.d_2<BaseRequest> consumeQuota(@n.z.a Map<String, String> body);

    @o_2("http://server.example:20207/ai_dial/watch/getchargesku")
    n.d_2<ChargesKuRequestBean> getChargesSku(@n.z.a QueryacctReq req);

    @o_2("http://server.example:20207/ai_dial/watch/queryacct")
    n.d_2<QueryacctRequestBean> queryAcct(@n.z.a QueryacctReq req);

    @o_2("http://server.example:20207/ai_dial/watch/gettemplate")
    n.d_2<TemplateBean> getTemplate(@n.z.a QueryacctPageReq req);

    @o_2("http://server.example:20207/ai_dial/watch/delmydial")
    n.d_2<GetmyDialRequest> delMyDial(@n.z.a DelDialReq req);

    @o_2("http://server.example:20207/ai_dial/watch/gettemplclass")
    n.d_2<TemplateClass> getTemplClass(@n.z.a f.j.a.g.a.a indexedItem);
}
