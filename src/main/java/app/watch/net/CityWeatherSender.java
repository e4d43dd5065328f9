/*
 * Looks up the watch's city from a server, then fetches that city's weather and parses today's low
 * and high and the current temperature into public fields. setup must run first, because it
 * creates the result holders and the message handler and stores the device info that both request
 * maps read. fetchCity may hand the job to a launcher method found by reflection. Otherwise it
 * posts the city request on a worker thread, and on success it sends a message whose handler
 * starts fetchWeather on another worker thread. Temperatures are kept as unsigned digit strings,
 * with separate flags for a leading minus sign.
 */
package app.watch.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belranex.prilabex.drawdial.painter.http.CityReceiveInfo;
import com.belranex.prilabex.drawdial.painter.http.WeatherReceiveInfo;
import com.belranex.prilabex.drawdial.painter.tools.WatchInfo;
import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import app.dial.util.LogUtil;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CityWeatherSender {
	private static final String CITY_CODE_URL_ELDER = "http://senior.watch-api.example:9030/time/watch/city_code";
	private static final String CITY_CODE_URL_CHILD = "http://dev.watch-api.example:9030/time/watch/city_code";
	private static final String WEATHER_URL = "http://dev.watch-api.example:9030/time/watch/get_weather";
	
    public CityReceiveInfo cityInfo;
    private WeatherReceiveInfo weatherInfo;
    
    // 代表信息
    private WatchInfo watchInfo = null;
    /**
     * Created in setup. It carries the city thread's success back to the thread that ran setup,
     * which then starts the weather request.
     */
    private Handler handler = null;
    
    /**
     * The cell and power values are set to empty strings in setup and are not assigned anywhere
     * else in this class, so the city request sends them empty.
     */
    private String cellId;
    private String lac;
    private String mcc;
    private String mnc;
    private String power;
    
    /**
     * Each holds only the magnitude, with the minus sign removed, and the matching HaveSub flag
     * below records whether the value was negative. Low and high keep their previous value when no
     * future entry matches today's date.
     */
    public String highTemperature = "1000";
    public String lowTemperature = "1000";
    public String nowTemperature = "1000";
    
    public boolean lowHaveSub = false;
    public boolean highHaveSub = false;
    public boolean nowHaveSub = false;
    public int reservedIntA = 0;
    public int reservedIntB = 0;
    
    /**
     * Copied from the realtime object's wid value on each successful weather parse.
     */
    public String widOrder = "";
    /**
     * True when the reflective launcher call in fetchCity returned true, in which case no city or
     * weather request is sent.
     */
    public boolean haveExistWay = false;
    
    /**
     * Reads watchInfo, so setup must have stored a non-null WatchInfo before fetchCity runs.
     */
    private HashMap<String,String> createParamMap_City()
    {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("watch_userid",watchInfo.userId);
        map.put("imsi",watchInfo.imsi);
        map.put("imei",watchInfo.imei);
        map.put("os",watchInfo.os);
        map.put("model",watchInfo.model);
        map.put("version",watchInfo.version);
        map.put("company",watchInfo.company);
        map.put("scrn_width",watchInfo.width);
        map.put("scrn_height",watchInfo.height);
        map.put("scrn_type",watchInfo.type);
        map.put("max_ram",watchInfo.maxRam);
        map.put("capability",watchInfo.capability);
        map.put("cell_id",cellId);
        map.put("lac",lac);
        map.put("mcc",mcc);
        map.put("mnc",mnc);
        map.put("power",power);

        LogUtil.log("hxcs", "city send HashMap = " + map.toString());

        return map;
    }
    
    /**
     * Sends the city code and name that fetchCity stored in cityInfo, so it only carries real
     * values after a successful city response.
     */
    private HashMap<String,String> createParamMap_Weather()
    {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("watch_userid",watchInfo.userId);
        map.put("imsi",watchInfo.imsi);
        map.put("imei",watchInfo.imei);
        map.put("os",watchInfo.os);
        map.put("model",watchInfo.model);
        map.put("version",watchInfo.version);
        map.put("company",watchInfo.company);
        map.put("scrn_width",watchInfo.width);
        map.put("scrn_height",watchInfo.height);
        map.put("scrn_type",watchInfo.type);
        map.put("max_ram",watchInfo.maxRam);
        map.put("capability",watchInfo.capability);
        map.put("city_code",cityInfo.getCityCode());
        map.put("city_name",cityInfo.getCityName());
        LogUtil.log("hxcs", "weather send HashMap = " + map.toString());
        return map;
    }
    
    /**
     * Each call starts a new thread, and the parsed results are written to the public fields from
     * that thread.
     */
    private void fetchWeather(){    	 
    	LogUtil.log("hxcs", "send weather start");
        new Thread(new Runnable(){
            @Override
            public void run() {
                // post returns null on any exception or non-200 reply; then nothing is parsed and
                // the fields keep their old values.
                String data = HttpUtil.post(WEATHER_URL,createParamMap_Weather());
                LogUtil.log("hxcs", "data = " + data);
                if(data != null){
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        
                        weatherInfo.setResult(jsonObject.getString("result"));
                        // Only a result string of exactly 1 counts as success; any other value
                        // skips all parsing.
                        if (weatherInfo.getResult().equals("1")){
                            //天气获取成功
	                        
	                        // 精确到天
                            SimpleDateFormat myFmt=new SimpleDateFormat("yyyy-MM-dd");
                            // Today's date in the device's default time zone, in the same
                            // yyyy-MM-dd form that each future entry's date is compared against.
                            String sDate = myFmt.format(new Date(System.currentTimeMillis()));
	                        LogUtil.log("hxcs", "sDate = " + sDate);
	                        	                        
	                        // future
	                        weatherInfo.setFuture(jsonObject.getJSONArray("future"));
	                        for(int i = 0;i < weatherInfo.getFuture().length();i++){
	                           JSONObject oj = weatherInfo.getFuture().getJSONObject(i);
			                        // Only the first entry whose date equals today is used, and
			                        // the break after parsing ends the search.
			                        if (oj.getString("date").equals(sDate)){
			                        	LogUtil.log("hxcs", "jsonObject = " + oj.toString());
	                        String temper = oj.getString("temperature");
	                        oj.getString("weather");
		                        // 拆温度
		                        int lastIndex = 0;
		                        // Example: for -5/8℃, index 2 is the slash and the string starts
		                        // with a minus, so lowHaveSub becomes true, lowTemperature is 5
		                        // and lastIndex is 2. At index 4 the rest of the string is the ℃
		                        // sign, and the character after the slash is 8, not a minus, so
		                        // highTemperature is 8 with highHaveSub false.
		                        for (int i2=0;i2<temper.length();i2++){
		                        	String iStr = temper.substring(i2,i2+1);
		                        	if (iStr.equals("/")){
		                        		if (temper.substring(0,1).equals("-")){
		                        			lowHaveSub = true;
		                        			lowTemperature = temper.substring(1,i2);
		                        		}
		                        		else{
		                        			lowHaveSub = false;
		                        			lowTemperature = temper.substring(0,i2);
		                        		}
		                        		lastIndex = i2;
		                        	}
		                        	else{
		                        		// This matches only when the ℃ sign is the final
		                        		// character, so the high value runs from just after the
		                        		// slash up to that sign.
		                        		if (temper.substring(i2).equals("℃")){
		                        			if (temper.substring(lastIndex+1,lastIndex+2).equals("-")){
		                        				highHaveSub = true;
		                        				highTemperature = temper.substring(lastIndex+2,i2);
		                        			}
		                        			else{
		                        				highHaveSub = false;
		                        				highTemperature = temper.substring(lastIndex+1,i2);
		                        			}
                        			
		                        			break;
		                        		}
		                        	}
			                    }
	                        
	                        break;
	                    }
	                }
	                        
	                // 拆当前温度、wid
	                weatherInfo.setRealtime(jsonObject.getJSONObject("realtime"));
	                // 当前
	                String temperatureNow = weatherInfo.getRealtime().getString("temperature");
	                widOrder = weatherInfo.getRealtime().getString("wid");
	                
	                // For -3 this stores 3 with nowHaveSub true; for 12 it stores 12 unchanged.
	                if (temperatureNow.startsWith("-")){
	                	nowHaveSub = true;
	                	nowTemperature = temperatureNow.substring(1);
	                }
	                else{
	                	nowHaveSub = false;
	                	nowTemperature = temperatureNow;
	                }
			                        
	                LogUtil.log("hxcs", "解析得到的数据：low_temperature = " + lowTemperature + ",lowHaveSub = " + lowHaveSub + ",high_temperature = " + highTemperature + ",highHaveSub = " + highHaveSub + ",now_temperature = " + nowTemperature + ",nowHaveSub = " + nowHaveSub + ",widOrder = " + widOrder);
                        }
                    } catch (JSONException e) {
                        // A missing key or a malformed body stops parsing here, and any fields
                        // already assigned earlier in the same pass keep their new values.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
    
    /**
     * Called from the handler's branch for message 1.
     */
    public static void startWeatherRequest(CityWeatherSender cityWeatherSender_In){
    	cityWeatherSender_In.fetchWeather();
    }

    /**
     * Must run before fetchCity, on a thread that has a Looper, because the no-argument Handler
     * constructor binds to the current thread's Looper. Calling it again replaces the result
     * holders and the handler.
     */
    public void setup(WatchInfo info){
        cityInfo = new CityReceiveInfo();
        weatherInfo = new WeatherReceiveInfo();
        
        cellId = "";
        lac = "";
        mcc = "";
        mnc = "";
        power = "";
        
        handler = new Handler(){
        	
        	@Override
        	public void handleMessage(Message msg){
        		 super.handleMessage(msg);
                 if (msg != null)
        		 switch (msg.what) {
					// Message 1 is sent only after a successful city response, so the weather map
					// has a city code and name.
					case 1:
						startWeatherRequest(CityWeatherSender.this);
						break;

					// The -1 and -2 failure messages from fetchCity land here and are ignored.
					default:
						break;
					}
        		 
        	}
        	
        };
        
        watchInfo = info;
    }
        
    public void fetchCity(){
    	Log.i("hxcs", "haveExistWay = " + haveExistWay);
    	
    	LogUtil.log("hxcs", "send city start");
    	// Reset on each call, so a failed reflective call leaves it false.
    	haveExistWay = false;
    	
    	// Let the launcher refresh the weather itself when it offers that method
    	try {
    		Class tAuthClass = Class.forName("com.jx.launcher.Launcher");
        	Method testMethod = tAuthClass.getMethod("refreshWeatherInfo");
        	// Invokes a static, no-argument refreshWeatherInfo on a launcher class loaded by name.
        	// Any exception is swallowed, including a missing class or method or a null return
        	// that cannot be unboxed, and haveExistWay then stays false.
        	haveExistWay = (Boolean)testMethod.invoke(null);
    	}
    	catch (Exception ex){
    		
    	}
        
        if (!haveExistWay){
            new Thread(new Runnable(){
                @Override
                public void run() {
                    String data = "";
                    // serviceType 4 selects the first city endpoint; every other value selects the
                    // second.
                    if (WatchConfView.serviceType == 4){
                    	data = HttpUtil.post(CITY_CODE_URL_ELDER,createParamMap_City());
                    }else {
                    	data = HttpUtil.post(CITY_CODE_URL_CHILD,createParamMap_City());
                    }
                    LogUtil.log("hxcs", "data = " + data);
                    // A null reply sends no message at all, so the handler is never told about
                    // that failure.
                    if(data != null){
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            cityInfo.setResult(jsonObject.getString("result"));
                            // On result 1 the code and name are stored before message 1 is sent,
                            // so the weather thread reads them after they are set.
                            if (cityInfo.getResult().equals("1")){
                                //定位成功
                                cityInfo.setCityCode(jsonObject.getString("city_code"));
                                cityInfo.setCityName(jsonObject.getString("city_name"));
    	                        // 取到城市编码、城市名以后，请求天气信息
                                Message weatherMsg = new Message();
                                weatherMsg.what = 1;
                                handler.sendMessage(weatherMsg);
                            }
                            else{
                            	// 失败
                            	Message weatherMsg = new Message();
                                weatherMsg.what = -2;
                                handler.sendMessage(weatherMsg);
                            }
                        	
                        } catch (JSONException e) {
                        	Message weatherMsg = new Message();
                            weatherMsg.what = -1;
                            handler.sendMessage(weatherMsg);
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
        
    }
}
