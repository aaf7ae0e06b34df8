package zennono.com.cn.pqc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zennono.com.cn.pqc.R;

/**
 * Binds the activity's view fields and click handlers. unbind reverses both.
 */
public class AddQualityCheckActivity_ViewBinding implements Unbinder {
  private AddQualityCheckActivity target;

  /**
   * Clicked views are kept so that unbind can detach their listeners. Each name is the view's
   * resource id.
   */
  private View view2131230960;

  private View view2131231463;

  private View view2131231475;

  private View view2131231477;

  private View view2131231456;

  private View view2131231445;

  private View view2131231401;

  private View view2131231393;

  private View view2131230807;

  private View view2131230797;

  @UiThread
  public AddQualityCheckActivity_ViewBinding(AddQualityCheckActivity target) {
    // Views are looked up from the window's decor view, so any id in the whole window can be
    // resolved.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddQualityCheckActivity_ViewBinding(final AddQualityCheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.tv_xuncha_typ = Utils.findRequiredViewAsType(source, R.id.tv_xuncha_typ, "field 'tv_xuncha_typ'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.tv_street = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tv_street'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'back'");
    view2131230960 = view;
    // Each handler runs through Butter Knife's DebouncingOnClickListener, which filters clicks
    // that repeat in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'showDate'");
    view2131231463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weather, "method 'showWeather'");
    view2131231475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWeather();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xuncha_type, "method 'searchType'");
    view2131231477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchType();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_street, "method 'streetType'");
    view2131231456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.streetType();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_people, "method 'selectPeople'");
    view2131231445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPeople();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company, "method 'companyType'");
    view2131231401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyType();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car, "method 'carType'");
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_luyin, "method 'luyin'");
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.luyin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    view2131230797 = view;
    // The debounce reduces the chance of a fast double tap on the submit button posting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQualityCheckActivity target = this.target;
    // Calling unbind a second time throws. target is cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.tv_time = null;
    target.tv_weather = null;
    target.tv_xuncha_typ = null;
    target.et_address = null;
    target.tv_street = null;
    target.tv_company = null;
    target.tv_car = null;
    target.et_content = null;
    target.tv_people = null;
    target.sv = null;

    // Detaching the listeners removes the views' references to the activity. Nulling the fields
    // then drops the views themselves.
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
    view2131231463.setOnClickListener(null);
    view2131231463 = null;
    view2131231475.setOnClickListener(null);
    view2131231475 = null;
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
    view2131231456.setOnClickListener(null);
    view2131231456 = null;
    view2131231445.setOnClickListener(null);
    view2131231445 = null;
    view2131231401.setOnClickListener(null);
    view2131231401 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
  }
}
