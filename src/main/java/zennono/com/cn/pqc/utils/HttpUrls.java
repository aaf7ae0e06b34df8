/*
 * Holds every server endpoint as a string constant, built by appending the endpoint name to one
 * base address read once at class initialization.
 */
package zennono.com.cn.pqc.utils;

/**
 * 服务器接口地址，全部由一个基地址生成。
 * 基地址取系统属性 "pqc.base.url"，默认是本机（http://localhost:18080/）。
 */
public class HttpUrls {

    /**
     * Read when the class first loads, so the property must be set before any endpoint is used;
     * later changes do not reach the constants. The value must end with a slash because names are
     * appended directly; without one, the last path segment would run into "login".
     */
    public static final String BASE = System.getProperty("pqc.base.url", "http://localhost:18080/");

    /**
     * BASE is not a compile-time constant, so these are computed at class load instead of being
     * inlined into callers, and all of them follow the property value.
     */
    public static final String Contacts = BASE + "Contacts";
    public static final String GetBuildingSiteAddress = BASE + "GetBuildingSiteAddress";
    public static final String GetEmergencyEventMessageList = BASE + "GetEmergencyEventMessageList";
    public static final String GetFacilityCameras = BASE + "GetFacilityCameras";
    public static final String GetQualityInfo = BASE + "GetQualityInfo";
    public static final String GetSearchResult = BASE + "GetSearchResult";
    public static final String GetTrajectoryList = BASE + "GetTrajectoryList";
    public static final String GetWarningList = BASE + "GetWarningList";
    public static final String PostCheckResult = BASE + "PostCheckResult";
    public static final String PostFile = BASE + "PostFile";
    /**
     * The handling tab posts here with type 1.
     */
    public static final String PostFuChaWenTi = BASE + "PostFuChaWenTi";
    public static final String TodayWorkInfo = BASE + "TodayWorkInfo";
    public static final String abNormal = BASE + "abNormal";
    public static final String addToiletAudit = BASE + "addToiletAudit";
    public static final String daka = BASE + "daka";
    public static final String dakaDescribe = BASE + "dakaDescribe";
    public static final String getToilet = BASE + "getToilet";
    public static final String staffArea = BASE + "staffArea";
    public static final String versioncheck = BASE + "versioncheck";
    public static final String workplace = BASE + "workplace";
    public static final String login = BASE + "login";
    public static final String changePassword = BASE + "changePassword";
    public static final String GetCheckResultList = BASE + "GetCheckResultList";
    public static final String GetAttendanceDetails = BASE + "GetAttendanceDetails";
    public static final String GetStaffListAndGroupList = BASE + "GetStaffListAndGroupList";
    public static final String GetStaffListAndArea = BASE + "GetStaffListAndArea";
    public static final String GetGroupList = BASE + "GetGroupList";
    public static final String GetIssueDetail = BASE + "GetIssueDetail";
    public static final String PostIssue = BASE + "PostIssue";
    /**
     * Target of the issue tab's edit submission.
     */
    public static final String EditIssue = BASE + "EditIssue";
    public static final String PostAssign = BASE + "PostAssign";
    public static final String AddEmergencyMessage = BASE + "AddEmergencyMessage";
    public static final String AddEmergencyEvent = BASE + "AddEmergencyEvent";
    public static final String AddNotification = BASE + "AddNotification";
    public static final String AddEmergencyTask = BASE + "AddEmergencyTask";
    /**
     * Used by the background location upload.
     */
    public static final String uploadLocation = BASE + "uploadLocation";
    public static final String GetToiletList = BASE + "GetToiletList";
    public static final String GetFacilityDetail = BASE + "GetFacilityDetail";
}
