/*
 * Plain mutable holder for the two fields that server replies share; an unset status reads 0,
 * which counts as failure.
 */
package zennono.com.cn.pqc.common;

/**
 * 服务器的一般返回：status 为 1 时成功，否则 msg 是原因。
 */
public class BaseResponse {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
