/*
 * Carries one payment order as a Parcelable so it can travel in an Intent extra: amount, trade
 * number, product, app and callback details, and pay URL. The pay activities read it under the key
 * "info". Callers build it with the no-argument constructor and the setters. Android rebuilds it
 * through CREATOR and the Parcel constructor, which must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.belranex.antsdk;

import android.os.Parcel;
import android.os.Parcelable;

import lib.game.common.android.annotation.KeepClass;

/**
 *  Commodity information
 */
@KeepClass
public class AntPayInfo implements Parcelable {
	private String antUserId;

	/** 付款金额，以分为单位，整数 */
	private String moneyAmount;

	/** 交易号 */
	private String tradeNo;

	/** 兑换比率 */
	private String exchangeRate;

	private String appId;

	private String productName;

	private int repeat;

	/** 商品名字 */
	private String appName;

	/** 商品标识 */
	private String productId;

	/** 订单回调 */
	private String notifyUri;

	/** 包名 */
	private String packageName;

	private String appExt;

	private int expire;

	private String payUrl;

	/**
	 * Android looks up this public static field by name to unparcel the class. createFromParcel
	 * delegates to the Parcel constructor, and newArray only allocates an empty array of the given
	 * size.
	 */
	@KeepClass
	public static final Creator<AntPayInfo> CREATOR = new Creator<AntPayInfo>() {

		@Override
		public AntPayInfo createFromParcel(Parcel parcel) {
			return new AntPayInfo(parcel);
		}

		@Override
		public AntPayInfo[] newArray(int i) {
			return new AntPayInfo[i];
		}
	};

	public void setAppExt(String appExt) {
		this.appExt = appExt;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public void setExpire(int expire) {
		this.expire = expire;
	}

	public void setMoneyAmount(String moneyAmount) {
		this.moneyAmount = moneyAmount;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public void setNotifyUri(String notifyUri) {
		this.notifyUri = notifyUri;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRepeat(int repeat) {
		this.repeat = repeat;
	}

	public String getAntUserId() {
		return antUserId;
	}

	public String getAppExt() {
		return appExt;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public int getExpire() {
		return expire;
	}

	public String getMoneyAmount() {
		return moneyAmount;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public String getNotifyUri() {
		return notifyUri;
	}

	/**
	 * Lists every field except tradeNo, for logging.
	 */
	@Override
	public String toString() {
		return "AntPayInfo [antUserId=" + antUserId + ", moneyAmount="
				+ moneyAmount + ", exchangeRate=" + exchangeRate + ", appId="
				+ appId + ", productName=" + productName + ", repeat=" + repeat
				+ ", appName=" + appName + ", productId=" + productId
				+ ", notifyUri=" + notifyUri + ", packageName=" + packageName
				+ ", appExt=" + appExt + ", expire=" + expire + ", payurl="
				+ payUrl + "]";
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public String getProductId() {
		return productId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(antUserId);
		dest.writeString(moneyAmount);
		dest.writeString(tradeNo);
		dest.writeString(exchangeRate);
		dest.writeString(appId);
		dest.writeString(productName);
		dest.writeInt(repeat);
		dest.writeString(appName);
		dest.writeString(productId);
		dest.writeString(notifyUri);
		dest.writeString(packageName);
		dest.writeString(appExt);
		dest.writeInt(expire);
		dest.writeString(payUrl);
	}

	public String getProductName() {
		return productName;
	}

	public int getRepeat() {
		return repeat;
	}

	public void setAntUserId(String antUserId) {
		this.antUserId = antUserId;
	}

	/**
	 * Leaves every field null or 0 until the setters run.
	 */
	public AntPayInfo() {
	}

	/**
	 * Reads back in writeToParcel's order. A mismatch makes readString and readInt consume the
	 * wrong slots, which corrupts later fields rather than failing. Null strings come back as
	 * null.
	 */
	public AntPayInfo(Parcel dest) {
		antUserId = dest.readString();
		moneyAmount = dest.readString();
		tradeNo = dest.readString();
		exchangeRate = dest.readString();
		appId = dest.readString();
		productName = dest.readString();
		repeat = dest.readInt();
		appName = dest.readString();
		productId = dest.readString();
		notifyUri = dest.readString();
		packageName = dest.readString();
		appExt = dest.readString();
		expire = dest.readInt();
		payUrl = dest.readString();
	}
}
