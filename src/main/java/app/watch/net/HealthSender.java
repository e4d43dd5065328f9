/*
 * Fetches body readings for the watch from one of two server endpoints and stores them in
 * healthInfo. init must be called first to create healthInfo and set the token. sendHealth then
 * posts the device fields plus the token on a new worker thread and fills healthInfo from the JSON
 * reply.
 */
package app.watch.net;

import com.belranex.prilabex.drawdial.painter.http.HealthReceiveInfo;
import com.belranex.prilabex.drawdial.painter.tools.WatchInfo;
import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import app.dial.util.LogUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthSender{
	private static final String OVERSEA_HEALTH_URL = "http://intl.watch-api.example:31000/celcius/watch/get_body_param";
	private static final String CHILD_HEALTH_URL = "http://dev.watch-api.example:9081/celcius/watch/get_body_param";
	
    public HealthReceiveInfo healthInfo;
    /**
     * Set to empty in init and not changed anywhere else in this class.
     */
    private String token;

    private HashMap<String,String> createParamMap(WatchInfo info)
    {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("watch_userid",info.userId);
        map.put("imsi",info.imsi);
        map.put("imei",info.imei);
        map.put("os",info.os);
        map.put("model",info.model);
        map.put("version",info.version);
        map.put("company",info.company);
        map.put("scrn_width",info.width);
        map.put("scrn_height",info.height);
        map.put("scrn_type",info.type);
        map.put("max_ram",info.maxRam);
        map.put("capability",info.capability);
        map.put("token",token);

        LogUtil.log("hxcs", "health send HashMap = " + map.toString());

        return map;
    }

    /**
     * Must run before sendHealth; without it healthInfo is null and the worker thread fails when
     * it stores the result.
     */
    public void init(){
        healthInfo = new HealthReceiveInfo();
        token = "";
    }
    
    public void sendHealth(final WatchInfo watchInfo){
    	LogUtil.log("hxcs", "sendHealth start");
        new Thread(new Runnable(){
            @Override
            public void run() {
                String data = "";
                // The static isOversea flag is read when the request runs, and it picks the
                // endpoint.
                if(WatchConfView.isOversea){
                	data = HttpUtil.post(OVERSEA_HEALTH_URL,createParamMap(watchInfo));
                }else {
                	data = HttpUtil.post(CHILD_HEALTH_URL,createParamMap(watchInfo));
                }
                LogUtil.log("hxcs", "data = " + data);
                // A null reply from post leaves healthInfo untouched.
                if(data != null){
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // The result is stored first, so if a later key is missing, healthInfo
                        // keeps the new result code plus any readings set before the failure.
                        healthInfo.setResult(jsonObject.getInt("result"));
                        LogUtil.log("hxcs", "sendHealth result =  " + healthInfo.getResult());
                        if (healthInfo.getResult() == 1){
                            healthInfo.setHigh(jsonObject.getInt("high"));
                            healthInfo.setLow(jsonObject.getInt("low"));
                            healthInfo.setOxygen(jsonObject.getInt("oxygen"));
                            healthInfo.setCelcius(jsonObject.getString("celcius"));
                            healthInfo.setHeart(jsonObject.getInt("heart"));
                            healthInfo.setStep(jsonObject.getInt("step"));
                        } else {
                            // Any result other than 1 stores the server's err_msg instead of
                            // readings.
                            healthInfo.setErr_msg(jsonObject.getString("err_msg"));
                        }

                    } catch (JSONException e) {
                        LogUtil.log("hxcs", "sendHealth parse error = " + e.getMessage());
                    }
                }
            }
        }).start();
    }
}
