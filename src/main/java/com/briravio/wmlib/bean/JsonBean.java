/*
 * Three-level province, city and area tree for an address picker: a province gives its name as
 * picker text and its city list, and each city gives its areas.
 */
package com.briravio.wmlib.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of assets/address.json, read with Gson (field names are the JSON keys):
 * {"name":..., "citylist":[{"cityName":..., "arealist":[{"areaName":...}]}]}.
 */
public class JsonBean implements IPickerViewData {

    /**
     * No field has a setter, so these are filled only by reflection-based parsing and read back
     * through the getters.
     */
    private String name;
    private List<CityBean> citylist;

    public List<CityBean> getCitylist() {
        return citylist;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String cityName;
        private List<AreaBean> arealist;

        public String getCityName() {
            return cityName;
        }

        public List<AreaBean> getArealist() {
            return arealist;
        }
    }

    public static class AreaBean {
        private String areaName;

        public String getAreaName() {
            return areaName;
        }
    }
}
