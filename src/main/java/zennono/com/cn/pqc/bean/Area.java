/*
 * Holds a list of attendance areas for the current user. Each area has an id and a list of vertex
 * coordinates, nested as Area, AreaEntity and CoordinateEntity.
 */
package zennono.com.cn.pqc.bean;

import java.util.List;

/**
 * 当前用户的考勤区域（workplace）。
 */
public class Area {

    /**
     * The status code is stored raw; no meaning is assigned to it in this class, and it stays 0 if
     * it is never set.
     */
    private int status;
    /**
     * Null until set, so callers should check it before iterating.
     */
    private List<AreaEntity> area;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<AreaEntity> getArea() {
        return area;
    }

    public void setArea(List<AreaEntity> area) {
        this.area = area;
    }

    /**
     * 一个考勤区域：编号和顶点。
     */
    public static class AreaEntity {

        private int areaId;
        /**
         * The vertices are kept in the order they are set; no closing point is added here.
         */
        private List<CoordinateEntity> coordinate;

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public List<CoordinateEntity> getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(List<CoordinateEntity> coordinate) {
            this.coordinate = coordinate;
        }

        /**
         * 考勤区域的一个顶点。
         */
        public static class CoordinateEntity {

            /**
             * Latitude and longitude stay as strings and must be parsed before use. A blank or
             * non-numeric value fails at that point, not here.
             */
            private String latitude;
            private String longitude;

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }
}
