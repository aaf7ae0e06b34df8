/*
 * Holds a public toilet's detail response: a result code and one DataBean. The DataBean is
 * Serializable, and so is its image list's element type, so the whole record can be passed as a
 * Serializable extra as long as the list instance is itself serializable, as an ArrayList is.
 * Almost every attribute is a String, even counts and areas, so numeric use needs parsing. Only
 * the two coordinates are doubles.
 */
package zennono.com.cn.pqc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 公厕详情（getToilet）。DataBean 作为 "dataBean" 传给更新编辑页面，所以可序列化。
 */
public class PublicToiletDetailBean {

    /**
     * Named code, not status as in most sibling beans, so the result check must read getCode. It
     * defaults to 0 when never set.
     */
    private int code;
    /**
     * Null until set; callers must check it before reading any attribute.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries every display attribute of one toilet. All fields are Strings, doubles or a List of
     * serializable images, so Java serialization covers the whole object.
     */
    public static class DataBean implements Serializable {
        /**
         * The district, street, committee and address together form the location text, and each
         * part can be null independently.
         */
        private String districtName;
        private String streetName;
        private String committee;
        private String address;
        /**
         * The alias and the toilet number are both text, so a number with leading zeros keeps
         * them.
         */
        private String alias;
        private String toiletNo;
        /**
         * The build and start dates are unparsed text; parse them before comparing.
         */
        private String buildDate;
        private String startDate;
        /**
         * The category, level, property category and nature fields hold display names rather than
         * codes, so they are shown as they are.
         */
        private String toiletCategoryName;
        private String toiletLevelName;
        private String propertyCategoryName;
        private String ownership;
        private String natureName;
        private String facilityOwnerName;
        /**
         * The cost is text, so something like "12.5" needs parsing before any arithmetic.
         */
        private String cost;
        /**
         * The three areas are strings, so comparing or summing them needs parsing first. For
         * example, "30" + "20" concatenates to "3020".
         */
        private String totalAreas;
        private String buildAreas;
        private String usingAreas;
        /**
         * The counts of men's pits, urinals and women's pits are strings. A null or empty count
         * makes Integer.parseInt throw.
         */
        private String manPitCount;
        private String standCount;
        private String womanPitCount;
        /**
         * The opening hours are display text.
         */
        private String openTime;
        private String managementName;
        /**
         * A String rather than a boolean, so it is shown or compared as text.
         */
        private String hasIndependentDisabled;
        private String operCompany;
        private String sewageTypeName;
        private String guideNumber;
        /**
         * The charges are text, not a number.
         */
        private String charges;
        private String manaCompany;
        private String contacter;
        /**
         * Primitive doubles, so a missing coordinate reads as 0.0 rather than null. Check for that
         * before placing a map marker.
         */
        private double longitude;
        private double latitude;
        /**
         * Null until set, and it may be empty when there are no photos.
         */
        private List<ImagesBean> images;

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getStreetName() {
            return streetName;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        public String getCommittee() {
            return committee;
        }

        public void setCommittee(String committee) {
            this.committee = committee;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getToiletNo() {
            return toiletNo;
        }

        public void setToiletNo(String toiletNo) {
            this.toiletNo = toiletNo;
        }

        public String getBuildDate() {
            return buildDate;
        }

        public void setBuildDate(String buildDate) {
            this.buildDate = buildDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getToiletCategoryName() {
            return toiletCategoryName;
        }

        public void setToiletCategoryName(String toiletCategoryName) {
            this.toiletCategoryName = toiletCategoryName;
        }

        public String getToiletLevelName() {
            return toiletLevelName;
        }

        public void setToiletLevelName(String toiletLevelName) {
            this.toiletLevelName = toiletLevelName;
        }

        public String getPropertyCategoryName() {
            return propertyCategoryName;
        }

        public void setPropertyCategoryName(String propertyCategoryName) {
            this.propertyCategoryName = propertyCategoryName;
        }

        public String getOwnership() {
            return ownership;
        }

        public void setOwnership(String ownership) {
            this.ownership = ownership;
        }

        public String getNatureName() {
            return natureName;
        }

        public void setNatureName(String natureName) {
            this.natureName = natureName;
        }

        public String getFacilityOwnerName() {
            return facilityOwnerName;
        }

        public void setFacilityOwnerName(String facilityOwnerName) {
            this.facilityOwnerName = facilityOwnerName;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getTotalAreas() {
            return totalAreas;
        }

        public void setTotalAreas(String totalAreas) {
            this.totalAreas = totalAreas;
        }

        public String getBuildAreas() {
            return buildAreas;
        }

        public void setBuildAreas(String buildAreas) {
            this.buildAreas = buildAreas;
        }

        public String getUsingAreas() {
            return usingAreas;
        }

        public void setUsingAreas(String usingAreas) {
            this.usingAreas = usingAreas;
        }

        public String getManPitCount() {
            return manPitCount;
        }

        public void setManPitCount(String manPitCount) {
            this.manPitCount = manPitCount;
        }

        public String getStandCount() {
            return standCount;
        }

        public void setStandCount(String standCount) {
            this.standCount = standCount;
        }

        public String getWomanPitCount() {
            return womanPitCount;
        }

        public void setWomanPitCount(String womanPitCount) {
            this.womanPitCount = womanPitCount;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getManagementName() {
            return managementName;
        }

        public void setManagementName(String managementName) {
            this.managementName = managementName;
        }

        public String getHasIndependentDisabled() {
            return hasIndependentDisabled;
        }

        public void setHasIndependentDisabled(String hasIndependentDisabled) {
            this.hasIndependentDisabled = hasIndependentDisabled;
        }

        public String getOperCompany() {
            return operCompany;
        }

        public void setOperCompany(String operCompany) {
            this.operCompany = operCompany;
        }

        public String getSewageTypeName() {
            return sewageTypeName;
        }

        public void setSewageTypeName(String sewageTypeName) {
            this.sewageTypeName = sewageTypeName;
        }

        public String getGuideNumber() {
            return guideNumber;
        }

        public void setGuideNumber(String guideNumber) {
            this.guideNumber = guideNumber;
        }

        public String getCharges() {
            return charges;
        }

        public void setCharges(String charges) {
            this.charges = charges;
        }

        public String getManaCompany() {
            return manaCompany;
        }

        public void setManaCompany(String manaCompany) {
            this.manaCompany = manaCompany;
        }

        public String getContacter() {
            return contacter;
        }

        public void setContacter(String contacter) {
            this.contacter = contacter;
        }

        /**
         * Note the field order is longitude before latitude, so keep the two apart when building a
         * point.
         */
        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        /** 公厕照片 */
        public static class ImagesBean implements Serializable {
            /**
             * A photo address that needs loading before it can be shown.
             */
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
