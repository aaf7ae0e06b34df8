package zennono.com.cn.pqc.activity;

public class PublicToiletInfoActivity extends BaseActivity {
}
