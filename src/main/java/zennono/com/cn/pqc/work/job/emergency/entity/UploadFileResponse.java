/*
 * Holds the parsed reply to a file upload, filled by fastjson through its setters; PhotoUpload
 * treats code "1" as success and passes dataId on.
 */
package zennono.com.cn.pqc.work.job.emergency.entity;

/**
 * 文件上传（PostFile）的返回：code 为 "1" 时上传成功，dataId 是文件的编号。
 */
public class UploadFileResponse {

    private String code;
    /**
     * Stays 0 when the reply has no dataId.
     */
    private int dataId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }
}
