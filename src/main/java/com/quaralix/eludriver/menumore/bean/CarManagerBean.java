/*
 * Holds one vehicle's registration record from the server. Each field carries a @JsonField key
 * that names the JSON property it is filled from, so the Java name can differ from the key (id is
 * read from "carInfoId"). The bean can be created empty and filled later, or all at once through
 * the full constructor. Every setter stores its value and then calls the inherited
 * notifyPropertyChanged with a fixed number. The constructor assigns fields directly and sends no
 * notifications.
 */
package com.quaralix.eludriver.menumore.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

import java.io.Serializable;

//车型信息
public class CarManagerBean extends BaseBean implements Serializable {
	/**
	 * Pinned so Java serialization compares this id instead of one computed from the class shape;
	 * a serialized copy is then not rejected merely because the class was recompiled.
	 */
	private static final long serialVersionUID = -3868135744740844669L;
	/**
	 * The annotation string, not the field name, names the JSON key read into this field.
	 */
	@JsonField("carInfoId")
	private int id;						//车型信息id
	@JsonField("plateNumber")
	private String plateNumber;			//车牌号
	@JsonField("color")
	private String color;				//车辆颜色
	/**
	 * brand and model are numeric while brandName and modelName hold their text; each is set
	 * separately and nothing here keeps a pair in step.
	 */
	@JsonField("brand")
	private int brand;					//车品牌
	@JsonField("brandName")
	private String brandName;			//品牌名称
	@JsonField("model")
	private int model;					//车型
	@JsonField("modelName")
	private String modelName;			//车型名称
	@JsonField("type")
	private String type;				//车辆类型
	@JsonField("typeName")
	private String typeName;			//车辆类型名称
	@JsonField("distance")
	private String distance;			//行驶里程
	@JsonField("vin")
	private String vin;					//车架号VIN
	@JsonField("picture")
	private String picture;				//车辆照片
	@JsonField("province")
	private String province;			//车辆归属省
	@JsonField("city")
	private String city;				//车辆归属市
	@JsonField("county")
	private String county;				//车辆归属县
	@JsonField("cityCode")
	private String cityCode;			//车辆归属市code
	@JsonField("carStatus")
	private String carStatus;			//车辆状态
	@JsonField("transportation")
	private String transportation;		//运输证字号
	@JsonField("certifyDateB")
	private String certifyDateB;		//登记日期

	/**
	 * Leaves every reference null and every int 0 until the fields are filled.
	 */
	public CarManagerBean() {

	}

	/**
	 * Assigns all 19 fields straight to the backing fields in declaration order, bypassing the
	 * setters, so no change notifications fire.
	 */
	public CarManagerBean(int id, String plateNumber, String color, int brand, String brandName, int model, String modelName, String type, String typeName, String distance, String vin, String picture, String province, String city, String county, String cityCode, String carStatus, String transportation, String certifyDateB) {
		this.id = id;
		this.plateNumber = plateNumber;
		this.color = color;
		this.brand = brand;
		this.brandName = brandName;
		this.model = model;
		this.modelName = modelName;
		this.type = type;
		this.typeName = typeName;
		this.distance = distance;
		this.vin = vin;
		this.picture = picture;
		this.province = province;
		this.city = city;
		this.county = county;
		this.cityCode = cityCode;
		this.carStatus = carStatus;
		this.transportation = transportation;
		this.certifyDateB = certifyDateB;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
		// Every setter stores first and then notifies, so any getter called in response returns
		// the new value; setId in NotificationBean passes the same 49.
		notifyPropertyChanged(49);
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
		notifyPropertyChanged(100);
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
		notifyPropertyChanged(24);
	}

	public int getBrand() {
		return brand;
	}

	public void setBrand(int brand) {
		this.brand = brand;
		notifyPropertyChanged(14);
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
		notifyPropertyChanged(15);
	}

	public int getModel() {
		return model;
	}

	public void setModel(int model) {
		this.model = model;
		notifyPropertyChanged(63);
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
		notifyPropertyChanged(64);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
		notifyPropertyChanged(158);
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
		notifyPropertyChanged(160);
	}

	public String getDistance() {
		return distance;
	}

	/**
	 * distance is kept as text here, unlike the double in HistoryBean, though both setters pass
	 * 37; no parsing or unit handling is applied.
	 */
	public void setDistance(String distance) {
		this.distance = distance;
		notifyPropertyChanged(37);
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
		notifyPropertyChanged(164);
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
		notifyPropertyChanged(98);
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
		notifyPropertyChanged(104);
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
		notifyPropertyChanged(21);
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
		notifyPropertyChanged(28);
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
		notifyPropertyChanged(22);
	}

	public String getCarStatus() {
		return carStatus;
	}

	public void setCarStatus(String carStatus) {
		this.carStatus = carStatus;
		notifyPropertyChanged(18);
	}

	public String getTransportation() {
		return transportation;
	}

	public void setTransportation(String transportation) {
		this.transportation = transportation;
		notifyPropertyChanged(156);
	}

	public String getCertifyDateB() {
		return certifyDateB;
	}

	public void setCertifyDateB(String certifyDateB) {
		this.certifyDateB = certifyDateB;
		notifyPropertyChanged(20);
	}

	@Override
	public String toString() {
		// Strings print inside single quotes and ints bare; a null string prints as 'null' inside
		// the quotes.
		return "CarManagerBean{" +
				"id=" + id +
				", plateNumber='" + plateNumber + '\'' +
				", color='" + color + '\'' +
				", brand=" + brand +
				", brandName='" + brandName + '\'' +
				", model=" + model +
				", modelName='" + modelName + '\'' +
				", type='" + type + '\'' +
				", typeName='" + typeName + '\'' +
				", distance='" + distance + '\'' +
				", vin='" + vin + '\'' +
				", picture='" + picture + '\'' +
				", province='" + province + '\'' +
				", city='" + city + '\'' +
				", county='" + county + '\'' +
				", cityCode='" + cityCode + '\'' +
				", carStatus='" + carStatus + '\'' +
				", transportation='" + transportation + '\'' +
				", certifyDateB='" + certifyDateB + '\'' +
				'}';
	}
}
