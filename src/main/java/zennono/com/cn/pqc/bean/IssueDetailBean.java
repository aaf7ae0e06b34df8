package zennono.com.cn.pqc.bean;

import java.util.List;

/**
 * 问题详情（GetIssueDetail 的 issue）：问题本身、流转记录、处置记录和复查记录。
 */
public class IssueDetailBean {

    private int issueId;
    private String issueNumber; // 问题编号
    private int state; // 1 流转中 2 处置中 3 待复查 4 已办结
    private int importance; // 1 一般 2 重要 3 紧急
    private String time;
    private int streetId;
    private String streetName;
    private String address;
    private String toilet;
    private int typeId;
    private String typeName;
    private int companyId;
    private String companyName; // 问题对象
    private String content;
    private String userName; // 上报人
    private List<Integer> pictures; // 照片ID
    private List<MoveListBean> moveList; // 流转记录
    private List<RecordBean> handleList; // 处置记录
    private List<RecordBean> checkList; // 复查记录

    public int getIssueId() {
        return issueId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public String getIssueNumber() {
        return issueNumber;
    }

    public void setIssueNumber(String issueNumber) {
        this.issueNumber = issueNumber;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStreetId() {
        return streetId;
    }

    public void setStreetId(int streetId) {
        this.streetId = streetId;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getToilet() {
        return toilet;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<Integer> getPictures() {
        return pictures;
    }

    public void setPictures(List<Integer> pictures) {
        this.pictures = pictures;
    }

    public List<MoveListBean> getMoveList() {
        return moveList;
    }

    public void setMoveList(List<MoveListBean> moveList) {
        this.moveList = moveList;
    }

    public List<RecordBean> getHandleList() {
        return handleList;
    }

    public void setHandleList(List<RecordBean> handleList) {
        this.handleList = handleList;
    }

    public List<RecordBean> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<RecordBean> checkList) {
        this.checkList = checkList;
    }

    /** 一次流转：谁交给了谁 */
    public static class MoveListBean {
        private int type; // 1 上报 2 分派 3 退回 4 自行处理
        private int fromId;
        private String fromName;
        private int toId;
        private String toName;
        private String time;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getFromId() {
            return fromId;
        }

        public void setFromId(int fromId) {
            this.fromId = fromId;
        }

        public String getFromName() {
            return fromName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public int getToId() {
            return toId;
        }

        public void setToId(int toId) {
            this.toId = toId;
        }

        public String getToName() {
            return toName;
        }

        public void setToName(String toName) {
            this.toName = toName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /** 一次处置或复查 */
    public static class RecordBean {
        private String userName;
        private String time;
        private String detail;
        private List<Integer> pictures; // 照片ID

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public List<Integer> getPictures() {
            return pictures;
        }

        public void setPictures(List<Integer> pictures) {
            this.pictures = pictures;
        }
    }
}
