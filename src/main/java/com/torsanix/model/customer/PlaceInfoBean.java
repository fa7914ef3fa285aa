/*
 * Nests three levels of name holders: the root's list holds provinces, each province's children
 * list holds cities, and each city's children list holds areas, which carry only a name.
 */
package com.torsanix.model.customer;

import java.util.List;

/**
 * The place tree (province, city, district) the area picker shows, as cached by PlaceModel.
 */
public class PlaceInfoBean {

    /**
     * Null until set, and no getter substitutes an empty list, so code walking the tree should
     * check the list at each level.
     */
    private List<ProvinceInfo> data;

    public List<ProvinceInfo> getData() {
        return data;
    }

    public void setData(List<ProvinceInfo> data) {
        this.data = data;
    }

    public static class ProvinceInfo {
        private String name;
        private List<CityInfo> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CityInfo> getChildren() {
            return children;
        }

        public void setChildren(List<CityInfo> children) {
            this.children = children;
        }
    }

    public static class CityInfo {
        private String name;
        private List<AreaInfo> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreaInfo> getChildren() {
            return children;
        }

        public void setChildren(List<AreaInfo> children) {
            this.children = children;
        }
    }

    /**
     * The leaf level has no children list, so a walk down the tree stops here.
     */
    public static class AreaInfo {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
