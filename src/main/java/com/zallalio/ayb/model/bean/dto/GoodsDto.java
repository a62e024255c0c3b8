/*
 * Describes one priced item: its key and name, a normal and a VIP unit cost, a unit and unit name,
 * a minimum order, a chosen value, a staff count and a result. The class only stores these and
 * does no pricing itself, so result holds whatever a caller last set and is not recomputed when
 * cost or value change.
 */
package com.zallalio.ayb.model.bean.dto;

/**
 * 服务项目（价格、数量及计算结果）
 */
public class GoodsDto extends BaseDto {

    private String key;
    private String name;
    private double cost;
    /**
     * The capital prefix carries into the accessor names getVIPCost and setVIPCost.
     */
    private double VIPCost;
    /**
     * 单位：面积或数量
     */
    private String unit;
    private String unit_name;
    /**
     * 起订量
     */
    private String minOrder;
    /**
     * Quantity is a float while minOrder is a string, so checking the minimum needs a parse first.
     */
    private float value;
    /**
     * Count of staff for this item; defaults to 0.
     */
    private int heroCount;
    /**
     * 计价结果
     */
    private double result;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getVIPCost() {
        return VIPCost;
    }

    public void setVIPCost(double VIPCost) {
        this.VIPCost = VIPCost;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getMinOrder() {
        return minOrder;
    }

    public void setMinOrder(String minOrder) {
        this.minOrder = minOrder;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getHeroCount() {
        return heroCount;
    }

    public void setHeroCount(int heroCount) {
        this.heroCount = heroCount;
    }

    public double getResult() {
        return result;
    }

    public void setResult(double result) {
        this.result = result;
    }
}
