/*
 * Declares the HTTP calls as a Retrofit interface. Each method is one POST and returns a Call that
 * the caller must execute or enqueue. Most methods carry an absolute URL in the annotation, so
 * Retrofit ignores the base URL for them. postCreateAi and postFindAi take the full address per
 * call through @Url. Map and model bodies are turned into JSON by the Gson converter, and
 * responses come back as the declared model types.
 */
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

import f.j.a.model.index.IndexedItem;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import okhttp3.RequestBody;

public interface ApiService {
    @POST
    Call<AIResponse> postCreateAi(@Url String url, @Body CreateAIModel createAIModel);

    @POST
    Call<FindResponse> postFindAi(@Url String url, @Body FindAIModel findAIModel);

    @POST("http://server.example:20207/ai_dial/watch/getaccesstoken")
    Call<AccessTokenRequest> getAccessToken(@Body Map<String, String> body);

    @POST("http://server.example:20207/ai_dial/watch/querydial")
    Call<QueryDialRequest> queryDial(@Body Map<String, String> body);

    @POST("http://server.example:20207/ai_dial/watch/getmydial")
    Call<GetmyDialRequest> getMyDial(@Body Map<String, String> body);

    /**
     * RetrofitUrlManager reads this header and swaps the host for the one registered under server1
     * in RetrofitClient, keeping this path.
     */
    @Headers("Domain-Name:server1")
    @POST("http://server.example:20207/cloudalbum/watch/reqopen")
    Call<BaseRsp> reqOpen(@Body BaseReq req);

    @POST("http://server.example:20207/ai_dial/watch/gendial")
    Call<GendialRequestBean> genDial(@Body Map<String, String> body);

    /**
     * The response type is String, not a model class.
     */
    @POST("http://server.example:20207/ztosserver/account/getuserinfo")
    Call<String> getUserInfo(@Body UserInfo userInfo);

    /**
     * Generic HTTP form for the same endpoint as genDial; a prebuilt RequestBody is sent as is
     * with its own media type, bypassing the Gson converter.
     */
    @HTTP(hasBody = true, method = "POST", path = "http://server.example:20207/ai_dial/watch/gendial")
    Call<GendialRequestBean> genDialRaw(@Body RequestBody body);

    @POST("http://server.example:20207/ai_dial/watch/consumequota")
    Call<BaseRequest> consumeQuota(@Body Map<String, String> body);

    @POST("http://server.example:20207/ai_dial/watch/getchargesku")
    Call<ChargesKuRequestBean> getChargesSku(@Body QueryacctReq req);

    @POST("http://server.example:20207/ai_dial/watch/queryacct")
    Call<QueryacctRequestBean> queryAcct(@Body QueryacctReq req);

    @POST("http://server.example:20207/ai_dial/watch/gettemplate")
    Call<TemplateBean> getTemplate(@Body QueryacctPageReq req);

    /**
     * Returns the same response type as getMyDial.
     */
    @POST("http://server.example:20207/ai_dial/watch/delmydial")
    Call<GetmyDialRequest> delMyDial(@Body DelDialReq req);

    @POST("http://server.example:20207/ai_dial/watch/gettemplclass")
    Call<TemplateClass> getTemplClass(@Body IndexedItem indexedItem);
}
