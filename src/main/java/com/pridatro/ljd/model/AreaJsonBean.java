/*
 * Holds the province, city and area picker tree as read-only beans; with private fields and no
 * setters, values come only from JSON parsing.
 */
package com.pridatro.ljd.model;

import java.util.List;

/**
 * One province of assets/province.json: {"name": ..., "city": [{"name": ..., "area": [...]}]}.
 * getPickerViewText and toString both return the name, which is what the options picker shows.
 */
public class AreaJsonBean {

    private String name;
    /**
     * Holds the JSON key "city" even though its getter is getCityList, so renaming the field would
     * stop it from being filled.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class CityBean {

        private String name;
        /**
         * Area names as plain strings, the third level below province and city.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
