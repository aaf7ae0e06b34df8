/*
 * Binds FacilityDetailActivity's views and click handlers from a layout root, and undoes all of it
 * in unbind. The constructor looks up each required view by id and stores it in the activity's
 * package-visible fields. It attaches debounced click listeners to fourteen views: tv_back and
 * iv_back call back(), and the other twelve call onClick with the clicked view. Each view that has
 * a listener is also kept in a field here, so unbind can detach the listener after the activity
 * fields are cleared. unbind may run only once per binding.
 */
package zennono.com.cn.pqc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zennono.com.cn.pqc.R;

import com.amap.api.maps.TextureMapView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

/**
 * The binding holds the activity in target from construction until unbind; a null target means the
 * binding has already been cleared.
 */
public class FacilityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind call finds null here and throws instead of
   * clearing twice.
   */
  private FacilityDetailActivity target;

  /**
   * These fields hold only the views given click listeners, kept so unbind can remove them. ivNav
   * is also stored in target.ivNav, but unbind nulls that field before it detaches listeners, so
   * this copy is still needed.
   */
  private View ivNavView;
  private View tvBackView;
  private View ivBackView;
  private View llMoreMessageView;
  private View rlDayToiletLogView;
  private View llCheckDetailView;
  private View rlRenliuView;
  private View tvControlView;
  private View rlKongqiView;
  private View rlPingjiaView;
  private View rlJienengView;
  private View rlCheckMonitorView;
  private View tvInspectTheDetailsView;
  private View tvCreateInspectView;

  @UiThread
  public FacilityDetailActivity_ViewBinding(FacilityDetailActivity target) {
    // The search root is the window's decor view, so the lookups cover the whole window. Call this
    // after setContentView, or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacilityDetailActivity_ViewBinding(final FacilityDetailActivity target, View source) {
    this.target = target;

    // view is reused for each click-bound lookup, and each result is copied into its own field
    // before the next lookup.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is not under source or the
    // view is not of the given class. The quoted description names the field in that message.
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvShidu = Utils.findRequiredViewAsType(source, R.id.tv_shidu, "field 'tvShidu'", TextView.class);
    target.tvNh3Ppm = Utils.findRequiredViewAsType(source, R.id.tv_nh3_ppm, "field 'tvNh3Ppm'", TextView.class);
    target.tvH2sPpm = Utils.findRequiredViewAsType(source, R.id.tv_h2s_ppm, "field 'tvH2sPpm'", TextView.class);
    target.tvCo2Ppm = Utils.findRequiredViewAsType(source, R.id.tv_co2_ppm, "field 'tvCo2Ppm'", TextView.class);
    target.tvZwlb = Utils.findRequiredViewAsType(source, R.id.tv_zwlb, "field 'tvZwlb'", TextView.class);
    target.tvZwsj = Utils.findRequiredViewAsType(source, R.id.tv_zwsj, "field 'tvZwsj'", TextView.class);
    target.textureMapView = Utils.findRequiredViewAsType(source, R.id.textureMapView, "field 'textureMapView'", TextureMapView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tv_street = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tv_street'", TextView.class);
    target.tv_sbsszc = Utils.findRequiredViewAsType(source, R.id.tv_sbsszc, "field 'tv_sbsszc'", TextView.class);
    target.tv_rzbjzy = Utils.findRequiredViewAsType(source, R.id.tv_rzbjzy, "field 'tv_rzbjzy'", TextView.class);
    target.tv_bxrz = Utils.findRequiredViewAsType(source, R.id.tv_bxrz, "field 'tv_bxrz'", TextView.class);
    target.tv_glbmjc = Utils.findRequiredViewAsType(source, R.id.tv_glbmjc, "field 'tv_glbmjc'", TextView.class);
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'iv_three'", ImageView.class);
    target.rl_part_one = Utils.findRequiredViewAsType(source, R.id.rl_part_one, "field 'rl_part_one'", RelativeLayout.class);
    target.ll_rg = Utils.findRequiredViewAsType(source, R.id.ll_rg, "field 'll_rg'", LinearLayout.class);
    target.ll_people = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'll_people'", LinearLayout.class);
    // The three divider-like fields are typed as plain View, so they use findRequiredView with no
    // type check or cast.
    target.view01 = Utils.findRequiredView(source, R.id.view_01, "field 'view01'");
    target.mChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'mChart'", LineChart.class);
    target.rl_part_two = Utils.findRequiredViewAsType(source, R.id.rl_part_two, "field 'rl_part_two'", RelativeLayout.class);
    target.view02 = Utils.findRequiredView(source, R.id.view_02, "field 'view02'");
    target.rl_part_three = Utils.findRequiredViewAsType(source, R.id.rl_part_three, "field 'rl_part_three'", RelativeLayout.class);
    target.view03 = Utils.findRequiredView(source, R.id.view_03, "field 'view03'");
    target.rl_part_four = Utils.findRequiredViewAsType(source, R.id.rl_part_four, "field 'rl_part_four'", RelativeLayout.class);
    target.iv_arr_renliu = Utils.findRequiredViewAsType(source, R.id.iv_arr_renliu, "field 'iv_arr_renliu'", ImageView.class);
    target.iv_arr_kongqi = Utils.findRequiredViewAsType(source, R.id.iv_arr_kongqi, "field 'iv_arr_kongqi'", ImageView.class);
    target.iv_arr_pingjia = Utils.findRequiredViewAsType(source, R.id.iv_arr_pingjia, "field 'iv_arr_pingjia'", ImageView.class);
    target.iv_arr_jieneng = Utils.findRequiredViewAsType(source, R.id.iv_arr_jieneng, "field 'iv_arr_jieneng'", ImageView.class);
    target.rgRltab = Utils.findRequiredViewAsType(source, R.id.rg_rltab, "field 'rgRltab'", RadioGroup.class);
    target.rgRltableft = Utils.findRequiredViewAsType(source, R.id.rb_rltab_left, "field 'rgRltableft'", RadioButton.class);
    target.rgRltabright = Utils.findRequiredViewAsType(source, R.id.rb_rltab_right, "field 'rgRltabright'", RadioButton.class);
    target.llSoapGreen = Utils.findRequiredViewAsType(source, R.id.ll_soap_green, "field 'llSoapGreen'", LinearLayout.class);
    target.llSoapBlue = Utils.findRequiredViewAsType(source, R.id.ll_soap_blue, "field 'llSoapBlue'", LinearLayout.class);
    target.llSoapRed = Utils.findRequiredViewAsType(source, R.id.ll_soap_red, "field 'llSoapRed'", LinearLayout.class);
    target.tvSoapContent = Utils.findRequiredViewAsType(source, R.id.tv_soap_content, "field 'tvSoapContent'", TextView.class);
    target.llPaperGreen = Utils.findRequiredViewAsType(source, R.id.ll_paper_green, "field 'llPaperGreen'", LinearLayout.class);
    target.llPaperBlue = Utils.findRequiredViewAsType(source, R.id.ll_paper_blue, "field 'llPaperBlue'", LinearLayout.class);
    target.llPaperRed = Utils.findRequiredViewAsType(source, R.id.ll_paper_red, "field 'llPaperRed'", LinearLayout.class);
    target.tvPaperContent = Utils.findRequiredViewAsType(source, R.id.tv_paper_content, "field 'tvPaperContent'", TextView.class);
    target.tvEleCount = Utils.findRequiredViewAsType(source, R.id.tv_ele_count, "field 'tvEleCount'", TextView.class);
    target.tvWaterCount = Utils.findRequiredViewAsType(source, R.id.tv_water_count, "field 'tvWaterCount'", TextView.class);
    // iv_nav is both a field and a click source. It is found once, then castView checks it is an
    // ImageView, and the description names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.iv_nav, "field 'ivNav' and method 'onClick'");
    target.ivNav = Utils.castView(view, R.id.iv_nav, "field 'ivNav'", ImageView.class);
    ivNavView = view;
    // DebouncingOnClickListener forwards to doClick but drops a click that comes before it
    // re-enables itself on the main thread. Its enabled flag is shared by every instance, so a
    // fast second tap on a different bound view is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick gets the clicked view, so the activity must tell apart iv_nav and the other
        // eleven views wired to it by their ids.
        target.onClick(p0);
      }
    });
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
    target.tvWoman = Utils.findRequiredViewAsType(source, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    target.tvPeole = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeole'", TextView.class);
    target.tvMeters = Utils.findRequiredViewAsType(source, R.id.tv_meters, "field 'tvMeters'", TextView.class);
    target.ll_day_toilet_log = Utils.findRequiredViewAsType(source, R.id.ll_day_toilet_log, "field 'll_day_toilet_log'", LinearLayout.class);
    target.iv_day_toilet = Utils.findRequiredViewAsType(source, R.id.iv_day_toilet, "field 'iv_day_toilet'", ImageView.class);
    target.tv_very_satisfaction = Utils.findRequiredViewAsType(source, R.id.tv_very_satisfaction, "field 'tv_very_satisfaction'", TextView.class);
    target.tv_satisfaction = Utils.findRequiredViewAsType(source, R.id.tv_satisfaction, "field 'tv_satisfaction'", TextView.class);
    target.tv_ordinary = Utils.findRequiredViewAsType(source, R.id.tv_ordinary, "field 'tv_ordinary'", TextView.class);
    // tv_back has a method binding only and no activity field. Its only reference is tvBackView,
    // which unbind needs to remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // iv_back and tv_back both call back(), so either one leaves the screen the same way.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Each remaining view follows the same pattern: a required lookup, a stored reference, and a
    // listener that passes the clicked view to target.onClick.
    view = Utils.findRequiredView(source, R.id.ll_more_message, "method 'onClick'");
    llMoreMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_day_toilet_log is the clickable row. The ll_day_toilet_log and iv_day_toilet fields above
    // are separate views with no listener.
    view = Utils.findRequiredView(source, R.id.rl_day_toilet_log, "method 'onClick'");
    rlDayToiletLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_detail, "method 'onClick'");
    llCheckDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_renliu, "method 'onClick'");
    rlRenliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_control shares onClick with the section rows, so its action depends on the id check
    // inside the activity.
    view = Utils.findRequiredView(source, R.id.tv_control, "method 'onClick'");
    tvControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kongqi, "method 'onClick'");
    rlKongqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pingjia, "method 'onClick'");
    rlPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jieneng, "method 'onClick'");
    rlJienengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_monitor, "method 'onClick'");
    rlCheckMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inspect_the_details, "method 'onClick'");
    tvInspectTheDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last click binding. If any earlier lookup threw, this one and every listener
    // after the failing point are never attached.
    view = Utils.findRequiredView(source, R.id.tv_create_inspect, "method 'onClick'");
    tvCreateInspectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared through it after this.target is set to null.
    FacilityDetailActivity target = this.target;
    // A repeat call fails fast here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. Any activity code
    // that reads them after unbind gets null.
    target.tvTemp = null;
    target.tvShidu = null;
    target.tvNh3Ppm = null;
    target.tvH2sPpm = null;
    target.tvCo2Ppm = null;
    target.tvZwlb = null;
    target.tvZwsj = null;
    target.textureMapView = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvCompany = null;
    target.tv_street = null;
    target.tv_sbsszc = null;
    target.tv_rzbjzy = null;
    target.tv_bxrz = null;
    target.tv_glbmjc = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.rl_part_one = null;
    target.ll_rg = null;
    target.ll_people = null;
    target.view01 = null;
    target.mChart = null;
    target.rl_part_two = null;
    target.view02 = null;
    target.rl_part_three = null;
    target.view03 = null;
    target.rl_part_four = null;
    target.iv_arr_renliu = null;
    target.iv_arr_kongqi = null;
    target.iv_arr_pingjia = null;
    target.iv_arr_jieneng = null;
    target.rgRltab = null;
    target.rgRltableft = null;
    target.rgRltabright = null;
    target.llSoapGreen = null;
    target.llSoapBlue = null;
    target.llSoapRed = null;
    target.tvSoapContent = null;
    target.llPaperGreen = null;
    target.llPaperBlue = null;
    target.llPaperRed = null;
    target.tvPaperContent = null;
    target.tvEleCount = null;
    target.tvWaterCount = null;
    target.ivNav = null;
    target.pieChart = null;
    target.ll_layout = null;
    target.tvMan = null;
    target.tvWoman = null;
    target.tvPeole = null;
    target.tvMeters = null;
    target.ll_day_toilet_log = null;
    target.iv_day_toilet = null;
    target.tv_very_satisfaction = null;
    target.tv_satisfaction = null;
    target.tv_ordinary = null;

    // Each anonymous listener captures the final target parameter. Detaching them stops a view
    // from keeping the activity reachable through its click listener.
    ivNavView.setOnClickListener(null);
    ivNavView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llMoreMessageView.setOnClickListener(null);
    llMoreMessageView = null;
    rlDayToiletLogView.setOnClickListener(null);
    rlDayToiletLogView = null;
    llCheckDetailView.setOnClickListener(null);
    llCheckDetailView = null;
    rlRenliuView.setOnClickListener(null);
    rlRenliuView = null;
    tvControlView.setOnClickListener(null);
    tvControlView = null;
    rlKongqiView.setOnClickListener(null);
    rlKongqiView = null;
    rlPingjiaView.setOnClickListener(null);
    rlPingjiaView = null;
    rlJienengView.setOnClickListener(null);
    rlJienengView = null;
    rlCheckMonitorView.setOnClickListener(null);
    rlCheckMonitorView = null;
    tvInspectTheDetailsView.setOnClickListener(null);
    tvInspectTheDetailsView = null;
    // tvCreateInspectView is the last of the fourteen. Every stored view is non-null here because
    // the constructor either set all of them or threw.
    tvCreateInspectView.setOnClickListener(null);
    tvCreateInspectView = null;
  }
}
