/*
 * Connects the views of CreateRelProActivity's layout to the activity. Eighteen views are stored
 * in activity fields and sixteen get click listeners that forward to activity methods. Three text
 * views call imp_one, imp_two and imp_three. The three photo views and their three delete views
 * all call the single onClick method with the tapped view, so that method must tell them apart by
 * id. The remaining seven views each call their own no-argument method. References to the sixteen
 * clickable views are kept here only so unbind can detach the listeners and release the activity.
 */
package zennono.com.cn.pqc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zennono.com.cn.pqc.R;

public class CreateRelProActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, and that null is the sign that
   * unbinding already happened.
   */
  private CreateRelProActivity target;

  /**
   * There is one reference per clickable view, used only by unbind. Seven of them (back through
   * commit) have no activity field.
   */
  private View impOneView;
  private View impTwoView;
  private View impThreeView;
  private View photoOneView;
  private View photoTwoView;
  private View photoThreeView;
  private View photoOneDelView;
  private View photoTwoDelView;
  private View photoThreeDelView;
  private View backView;
  private View streetView;
  private View proTypeView;
  private View companyView;
  private View timeView;
  private View luyinView;
  private View commitView;

  @UiThread
  public CreateRelProActivity_ViewBinding(CreateRelProActivity target) {
    // The search starts from the window's decor view, so the activity must have set its content
    // layout first or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateRelProActivity_ViewBinding(final CreateRelProActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes this lookup throw, with the quoted field name
    // in the message.
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    // The view is looked up once and used both for the field and the listener, so the field and
    // the clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.tv_imp_one, "field 'tv_imp_one' and method 'imp_one'");
    target.tv_imp_one = Utils.castView(view, R.id.tv_imp_one, "field 'tv_imp_one'", TextView.class);
    impOneView = view;
    // This listener is debounced: a repeat tap before the main thread runs the posted re-enable is
    // ignored, so a double tap does not run imp_one twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imp_one();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_imp_two, "field 'tv_imp_two' and method 'imp_two'");
    target.tv_imp_two = Utils.castView(view, R.id.tv_imp_two, "field 'tv_imp_two'", TextView.class);
    impTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imp_two();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_imp_three, "field 'tv_imp_three' and method 'imp_three'");
    target.tv_imp_three = Utils.castView(view, R.id.tv_imp_three, "field 'tv_imp_three'", TextView.class);
    impThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imp_three();
      }
    });
    // From here to et_content the views are fields only and get no listener.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_street = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tv_street'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_toilet = Utils.findRequiredViewAsType(source, R.id.et_toilet, "field 'et_toilet'", EditText.class);
    target.tv_xuncha_typ = Utils.findRequiredViewAsType(source, R.id.tv_xuncha_typ, "field 'tv_xuncha_typ'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The layout id is photo_one while the field is iv_photo_one. The quoted text uses the field
    // name, so a lookup error points to the field.
    view = Utils.findRequiredView(source, R.id.photo_one, "field 'iv_photo_one' and method 'onClick'");
    target.iv_photo_one = Utils.castView(view, R.id.photo_one, "field 'iv_photo_one'", ImageView.class);
    photoOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the shared onClick handler see which of the six photo or delete views
        // was tapped. For the second delete icon, for example, p0.getId() equals
        // R.id.photo_two_del.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_two, "field 'iv_photo_two' and method 'onClick'");
    target.iv_photo_two = Utils.castView(view, R.id.photo_two, "field 'iv_photo_two'", ImageView.class);
    photoTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_three, "field 'iv_photo_three' and method 'onClick'");
    target.iv_photo_three = Utils.castView(view, R.id.photo_three, "field 'iv_photo_three'", ImageView.class);
    photoThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_one_del, "field 'iv_photo_one_del' and method 'onClick'");
    target.iv_photo_one_del = Utils.castView(view, R.id.photo_one_del, "field 'iv_photo_one_del'", ImageView.class);
    photoOneDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_two_del, "field 'iv_photo_two_del' and method 'onClick'");
    target.iv_photo_two_del = Utils.castView(view, R.id.photo_two_del, "field 'iv_photo_two_del'", ImageView.class);
    photoTwoDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_three_del, "field 'iv_photo_three_del' and method 'onClick'");
    target.iv_photo_three_del = Utils.castView(view, R.id.photo_three_del, "field 'iv_photo_three_del'", ImageView.class);
    photoThreeDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Method-only bindings start here. Each view is kept for unbind but not exposed to the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_street, "method 'street'");
    streetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.street();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xuncha_type, "method 'proType'");
    proTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proType();
      }
    });
    // The view with id rl_company invokes pro_Point, and its reference is held in companyView.
    view = Utils.findRequiredView(source, R.id.rl_company, "method 'pro_Point'");
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pro_Point();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'selectTime'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_luyin, "method 'luyin'");
    luyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.luyin();
      }
    });
    // This is the last binding. A click on btn_commit can reach commit only after all the earlier
    // lookups succeeded, since any missing view throws out of the constructor.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    commitView = view;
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
    CreateRelProActivity target = this.target;
    // A second unbind throws here, instead of calling methods on the view references that were
    // already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding drops the activity even if a later step fails.
    this.target = null;

    // After unbind these fields are null, so any later use of them by the activity throws a
    // NullPointerException.
    target.rl_main = null;
    target.tv_imp_one = null;
    target.tv_imp_two = null;
    target.tv_imp_three = null;
    target.tv_time = null;
    target.tv_street = null;
    target.et_address = null;
    target.et_toilet = null;
    target.tv_xuncha_typ = null;
    target.tv_company = null;
    target.sv = null;
    target.et_content = null;
    target.iv_photo_one = null;
    target.iv_photo_two = null;
    target.iv_photo_three = null;
    target.iv_photo_one_del = null;
    target.iv_photo_two_del = null;
    target.iv_photo_three_del = null;

    // Each listener holds the final target captured by the constructor. Detaching them stops the
    // views from keeping the activity reachable or calling it after unbind.
    impOneView.setOnClickListener(null);
    impOneView = null;
    impTwoView.setOnClickListener(null);
    impTwoView = null;
    impThreeView.setOnClickListener(null);
    impThreeView = null;
    photoOneView.setOnClickListener(null);
    photoOneView = null;
    photoTwoView.setOnClickListener(null);
    photoTwoView = null;
    photoThreeView.setOnClickListener(null);
    photoThreeView = null;
    photoOneDelView.setOnClickListener(null);
    photoOneDelView = null;
    photoTwoDelView.setOnClickListener(null);
    photoTwoDelView = null;
    photoThreeDelView.setOnClickListener(null);
    photoThreeDelView = null;
    backView.setOnClickListener(null);
    backView = null;
    streetView.setOnClickListener(null);
    streetView = null;
    proTypeView.setOnClickListener(null);
    proTypeView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    luyinView.setOnClickListener(null);
    luyinView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
