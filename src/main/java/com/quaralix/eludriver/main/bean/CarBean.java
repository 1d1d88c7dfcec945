/*
 * Holds one vehicle record whose fields are filled from JSON keys through JsonField, so Java names
 * such as plate_no differ from wire keys such as plateNumber. It is an observable bean: most
 * setters store the value and call notifyPropertyChanged with a fixed property id so bound views
 * refresh, while setTypeName only stores it. CarListAdapter reads the getters to fill each row of
 * the car list.
 */
package com.quaralix.eludriver.main.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

public class CarBean extends BaseBean {
    @JsonField("carInfoId")
    private int id;
    /**
     * 40 代驾
     */
    @JsonField("type")
    private int type;

    @JsonField("typeName")
    private String typeName;

    /**
     * 车牌号码
     */
    @JsonField("plateNumber")
    private String plate_no;
    /**
     * 颜色
     */
    @JsonField("color")
    private String color;
    /**
     * 品牌
     */
    @JsonField("brandName")
    private String brand;
    /**
     * 型号
     */
    @JsonField("modelName")
    private String model;

    /**
     * Full constructor that also sets the type's display name.
     */
    public CarBean(int id, int type, String typeName, String plate_no, String color, String brand, String model) {
        this.id = id;
        this.type = type;
        this.typeName = typeName;
        this.plate_no = plate_no;
        this.color = color;
        this.brand = brand;
        this.model = model;
    }
    /**
     * Leaves typeName null, so a non-type-40 row built from this constructor shows empty type text
     * in CarListAdapter.
     */
    public CarBean(int id, int type, String plate_no, String color, String brand, String model) {
        this.id = id;
        this.type = type;
        this.plate_no = plate_no;
        this.color = color;
        this.brand = brand;
        this.model = model;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        // The argument is a data-binding property id; bound views refresh only for the property
        // carrying that id.
        notifyPropertyChanged(49);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        notifyPropertyChanged(158);
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPlate_no() {
        return plate_no;
    }

    public void setPlate_no(String plate_no) {
        this.plate_no = plate_no;
        notifyPropertyChanged(101);
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
        notifyPropertyChanged(24);
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
        notifyPropertyChanged(14);
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
        notifyPropertyChanged(63);
    }

    @Override
    public String toString() {
        return "CarBean{" +
                "id=" + id +
                ", type=" + type +
                ", typeName='" + typeName + '\'' +
                ", plate_no='" + plate_no + '\'' +
                ", color='" + color + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                '}';
    }
}
