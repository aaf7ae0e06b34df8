/*
 * Holds the full record of one reported issue with its hand-off, handling and check history. The
 * fields are public and only some have getters, so callers read the others directly.
 */
package zennono.com.cn.pqc.bean;

import java.util.List;

/**
 * 问题详情（GetIssueDetail 的 issue）：问题本身、流转记录、处置记录和复查记录。
 */
public class IssueDetailBean {

    /**
     * The numeric key of the issue; issueNumber is the code shown to people.
     */
    public int issueId;
    public String issueNumber; // 问题编号
    /**
     * An unset state reads as 0, which lies outside the listed range of 1 to 4.
     */
    public int state; // 1 流转中 2 处置中 3 待复查 4 已办结
    public int importance; // 1 一般 2 重要 3 紧急
    /**
     * The time is unparsed text.
     */
    public String time;
    public int streetId;
    public String streetName;
    public String address;
    public String toilet;
    public int typeId;
    public String typeName;
    public int companyId;
    public String companyName; // 问题对象
    public String content;
    public String userName; // 上报人
    /**
     * The ids and the urls are separate lists, and nothing here ties them together by index.
     */
    public List<Integer> pictures; // 照片ID
    public List<String> pictureUrls; // 照片地址
    /**
     * Each history list is null until set; check it before iterating.
     */
    public List<MoveListBean> moveList; // 流转记录
    public List<RecordBean> handleList; // 处置记录
    public List<RecordBean> checkList; // 复查记录

    public int getIssueId() {
        return issueId;
    }

    public String getIssueNumber() {
        return issueNumber;
    }

    public int getState() {
        return state;
    }

    public List<MoveListBean> getMoveList() {
        return moveList;
    }

    public List<RecordBean> getHandleList() {
        return handleList;
    }

    public List<RecordBean> getCheckList() {
        return checkList;
    }

    /** 一次流转：谁交给了谁（1 上报 2 分派 3 退回 4 自行处理） */
    public static class MoveListBean {
        /**
         * An unset type reads as 0, which is not one of the listed kinds.
         */
        public int type;
        public int fromId;
        public String fromName;
        public int toId;
        public String toName;
        public String time;
    }

    /** 一次处置或复查 */
    public static class RecordBean {
        public String userName;
        public String time;
        public String detail;
        /**
         * A record carries only photo ids, with no urls.
         */
        public List<Integer> pictures; // 照片ID
    }
}
