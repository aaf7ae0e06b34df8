/*
 * Hosts three fragments in one container and switches between them with bottom radio tabs. It
 * shows one fragment and hides the others instead of replacing them, so each fragment keeps its
 * views. Tab i maps to fragments[i], and the work tab (1) is shown at start. The location service
 * starts with this screen, and each switch also writes the chosen index into the sign fragment's
 * id field.
 */
package zennono.com.cn.pqc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.fragment.MineFragment;
import zennono.com.cn.pqc.fragment.SignFragment;
import zennono.com.cn.pqc.fragment.WorkFragment;
import zennono.com.cn.pqc.service.LocationService;

/**
 * 主界面：底部三个标签。0 我的，1 工作，2 考勤；打开时在工作。
 */
public class MainActivity extends BaseActivity {

    private Fragment[] fragments;
    private RadioButton[] tabs;
    private SignFragment signFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        signFragment = new SignFragment();
        // The order must match the tabs array below: 0 mine, 1 work, 2 sign.
        fragments = new Fragment[]{new MineFragment(), new WorkFragment(), signFragment};
        tabs = new RadioButton[]{(RadioButton) findViewById(R.id.rb_mine), (RadioButton) findViewById(R.id.rb_work),
                (RadioButton) findViewById(R.id.rb_sign)};
        // All fragments are added once, in one transaction; later switches only show or hide them.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.fl_content, fragments[i]);
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFragment(index);
                }
            });
        }
        transaction.commit();
        // This show/hide transaction is committed after the add transaction on the same manager,
        // so it applies to fragments that are already added.
        setFragment(1);
        startService(new Intent(this, LocationService.class));
    }

    /**
     * 显示第 index 个标签。
     */
    public void setFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        // The tab is checked in code as well, so a call from elsewhere keeps the radio buttons in
        // step.
        tabs[index].setChecked(true);
        // The sign fragment gets the visible index, for example 2 when it is the one shown.
        signFragment.id = index;
    }

    public Fragment getFragment(int index) {
        return fragments[index];
    }
}
