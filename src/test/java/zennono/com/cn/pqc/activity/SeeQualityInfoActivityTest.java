/*
 * Robolectric tests of the monthly patrol statistics screen. Each request shows a loading dialog,
 * and loaded() waits until the latest one closes. shown() flattens the four count texts and the
 * listed patrol details into one string for comparison. Patrols are created, and a company is
 * picked, through helpers from AddQualityCheckActivityTest, and the month picker is driven by
 * CreateTaskActivityTest.pickToday.
 */
package zennono.com.cn.pqc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.bean.SeeQualityInfoBean;
import zennono.com.cn.pqc.utils.DateUtil;
import zennono.com.cn.pqc.utils.TimeDateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zennono.com.cn.pqc.Stub.login;
import static zennono.com.cn.pqc.Stub.waitFor;
import static zennono.com.cn.pqc.activity.AddQualityCheckActivityTest.click;
import static zennono.com.cn.pqc.activity.AddQualityCheckActivityTest.pick;

@RunWith(RobolectricTestRunner.class)
public class SeeQualityInfoActivityTest {

    private SeeQualityInfoActivity screen;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so each statistics screen opens under the "demo" login.
        login("demo");
    }

    /** Waits until the screen's request is answered (its loading dialog is closed). */
    private void loaded() throws Exception {
        // Takes whichever dialog is newest at call time, so it must be called after the action
        // whose request it waits for.
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    private void tap(int id) throws Exception {
        click(screen, id);
        // Every tap here triggers a reload, so tap waits for its loading dialog to close.
        loaded();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The four counts, then the details of the listed patrols. */
    private String shown() {
        // The counts join with no separator: patrols 4, handled 2, issues 3 and re-checked 1 give
        // "4231".
        StringBuilder shown = new StringBuilder(text(R.id.tv_part_one) + text(R.id.tv_part_two) + text(R.id.tv_part_three) + text(R.id.tv_part_four));
        ListView list = screen.findViewById(R.id.lv);
        // A null adapter leaves only the counts, which gives strings such as "0000".
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            shown.append(" ").append(((SeeQualityInfoBean.PatrolListBean) list.getAdapter().getItem(i)).getDetail());
        }
        return shown.toString();
    }

    @Test
    public void aNewPatrolIsCountedAndListedInItsMonthOnlyAndItsRowOpensIt() throws Exception {
        // Creates a patrol with this detail through the add-patrol test's submit flow before the
        // statistics screen opens.
        AddQualityCheckActivityTest.submit(new Intent(), "果皮箱未清理");
        screen = Robolectric.buildActivity(SeeQualityInfoActivity.class).setup().get();
        loaded();
        assertEquals(TimeDateUtils.getDateMonth(), text(R.id.tv_date));
        ListView list = screen.findViewById(R.id.lv);
        int rows = list.getAdapter().getCount();
        // this month holds only new patrols: each is an issue, none handled or re-checked yet
        assertTrue(shown().startsWith(rows + "0" + rows + "0 "));
        int row = 0;
        // Walks the rows until it finds the new patrol; if the patrol were missing, getItem would
        // fail past the last row.
        while (!"果皮箱未清理".equals(((SeeQualityInfoBean.PatrolListBean) list.getAdapter().getItem(row)).getDetail())) {
            row++;
        }

        shadowOf(list).performItemClick(row);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The started intent is enough for the detail screen to show the patrol's content and
        // street.
        QualityDetailActivity detail = Robolectric.buildActivity(QualityDetailActivity.class, opened).setup().get();
        assertEquals("果皮箱未清理", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("南山街道", ((TextView) detail.findViewById(R.id.tv_street)).getText().toString());

        tap(R.id.ll_minus);
        // Minus moves to the previous month as computed by DateUtil, and that month has no
        // patrols.
        assertEquals(DateUtil.minusMonthDateStr(TimeDateUtils.getDateMonth()), text(R.id.tv_date));
        assertEquals("0000", shown());
        // the month picker reaches the current month
        click(screen, R.id.ll_date);
        // Picking today in the month picker brings the date back to the current month.
        CreateTaskActivityTest.pickToday();
        loaded();
        assertEquals(TimeDateUtils.getDateMonth(), text(R.id.tv_date));
    }

    @Test
    public void plusAndMinusCrossTheYearEndAndACompanyPickShowsThatCompany() throws Exception {
        screen = Robolectric.buildActivity(SeeQualityInfoActivity.class).setup().get();
        loaded();
        ((TextView) screen.findViewById(R.id.tv_date)).setText("2019年1月");
        tap(R.id.ll_minus);
        // Stepping back from January crosses into December of the previous year.
        assertEquals("2018年12月", text(R.id.tv_date));
        // patrols 4, handled 2, issues 3, re-checked 1 (the seed's states 0 to 3); newest first
        assertEquals("4231 绿化带有垃圾，已清扫并复查 公厕地面积水，已处理 垃圾桶满溢，待清运 路面整洁，无问题", shown());
        tap(R.id.ll_plus);
        assertEquals("2019年1月", text(R.id.tv_date));
        assertEquals("1010 洗手池损坏，待维修", shown());

        // The company search opens with type 7, and the pick returns id 2 with this name; the
        // reload follows.
        Intent search = pick(screen, R.id.rl_company, "城西环卫公司", 2);
        assertEquals(7, search.getIntExtra("type", 0));
        loaded();
        assertEquals("城西环卫公司", text(R.id.tv_company));
        assertEquals("0000", shown());
        tap(R.id.ll_minus);
        // The company filter persists across month steps: its December shows one patrol that is an
        // issue.
        assertEquals("1010 人行道有油污", shown());
    }
}
