/*
 * Shows a list screen with two drop-down filter panels, one for time and one for type, each
 * toggled by tapping its header label. onCreate must inflate the layout before ButterKnife.bind so
 * the bound fields and click handlers exist; it then loads the icon drawables the toggles reuse
 * and fills the list. The two panels are kept mutually exclusive through their shared
 * visible-state flags: opening or closing one always hides the other and resets its label to black
 * with the unselected icons. Tapping a list row or the add button starts another activity.
 */
package zennono.com.cn.pqc.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.adapter.YellowMaJiaAdapter;

import java.util.ArrayList;

public class YellowMaJiaActivity extends BaseActivity {
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.rl_time_show)
    RelativeLayout rl_time_show;
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    @BindView(R.id.tv_time_sort)
    TextView tv_time_sort;
    @BindView(R.id.rl_type_show)
    RelativeLayout rl_type_show;
    @BindView(R.id.tv_type_sort)
    TextView tv_type_sort;
    @BindView(R.id.lv)
    ListView lv;
    //返回
    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    /**
     * Tracks whether the time panel is open. timeSort, dissmissTime and typeSort all write it, so
     * that it matches rl_time_show's visibility.
     */
    private boolean isShowTimeSort = false;
    /**
     * These drawables are loaded once in onCreate and are null until then, so the click handlers
     * depend on onCreate having run.
     */
    Drawable drawableLeftTimeSelect;
    Drawable drawableLeftTimeNoSelect;
    Drawable drawableRightTimeSelect;
    Drawable drawableRightTimeNoSelect;

    //时间排序
    @OnClick(R.id.tv_time_sort)
    public void timeSort() {
        // Flips the panel. If it is open, hide it and restore black text with the unselected
        // icons; if it is closed, show it with green text and the selected icons. The padding of 5
        // is in pixels.
        if (isShowTimeSort) {
            rl_time_show.setVisibility(View.GONE);
            tv_time_sort.setTextColor(getResources().getColor(R.color.black));
            tv_time_sort.setCompoundDrawablesWithIntrinsicBounds(drawableLeftTimeNoSelect, null, drawableRightTimeNoSelect, null);
            tv_time_sort.setCompoundDrawablePadding(5);
        } else {
            rl_time_show.setVisibility(View.VISIBLE);
            tv_time_sort.setTextColor(getResources().getColor(R.color.green517));
            tv_time_sort.setCompoundDrawablesWithIntrinsicBounds(drawableLeftTimeSelect, null, drawableRightTimeSelect, null);
            tv_time_sort.setCompoundDrawablePadding(5);
        }
        isShowTimeSort = !isShowTimeSort;
        // Closing the type panel here keeps at most one panel visible. Clearing isShowTypeSort
        // means the next type tap opens that panel rather than closing it.
        rl_type_show.setVisibility(View.GONE);
        tv_type_sort.setTextColor(getResources().getColor(R.color.black));
        tv_type_sort.setCompoundDrawablesWithIntrinsicBounds(drawableLeftTypeNoSelect, null, drawableRightTimeNoSelect, null);
        tv_type_sort.setCompoundDrawablePadding(5);
        isShowTypeSort = false;
    }

    @OnClick(R.id.v_time_empty)
    public void dissmissTime() {
        // Handles a tap on the empty area beside the time panel. It closes the panel
        // unconditionally and clears the flag, unlike timeSort, which toggles.
        rl_time_show.setVisibility(View.GONE);
        tv_time_sort.setTextColor(getResources().getColor(R.color.black));
        tv_time_sort.setCompoundDrawablesWithIntrinsicBounds(drawableLeftTimeNoSelect, null, drawableRightTimeNoSelect, null);
        tv_time_sort.setCompoundDrawablePadding(5);
        isShowTimeSort = false;
    }

    private boolean isShowTypeSort = false;
    Drawable drawableLeftTypeSelect;
    Drawable drawableLeftTypeNoSelect;

    //类型排序
    @OnClick(R.id.tv_type_sort)
    public void typeSort() {
        if (isShowTypeSort) {
            rl_type_show.setVisibility(View.GONE);
            tv_type_sort.setTextColor(getResources().getColor(R.color.black));
            // The right-hand icon reuses the time button's open and close drawables.
            tv_type_sort.setCompoundDrawablesWithIntrinsicBounds(drawableLeftTypeNoSelect, null, drawableRightTimeNoSelect, null);
            tv_type_sort.setCompoundDrawablePadding(5);
        } else {
            rl_type_show.setVisibility(View.VISIBLE);
            tv_type_sort.setTextColor(getResources().getColor(R.color.green517));
            tv_type_sort.setCompoundDrawablesWithIntrinsicBounds(drawableLeftTypeSelect, null, drawableRightTimeSelect, null);
            tv_type_sort.setCompoundDrawablePadding(5);
        }
        isShowTypeSort = !isShowTypeSort;
        // Mirrors timeSort. Any tap on the type label hides the time panel; for example, with time
        // open, tapping type shows the type panel, hides the time panel and sets isShowTimeSort to
        // false.
        rl_time_show.setVisibility(View.GONE);
        tv_time_sort.setTextColor(getResources().getColor(R.color.black));
        tv_time_sort.setCompoundDrawablesWithIntrinsicBounds(drawableLeftTimeNoSelect, null, drawableRightTimeNoSelect, null);
        tv_time_sort.setCompoundDrawablePadding(5);
        isShowTimeSort = false;
    }

    @OnClick(R.id.v_type_empty)
    public void dissmissType() {
        rl_type_show.setVisibility(View.GONE);
        tv_type_sort.setTextColor(getResources().getColor(R.color.black));
        tv_type_sort.setCompoundDrawablesWithIntrinsicBounds(drawableLeftTypeNoSelect, null, drawableRightTimeNoSelect, null);
        tv_type_sort.setCompoundDrawablePadding(5);
        isShowTypeSort = false;
    }

    //添加问题
    @OnClick(R.id.iv_add)
    public void add() {
        Intent intent = new Intent(getApplicationContext(), AddYellowQuestionActivity.class);
        startActivity(intent);
    }

    private ArrayList<String> al_test;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yellow_majia);
        ButterKnife.bind(this);
        drawableLeftTimeSelect = getResources().getDrawable(R.mipmap.time_sort_select);
        drawableLeftTimeNoSelect = getResources().getDrawable(R.mipmap.time_sort_no_select);
        drawableRightTimeSelect = getResources().getDrawable(R.mipmap.close_icon);
        drawableRightTimeNoSelect = getResources().getDrawable(R.mipmap.open_icon);
        drawableLeftTypeSelect = getResources().getDrawable(R.mipmap.type_sort_select);
        drawableLeftTypeNoSelect = getResources().getDrawable(R.mipmap.type_sort_no_select);
        // Eight empty strings give the list eight rows.
        al_test = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            al_test.add("");
        }
        lv.setAdapter(new YellowMaJiaAdapter(al_test, getApplicationContext()));
        // Every row click opens the same detail screen; neither the position nor the id is passed
        // along.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(getApplicationContext(),YellowDetailActivity.class);
                startActivity(intent);
            }
        });
    }
}
