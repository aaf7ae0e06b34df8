/*
 * Holds the address of the project the user belongs to.
 */
package zennono.com.cn.pqc.bean;

/**
 * 所属项目的地址（GetBuildingSiteAddress）。
 */
public class ProjectAddressBean {

    private int status;
    /**
     * Free text that can be null.
     */
    private String address;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
