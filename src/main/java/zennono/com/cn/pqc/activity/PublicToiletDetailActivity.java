/*
 * Shows one record's details fetched from the server. onCreate binds the views, reads the record
 * id from the Intent and creates the picture adapter. onResume then posts the token and id, so the
 * data is fetched again every time the screen comes back to the foreground. The response callback
 * fills every text view and the picture grid, and keeps the returned data bean. The edit button
 * hands that bean to UpdateEditActivity.
 */
package zennono.com.cn.pqc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.adapter.ToiletDetailPicAdapter;
import zennono.com.cn.pqc.bean.PublicToiletDetailBean;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.JsonUtil;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.T;
import zennono.com.cn.pqc.view.MyGridView;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PublicToiletDetailActivity extends BaseActivity{

	@BindView(R.id.tv_area)
	TextView tv_area;
	@BindView(R.id.tv_street)
	TextView tv_street;
	@BindView(R.id.tv_jwh)
	TextView tv_jwh;
	@BindView(R.id.tv_address)
	TextView tv_address;
	@BindView(R.id.tv_toilet_name)
	TextView tv_toilet_name;
	@BindView(R.id.tv_gcbh)
	TextView tv_gcbh;
	@BindView(R.id.tv_jzrq)
	TextView tv_jzrq;
	@BindView(R.id.tv_qyrq)
	TextView tv_qyrq;
	@BindView(R.id.tv_gclx)
	TextView tv_gclx;
	@BindView(R.id.tv_gcjb)
	TextView tv_gcjb;
	@BindView(R.id.tv_gsqfl)
	TextView tv_gsqfl;
	@BindView(R.id.tv_cqdw)
	TextView tv_cqdw;
	@BindView(R.id.tv_dwxz)
	TextView tv_dwxz;
	@BindView(R.id.tv_sscqr)
	TextView tv_sscqr;
	@BindView(R.id.tv_gczj)
	TextView tv_gczj;
	@BindView(R.id.tv_zdmj)
	TextView tv_zdmj;
	@BindView(R.id.tv_jzmj)
	TextView tv_jzmj;
	@BindView(R.id.tv_symj)
	TextView tv_symj;
	@BindView(R.id.tv_ndws)
	TextView tv_ndws;
	@BindView(R.id.tv_nzws)
	TextView tv_nzws;
	@BindView(R.id.tv_nvdws)
	TextView tv_nvdws;
	@BindView(R.id.tv_fwsj)
	TextView tv_fwsj;
	@BindView(R.id.tv_glxs)
	TextView tv_glxs;
	@BindView(R.id.tv_zass)
	TextView tv_zass;
	@BindView(R.id.tv_bjdw)
	TextView tv_bjdw;
	@BindView(R.id.tv_wwcl)
	TextView tv_wwcl;
	@BindView(R.id.tv_sndxsb)
	TextView tv_sndxsb;
	@BindView(R.id.tv_sfxkz)
	TextView tv_sfxkz;
	@BindView(R.id.tv_gldw)
	TextView tv_gldw;
	@BindView(R.id.tv_sjsf)
	TextView tv_sjsf;
	@BindView(R.id.tv_lxr)
	TextView tv_lxr;
	@BindView(R.id.tv_bz)
	TextView tv_bz;
	@BindView(R.id.gv_picture)
	MyGridView gv_picture;

	private List<PublicToiletDetailBean.DataBean.ImagesBean> imagesList = new ArrayList<>();
	private ToiletDetailPicAdapter pictureAdapter;
	/**
	 * Stays null until a response with code 200 arrives; the edit click passes whatever this holds
	 * at tap time.
	 */
	private PublicToiletDetailBean.DataBean dataBean = null;
	/**
	 * Replaced in onCreate by the Intent extra, which falls back to 0 when the "id" extra is
	 * absent.
	 */
	private int toiletId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_public_toilet_detail);
		// Must follow setContentView, because binding looks the ids up in the layout that was just
		// inflated.
		ButterKnife.bind(this);

		toiletId = getIntent().getIntExtra("id",0);

		// Created once and reused by every reload; each response only replaces its data.
		pictureAdapter = new ToiletDetailPicAdapter(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here instead of in onCreate means the screen refetches after returning from
		// UpdateEditActivity, so saved edits appear without extra wiring.
		getToiletDetail(String.valueOf(toiletId));
	}

	/**
	 * One handler serves both views and tells them apart by id.
	 */
	@OnClick({R.id.fl_back,R.id.tv_update_edit})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.fl_back:
				onBackPressed();
				break;
			case R.id.tv_update_edit:
				Intent intent = new Intent(this,UpdateEditActivity.class);
				// putExtra accepts an object only through its Serializable or Parcelable
				// overloads, so the bean type must implement one of them.
				intent.putExtra("dataBean",dataBean);
				startActivity(intent);
				break;
			default:break;
		}
	}

	/***
	 * 获取厕所详情
	 */
	public void getToiletDetail(String id){
		// Every path through the callback below calls closeLoading, so the indicator is dismissed
		// on success, bad data or failure alike.
		showLoading();
		List<Param> params = new ArrayList<>();
		params.add(new Param("token", LocalUser.getInstance().getToken()));
		params.add(new Param("Id", id));
		OkHttpManager.getInstance().post(params, HttpUrls.getToilet, new OkHttpManager.HttpCallBack(){

			@Override
			public void onResponse(JSONObject jsonObject) {
				// Dismissed before any check so the early return below does not leave the
				// indicator showing.
				closeLoading();
				LogUtils.i("result = " + jsonObject);
				// Rejects a malformed body before fastjson maps it, and tells the user with a
				// short toast.
				if (!JsonUtil.isGoodJson(jsonObject.toString())) {
					T.show(getApplicationContext(),"数据格式不正确", Toast.LENGTH_SHORT);
					return;
				}
				// fastjson fills the bean by matching JSON keys to the bean's property names; keys
				// without a match are dropped.
				PublicToiletDetailBean toiletDetailBean = jsonObject.toJavaObject(PublicToiletDetailBean.class);
				// Only code 200 updates the screen; any other code leaves the earlier contents and
				// dataBean as they were, with no message.
				if (toiletDetailBean.getCode() == 200 && toiletDetailBean != null) {
					dataBean = toiletDetailBean.getData();
					tv_area.setText(dataBean.getDistrictName());
					tv_street.setText(dataBean.getStreetName());
					tv_jwh.setText(dataBean.getCommittee());
					tv_address.setText(dataBean.getAddress());
					tv_toilet_name.setText(dataBean.getAlias());
					// A null or empty number shows as a blank field.
					if (!TextUtils.isEmpty(dataBean.getToiletNo())) {
						tv_gcbh.setText(String.valueOf(dataBean.getToiletNo()));
					} else {
						tv_gcbh.setText("");
					}

					tv_jzrq.setText(dataBean.getBuildDate());
					tv_qyrq.setText(dataBean.getStartDate());
					tv_gclx.setText(dataBean.getToiletCategoryName());
					tv_gcjb.setText(dataBean.getToiletLevelName());
					tv_gsqfl.setText(dataBean.getPropertyCategoryName());
					tv_cqdw.setText(dataBean.getOwnership());
					tv_dwxz.setText(dataBean.getNatureName());
					tv_sscqr.setText(dataBean.getFacilityOwnerName());
					tv_gczj.setText(dataBean.getCost());


					tv_zdmj.setText(dataBean.getTotalAreas());
					tv_jzmj.setText(dataBean.getBuildAreas());
					tv_symj.setText(dataBean.getUsingAreas());

					tv_ndws.setText(dataBean.getManPitCount());
					tv_nzws.setText(dataBean.getStandCount());
					tv_nvdws.setText(dataBean.getWomanPitCount());

					tv_fwsj.setText(dataBean.getOpenTime());
					tv_glxs.setText(dataBean.getManagementName());
					tv_zass.setText(dataBean.getHasIndependentDisabled());
					tv_bjdw.setText(dataBean.getOperCompany());
					tv_wwcl.setText(dataBean.getSewageTypeName());
					tv_sndxsb.setText(dataBean.getGuideNumber());

					tv_sfxkz.setText(dataBean.getCharges());
					tv_gldw.setText(dataBean.getManaCompany());
					tv_sjsf.setText(dataBean.getCharges());
					tv_lxr.setText(dataBean.getContacter());
					tv_bz.setText("");
					// The adapter is attached again on each reload, which makes the grid redraw
					// with the new image list.
					pictureAdapter.setData(toiletDetailBean.getData().getImages());
					gv_picture.setAdapter(pictureAdapter);
				}
			}

			@Override
			public void onFailure(String errorMsg) {
				// A network failure is only logged, and the previously shown details stay on
				// screen.
				closeLoading();
				LogUtils.d("msg = " + errorMsg);
			}
		});
	}
}
