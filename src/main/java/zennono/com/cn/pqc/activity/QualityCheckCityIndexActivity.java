package zennono.com.cn.pqc.activity;

public class QualityCheckCityIndexActivity extends BaseActivity {
}
