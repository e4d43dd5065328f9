/*
 * Holds a city lookup reply as three strings (result, code and name), each starting as an empty
 * string, so getters return "" until a setter runs; setters store the given value as is.
 */
package com.belranex.prilabex.drawdial.painter.http;

import java.io.Serializable;

public class CityReceiveInfo implements Serializable{
	private String result = "";
	private String cityCode = "";
	private String cityName = "";

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getResult() {
		return result;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
