/*
 * Shows a grid of three work tiles and opens the matching activity when one is tapped.
 * onActivityCreated builds the tile beans from two parallel arrays of labels and icons and binds
 * them through a RecentUsedAdapter. The item listener maps the tapped position to an activity.
 * onActivityResult lets a child screen started with request code 1 switch the host MainActivity to
 * tab 1 by returning result code 2.
 */
package zennono.com.cn.pqc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.MainActivity;
import zennono.com.cn.pqc.activity.PublicToiletInfoActivity;
import zennono.com.cn.pqc.activity.QualityCheckCityIndexActivity;
import zennono.com.cn.pqc.activity.SeeQualityInfoActivity;
import zennono.com.cn.pqc.adapter.RecentUsedAdapter;
import zennono.com.cn.pqc.bean.WorkManageIconBean;
import zennono.com.cn.pqc.utils.ScrollGridNoLineView;

import java.util.ArrayList;

public class WorkFragment extends Fragment {

    @BindView(R.id.gv_work)
    ScrollGridNoLineView gv_work;

    /**
     * Holds the grid adapter built in onActivityCreated; it is null until then.
     */
    private BaseAdapter mAdapter = null;
    private ArrayList<String> objects;
    /**
     * Reused for each tile while the list is built, so after the loop it refers to the last tile's
     * bean.
     */
    private WorkManageIconBean workManageIconBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_work, container, false);
        // Binding after inflation fills gv_work, which onActivityCreated needs.
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //此处的requestCode应与开启子页面时的一致
        if (requestCode == 1 && resultCode == 2) {
            // Reached only for request 1 with result 2; the host must be MainActivity or the cast
            // throws.
            MainActivity mainActivity = (MainActivity) getActivity();
            /**
             * 重新设置底部按钮
             */
            mainActivity.setFragment(1);

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //gridview
        ArrayList<WorkManageIconBean> workIconBeanArrayList = new ArrayList<WorkManageIconBean>();
        // Labels and icons are matched by index, so the icon array needs at least as many entries
        // as workName, and the order here decides which activity each grid position opens below.
        String workName[] = {"公厕信息","质量巡查","巡查情况"};
        int[] workImgArray = {R.mipmap.toilet_message,R.mipmap.work_zhiliang,R.mipmap.work_kaohe};
        for (int i = 0; i < workName.length; i++) {
            workManageIconBean = new WorkManageIconBean();
            workManageIconBean.picName = workImgArray[i];
            workManageIconBean.lableName = workName[i];
            workIconBeanArrayList.add(workManageIconBean);
        }

        //gridview adapter
        mAdapter = new RecentUsedAdapter<WorkManageIconBean>(workIconBeanArrayList, R.layout.gridviewitem) {
            @Override
            public void bindView(ViewHolder holder, WorkManageIconBean workManageIconBean) {
                // Each grid cell takes its icon and its label from one bean.
                holder.setImageResource(R.id.img_icon, workManageIconBean.picName);
                holder.setText(R.id.txt_icon, workManageIconBean.lableName);

            }
        };
        gv_work.setAdapter(mAdapter);

        //gridview item click
        gv_work.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the array order: 0 opens PublicToiletInfoActivity, 1 opens
                // QualityCheckCityIndexActivity, and 2 opens SeeQualityInfoActivity; any other
                // position does nothing.
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), PublicToiletInfoActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), QualityCheckCityIndexActivity.class));// 质量巡查
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), SeeQualityInfoActivity.class)); //点击进入巡更检查情况；
                        break;
                    default:
                        break;
                }
            }
        });


    }


}
