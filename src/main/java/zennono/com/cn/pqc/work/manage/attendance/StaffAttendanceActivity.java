/*
 * Shows a department and staff tree filtered by an attendance state, and opens a staff member's
 * attendance details from it. Three tabs set the shared staffState field: the first two set fixed
 * values, and the third opens a bottom wheel popup whose confirmed choice sets one of five further
 * values. Every change goes through contacts, which stores the state and re-inits the
 * DepartmentTreeView. That helper reads groupId and staffState through buildAsyncParam, and opens
 * AttendanceDetailsActivity through onClicked.
 */
package zennono.com.cn.pqc.work.manage.attendance;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.BaseActivity;
import zennono.com.cn.pqc.bean.BaseInfoBean;
import zennono.com.cn.pqc.libtreeview.DepartmentTreeView;
import zennono.com.cn.pqc.libtreeview.IdNameNode;
import zennono.com.cn.pqc.libtreeview.TreeViewHelper;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.PreUtils;
import zennono.com.cn.pqc.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class StaffAttendanceActivity extends BaseActivity {
    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    /**
     * The three tab cells; clearTextView resets all of them before one is highlighted with its
     * text colour, background and underline.
     */
    @BindView(R.id.rl_one)
    RelativeLayout rl_one;
    @BindView(R.id.rl_two)
    RelativeLayout rl_two;
    @BindView(R.id.rl_three)
    RelativeLayout rl_three;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.v_line_one)
    View v_one;
    @BindView(R.id.v_line_two)
    View v_two;
    @BindView(R.id.v_line_three)
    View v_three;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Department id from the stored BaseInfoBean, sent as groupId for a request made with no node.
     */
    private int groupId;
    /**
     * 底部弹窗
     */
    private PopupWindow popupWindow;
    /**
     * Filter currently applied to the tree; written by contacts and read by buildAsyncParam on
     * every request, so later node requests also use the latest state.
     */
    private String staffState = "";
    private TreeViewHelper treeViewHelper;
    
    /**
     * Taken from the launching Intent and passed unchanged to AttendanceDetailsActivity; null if
     * the extra was absent.
     */
    private String date = "";

    /**
     * First tab: highlights itself and reloads the tree with staffState "1", the same state used
     * for the initial load.
     */
    @OnClick(R.id.rl_one)
    public void change_one(){
        clearTextView();

        tv_one.setTextColor(getResources().getColor(R.color.green517));
        rl_one.setBackgroundColor(getResources().getColor(R.color.greenfe6));
        v_one.setVisibility(View.VISIBLE);
        contacts("1");
    }

    @OnClick(R.id.rl_two)
    public void change_two(){
        clearTextView();
        tv_two.setTextColor(getResources().getColor(R.color.green517));
        rl_two.setBackgroundColor(getResources().getColor(R.color.greenfe6));
        v_two.setVisibility(View.VISIBLE);
        contacts("2");
    }

    /**
     * Third tab only highlights itself and opens the picker; the tree keeps its previous filter
     * until a value is confirmed, so cancelling leaves this tab highlighted over the earlier list.
     */
    @OnClick(R.id.rl_three)
    public void change_three(){
        clearTextView();

        tv_three.setTextColor(getResources().getColor(R.color.green517));
        rl_three.setBackgroundColor(getResources().getColor(R.color.greenfe6));
        v_three.setVisibility(View.VISIBLE);
        initPopWindowWheel();
    }

    @OnClick(R.id.fl_back)
    public void back(){
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_staff_attendance);
        ButterKnife.bind(this);

        // Without a stored BaseInfoBean the screen stops here, so no tree helper is built and
        // nothing is loaded, not even by the tabs.
        final BaseInfoBean bif = (BaseInfoBean) PreUtils.getObject(getApplicationContext(), "BaseInfoBean");

        if (bif == null) {
            return;
        }
        Intent intent = getIntent();
        groupId = bif.getGroupId();
        date = intent.getStringExtra("date");

        // The anonymous subclass supplies the click and request-parameter hooks, which read
        // groupId, date and staffState from this activity.
        treeViewHelper = new DepartmentTreeView(this, rv, HttpUrls.Contacts) {
            @Override
            protected void onClicked(IdNameNode data) {
                // Only leaf nodes open the details screen; inner nodes return here without
                // starting any activity.
                if (!data.isLeaf()) return;
                Intent intent = new Intent(StaffAttendanceActivity.this, AttendanceDetailsActivity.class);
                intent.putExtra("staffId",String.valueOf(data.getId()));
                intent.putExtra("staffName",String.valueOf(data.getName()));
                intent.putExtra("date",date);
                startActivity(intent);
            }

            @Override
            protected List<Param> buildAsyncParam(IdNameNode data) {
                List<Param> params = new ArrayList<>();
                // A null node uses the user's groupId; otherwise the node's own id is sent in the
                // same groupId parameter.
                params.add(new Param("groupId", String.valueOf(data == null ? groupId : data.getId())));
                params.add(new Param("staffState", staffState));
                return params;
            }
        };
        contacts("1");
    }

    /**
     * 底部对话框弹窗
     */
    private void initPopWindowWheel() {
        // A new PopupWindow and wheel are built on every tap of the third tab, so the wheel starts
        // at its first item each time rather than at the last choice.
        popupWindow = new PopupWindow(getApplicationContext());
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Full-screen with a translucent dark background; focusable and outside-touchable so
        // outside taps and the back key can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xC0333333));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        View view = LayoutInflater.from(this).inflate(R.layout.staff_window_wheel, null);
        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.rl_dialog);
        popupWindow.setContentView(view);
        final WheelView picker = (WheelView) view.findViewById(R.id.wheel);
        picker.addData("迟到打卡");
        picker.addData("早退打卡");
        picker.addData("缺勤");
        picker.addData("上班未打卡");
        picker.addData("下班未打卡");
        picker.setCenterItem(0);

        Animation drop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.activity_translate_in);
        rl_dialog.startAnimation(drop);
        popupWindow.showAtLocation(ll_main, Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.rl_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the field; "1" remains only if the centre item matches none
                // of the five labels, in which case tv_three keeps its text and the first tab's
                // state is loaded.
                String staffState = "1";
                String type = picker.getCenterItem().toString();
                // The five labels map to 3, 4, 5, 7 and 6 in wheel order, e.g. the fourth entry
                // sends "7" and the fifth "6"; each case also copies its label into tv_three.
                switch (type) {
                    case "迟到打卡":
                        staffState = "3";
                        tv_three.setText("迟到打卡");
                        break;
                    case "早退打卡":
                        staffState = "4";
                        tv_three.setText("早退打卡");
                        break;
                    case "缺勤":
                        staffState = "5";
                        tv_three.setText("缺勤");
                        break;
                    case "上班未打卡":
                        staffState = "7";
                        tv_three.setText("上班未打卡");
                        break;
                    case "下班未打卡":
                        staffState = "6";
                        tv_three.setText("下班未打卡");
                        break;
                }
                // The tree reloads before the popup closes; contacts writes the chosen value into
                // the field that buildAsyncParam reads.
                contacts(staffState);
                popupWindow.dismiss();
            }
        });
    }

    private void contacts(String staffState) {
        this.staffState = staffState;
        // Null when onCreate returned early, in which case the state is only recorded and nothing
        // loads.
        if (treeViewHelper != null) {
            treeViewHelper.init();
        }
    }

    /**
     * Resets all three tabs to a white background, black text and hidden underline, so exactly one
     * appears selected once the caller highlights its tab.
     */
    private void clearTextView() {
        rl_one.setBackgroundColor(getResources().getColor(R.color.whitefff));
        rl_two.setBackgroundColor(getResources().getColor(R.color.whitefff));
        rl_three.setBackgroundColor(getResources().getColor(R.color.whitefff));
        tv_one.setTextColor(getResources().getColor(R.color.black000));
        tv_two.setTextColor(getResources().getColor(R.color.black000));
        tv_three.setTextColor(getResources().getColor(R.color.black000));
        v_one.setVisibility(View.GONE);
        v_two.setVisibility(View.GONE);
        v_three.setVisibility(View.GONE);
    }
}
