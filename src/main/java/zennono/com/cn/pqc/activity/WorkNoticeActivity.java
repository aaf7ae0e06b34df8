package zennono.com.cn.pqc.activity;

/**
 * 类说明:巡检通知活动
 */
public class WorkNoticeActivity extends BaseActivity {
}
