/*
 * Carries a health reading reply: an integer result, an error message, a temperature kept as text,
 * and integer heart, low, high, oxygen and step values. Every field starts at 0 or an empty
 * string, and the getters and setters read and write the fields directly, with no checks or
 * conversions.
 */
package com.belranex.prilabex.drawdial.painter.http;

import java.io.Serializable;

public class HealthReceiveInfo implements Serializable {
	private int result = 0;
	private String err_msg = "";
	private String celcius = "";
	private int heart = 0;
	private int low = 0;
	private int high = 0;
	private int oxygen = 0;
	private int step = 0;

	public String getCelcius() {
		return celcius;
	}

	public String getErr_msg() {
		return err_msg;
	}

	public int getHeart() {
		return heart;
	}

	public int getHigh() {
		return high;
	}

	public int getLow() {
		return low;
	}

	public int getOxygen() {
		return oxygen;
	}

	public int getResult() {
		return result;
	}

	public int getStep() {
		return step;
	}

	/**
	 * Builds a one-line, comma-separated dump of every field for logging; it labels err_msg as
	 * errMsg and prints step before oxygen, which differs from the field order.
	 */
	public String getString() {
		return "result = " + result + ",errMsg = " + err_msg + ",celcius = "
				+ celcius + ",heart = " + heart + ",low = " + low + ",high = "
				+ high + ",step = " + step + ",oxygen = " + oxygen;
	}

	public void setCelcius(String celcius) {
		this.celcius = celcius;
	}

	public void setErr_msg(String err_msg) {
		this.err_msg = err_msg;
	}

	public void setHeart(int heart) {
		this.heart = heart;
	}

	public void setHigh(int high) {
		this.high = high;
	}

	public void setLow(int low) {
		this.low = low;
	}

	public void setOxygen(int oxygen) {
		this.oxygen = oxygen;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setStep(int step) {
		this.step = step;
	}
}
