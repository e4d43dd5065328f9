/*
 * Holds a weather reply: a result string, the realtime conditions as a JSONObject and the forecast
 * days as a JSONArray, all read and written through plain getters and setters.
 */
package com.belranex.prilabex.drawdial.painter.http;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherReceiveInfo implements Serializable {
	/**
	 * Unlike the other fields, future has no initializer, so getFuture returns null until
	 * setFuture runs.
	 */
	private JSONArray future;
	private String result = "";
	private JSONObject realtime = null;

	public JSONArray getFuture() {
		return future;
	}

	public JSONObject getRealtime() {
		return realtime;
	}

	public String getResult() {
		return result;
	}

	public void setFuture(JSONArray future) {
		this.future = future;
	}

	public void setRealtime(JSONObject realtime) {
		this.realtime = realtime;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * Condition, FutureDay and Wind are non-static inner classes, so each new instance needs an
	 * enclosing WeatherReceiveInfo, as in outer.new Wind().
	 */
	public class Condition {
		public String airQuality = "";
		public String humidity = "";
		public String temperature = "";
		public String weather = "";
		/**
		 * wind starts as null while the other fields start as empty strings, so callers must check
		 * it before reading direction or power.
		 */
		public WeatherReceiveInfo.Wind wind = null;

		public Condition() {
		}
	}

	public class FutureDay {
		public String date = "";
		public String tempHigh = "";
		public String tempLow = "";
		public String temperature = "";
		public String week = "";
		public String weather = "";
		public String wind = "";

		public FutureDay() {
		}
	}

	public class Wind {
		public String direction = "";
		public String power = "";

		public Wind() {
		}
	}
}
