/*
 * Connects AddQualityCheckActivity to its layout when ButterKnife.bind runs in the activity's
 * onCreate. The constructor looks up ten views by id and stores them in the activity's fields. It
 * then puts a click listener on ten more views, each forwarding the click to the matching activity
 * method. The listener views are kept in fields of their own so that unbind can detach them.
 * unbind clears the target first and throws if called twice, then nulls the activity's view fields
 * and removes every listener.
 */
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

public class AddQualityCheckActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second call is detected.
   */
  private AddQualityCheckActivity target;

  /**
   * Clicked views are kept so that unbind can detach their listeners. Each is named after its
   * view's id.
   */
  private View flBackView;

  private View rlTimeView;

  private View rlWeatherView;

  private View rlXunchaTypeView;

  private View rlStreetView;

  private View rlPeopleView;

  private View rlCompanyView;

  private View rlCarView;

  private View btnLuyinView;

  private View btnCommitView;

  @UiThread
  public AddQualityCheckActivity_ViewBinding(AddQualityCheckActivity target) {
    // Binds against the window's decor view, so each id must exist somewhere in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddQualityCheckActivity_ViewBinding(final AddQualityCheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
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
    // view is reused for each click target, and its value is copied into the matching field before
    // the listener is set so unbind can reach it later.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'back'");
    flBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled
    // clicking after a handled one, which guards the picker launchers and commit against rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'showDate'");
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weather, "method 'showWeather'");
    rlWeatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWeather();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xuncha_type, "method 'searchType'");
    rlXunchaTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchType();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_street, "method 'streetType'");
    rlStreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.streetType();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_people, "method 'selectPeople'");
    rlPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPeople();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company, "method 'companyType'");
    rlCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyType();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car, "method 'carType'");
    rlCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_luyin, "method 'luyin'");
    btnLuyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.luyin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    btnCommitView = view;
    // A double tap on the commit button is damped the same way, so validation and the post usually
    // run once per tap burst.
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
    // The target is copied and the field cleared before anything else, so a repeated unbind fails
    // fast with IllegalStateException instead of touching released views.
    AddQualityCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them in the activity
    // throws NullPointerException.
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

    // Each listener is removed before its field is cleared, because that field is the only
    // reference kept here to the view.
    flBackView.setOnClickListener(null);
    flBackView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    rlWeatherView.setOnClickListener(null);
    rlWeatherView = null;
    rlXunchaTypeView.setOnClickListener(null);
    rlXunchaTypeView = null;
    rlStreetView.setOnClickListener(null);
    rlStreetView = null;
    rlPeopleView.setOnClickListener(null);
    rlPeopleView = null;
    rlCompanyView.setOnClickListener(null);
    rlCompanyView = null;
    rlCarView.setOnClickListener(null);
    rlCarView = null;
    btnLuyinView.setOnClickListener(null);
    btnLuyinView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
