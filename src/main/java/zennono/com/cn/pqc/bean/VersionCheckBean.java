/*
 * Holds the newest published version: a display name and a numeric code.
 */
package zennono.com.cn.pqc.bean;

/**
 * 版本检查（versioncheck）。
 */
public class VersionCheckBean {

    /**
     * The status code is stored raw and defaults to 0 when never set.
     */
    private int status;
    /**
     * Null until set; check it before reading the version.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 最新版本。
     */
    public static class DataBean {

        /**
         * Display text only; it is not suited to ordering versions.
         */
        private String versionName;
        /**
         * Numeric, so it can be compared with the installed app's versionCode. For example, 12
         * against 11 means a newer build.
         */
        private int versionCode;

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }
    }
}
