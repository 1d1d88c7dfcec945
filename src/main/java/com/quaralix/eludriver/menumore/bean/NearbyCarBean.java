/*
 * Describes one nearby driver: id, nickname, position and a numeric status whose text form is
 * computed from that number. Unlike most beans here, its setters only assign fields and send no
 * change notifications.
 */
package com.quaralix.eludriver.menumore.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

//附近车辆
public class NearbyCarBean extends BaseBean {

	public static final int STATUS_FREE=3;		//空闲
	public static final int STATUS_BUSY=4;		//忙碌
	@JsonField("id")
	private int id;							// 用户id
	/**
	 * Compared only with STATUS_BUSY when building the status text; any int is accepted.
	 */
	@JsonField("statusg")
	private int statusg;					// 司机状态（3空闲  4忙碌）
	@JsonField("statusStr")
	private String statusStr;					// 司机状态
	@JsonField("nick_name")
	private String nick_name;				// 昵称
	@JsonField("latitude")
	private double latitude;				// 当前纬度
	@JsonField("longitude")
	private double longitude;				// 当前经度

	public NearbyCarBean() {
	}

	//附近车辆
	public NearbyCarBean(int id, int statusg, String statusStr, String nick_name, double latitude, double longitude) {
		this.id = id;
		this.statusg = statusg;
		this.statusStr = statusStr;
		this.nick_name = nick_name;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStatusg() {
		return statusg;
	}

	public void setStatusg(int statusg) {
		this.statusg = statusg;
	}

	/**
	 * Ignores the stored statusStr and derives the text from statusg. Only STATUS_BUSY (4) gives
	 * 忙碌 (busy); 3, the default 0 and any other value give 空闲 (free).
	 */
	public String getStatusStr() {
		String str="空闲";
		if(statusg==STATUS_BUSY){
			str="忙碌";
		}
		return str;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		// Prints the stored statusStr field, which can differ from what getStatusStr returns.
		return "NearbyCarBean{" +
				"id=" + id +
				", statusg=" + statusg +
				", statusStr='" + statusStr + '\'' +
				", nick_name='" + nick_name + '\'' +
				", latitude=" + latitude +
				", longitude=" + longitude +
				'}';
	}
}
