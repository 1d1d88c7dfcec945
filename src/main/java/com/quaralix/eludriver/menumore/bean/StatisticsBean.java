/*
 * Pairs the favourable-rating rate with a nested StatisticsDetailBean parsed from the
 * "ordersRateDto" object; setters only assign and send no notifications.
 */
package com.quaralix.eludriver.menumore.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

public class StatisticsBean extends BaseBean {

	@JsonField("favorableRate")
	private double favorableRate;		//好评率
	/**
	 * Null until set or parsed; toString then prints null, otherwise the nested bean's own
	 * toString.
	 */
	@JsonField("ordersRateDto")
	private StatisticsDetailBean ordersRateDto;

	public StatisticsBean() {
	}

	public StatisticsBean(double favorableRate, StatisticsDetailBean ordersRateDto) {
		this.favorableRate = favorableRate;
		this.ordersRateDto = ordersRateDto;
	}

	public double getFavorableRate() {
		return favorableRate;
	}

	public void setFavorableRate(double favorableRate) {
		this.favorableRate = favorableRate;
	}

	public StatisticsDetailBean getOrdersRateDto() {
		return ordersRateDto;
	}

	public void setOrdersRateDto(StatisticsDetailBean ordersRateDto) {
		this.ordersRateDto = ordersRateDto;
	}

	@Override
	public String toString() {
		return "StatisticsBean{" +
				"favorableRate=" + favorableRate +
				", ordersRateDto=" + ordersRateDto +
				'}';
	}
}
