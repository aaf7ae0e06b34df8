/*
 * Binds a ProblemFragment's fields to the views of its layout and sends clicks on twelve of those
 * views to the fragment's handler methods. The constructor looks up each view by id under the root
 * view it is given and casts it to the field's type. For each clickable view it installs a
 * debouncing listener that calls the matching target method, and it keeps that view in one of its
 * own fields. unbind reverses all of this: it nulls every fragment field, detaches each listener
 * and drops the stored views, so the fragment and its layout stop holding each other. Bind once on
 * the UI thread; unbind works only once after that.
 */
package zennono.com.cn.pqc.relprodetailfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zennono.com.cn.pqc.R;

public class ProblemFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and a second unbind call uses
   * that null to detect that the bindings are already cleared.
   */
  private ProblemFragment target;

  /**
   * Each View field from here down holds one clickable view, so that unbind can remove the
   * listener that points back at the target. This one serves imp_one.
   */
  private View tvImpOneView;

  private View tvImpTwoView;

  private View tvImpThreeView;

  private View photoOneView;

  private View photoTwoView;

  private View photoThreeView;

  /**
   * This field and the next five hold views that have only a click binding. The fragment gets no
   * field for these views; only the listener's view is kept.
   */
  private View rlStreetEditView;

  private View rlXunchaTypeEditView;

  private View rlCompanyEditView;

  private View rlTimeEditView;

  private View btnLuyinView;

  private View btnCommitView;

  /**
   * source is the root of the inflated layout. Every lookup below throws from ButterKnife's Utils
   * if its id is absent or the view has the wrong type, and the quoted text names the field or
   * method in that error. A throw part way through leaves the earlier fields assigned.
   */
  @UiThread
  public ProblemFragment_ViewBinding(final ProblemFragment target, View source) {
    this.target = target;

    // Plain field bindings. No listener is set on these views, so unbind only has to null them.
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    target.tv_important = Utils.findRequiredViewAsType(source, R.id.tv_important, "field 'tv_important'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_street = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tv_street'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_toilet = Utils.findRequiredViewAsType(source, R.id.tv_toilet, "field 'tv_toilet'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    // The view is looked up once and reused. It becomes the typed field through castView and also
    // the click source, so the field and the listener share the same View.
    View view = Utils.findRequiredView(source, R.id.tv_imp_one, "field 'tv_imp_one' and method 'imp_one'");
    target.tv_imp_one = Utils.castView(view, R.id.tv_imp_one, "field 'tv_imp_one'", TextView.class);
    tvImpOneView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap calls imp_one once. The clicked view p0 is not passed on, because the
    // handlers take no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imp_one();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_imp_two, "field 'tv_imp_two' and method 'imp_two'");
    target.tv_imp_two = Utils.castView(view, R.id.tv_imp_two, "field 'tv_imp_two'", TextView.class);
    tvImpTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imp_two();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_imp_three, "field 'tv_imp_three' and method 'imp_three'");
    target.tv_imp_three = Utils.castView(view, R.id.tv_imp_three, "field 'tv_imp_three'", TextView.class);
    tvImpThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imp_three();
      }
    });
    // sv and the edit-mode widgets below are field-only bindings with no click handler.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.tv_street_edit = Utils.findRequiredViewAsType(source, R.id.tv_street_edit, "field 'tv_street_edit'", TextView.class);
    target.et_address_edit = Utils.findRequiredViewAsType(source, R.id.et_address_edit, "field 'et_address_edit'", EditText.class);
    target.tv_xuncha_typ_edit = Utils.findRequiredViewAsType(source, R.id.tv_xuncha_typ_edit, "field 'tv_xuncha_typ_edit'", TextView.class);
    target.tv_company_edit = Utils.findRequiredViewAsType(source, R.id.tv_company_edit, "field 'tv_company_edit'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_time_edit = Utils.findRequiredViewAsType(source, R.id.tv_time_edit, "field 'tv_time_edit'", TextView.class);
    // The id photo_one fills the field iv_photo_one, so the field name and the id differ. The
    // quoted text names the field so that an error points at the right member.
    view = Utils.findRequiredView(source, R.id.photo_one, "field 'iv_photo_one' and method 'photo_one'");
    target.iv_photo_one = Utils.castView(view, R.id.photo_one, "field 'iv_photo_one'", ImageView.class);
    photoOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_one();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_two, "field 'iv_photo_two' and method 'photo_two'");
    target.iv_photo_two = Utils.castView(view, R.id.photo_two, "field 'iv_photo_two'", ImageView.class);
    photoTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_two();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_three, "field 'iv_photo_three' and method 'photo_three'");
    target.iv_photo_three = Utils.castView(view, R.id.photo_three, "field 'iv_photo_three'", ImageView.class);
    photoThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_three();
      }
    });
    // rl_street_edit is bound only to the street method. The fragment has no field for it, so the
    // view lives only in rlStreetEditView.
    view = Utils.findRequiredView(source, R.id.rl_street_edit, "method 'street'");
    rlStreetEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.street();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xuncha_type_edit, "method 'proType'");
    rlXunchaTypeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proType();
      }
    });
    // The company row calls pro_Point, and the method name is used as it stands in the fragment.
    view = Utils.findRequiredView(source, R.id.rl_company_edit, "method 'pro_Point'");
    rlCompanyEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pro_Point();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_edit, "method 'selectTime'");
    rlTimeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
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
    // btn_commit is the last binding. If every earlier lookup succeeded, all twelve listener
    // fields are non-null when the constructor returns.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  /**
   * Releases every binding. Call it once, after the constructor has finished. A second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is cleared before any other step, so a
    // repeated call fails at the null check instead of clearing half-released state.
    ProblemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the detached layout be collected, even if the
    // fragment instance outlives its view.
    target.rl_main = null;
    target.ll_show = null;
    target.ll_edit = null;
    target.tv_important = null;
    target.tv_people = null;
    target.tv_time = null;
    target.tv_street = null;
    target.tv_address = null;
    target.tv_toilet = null;
    target.tv_company = null;
    target.tv_content = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.tv_imp_one = null;
    target.tv_imp_two = null;
    target.tv_imp_three = null;
    target.sv = null;
    target.tv_street_edit = null;
    target.et_address_edit = null;
    target.tv_xuncha_typ_edit = null;
    target.tv_company_edit = null;
    target.et_content = null;
    target.tv_time_edit = null;
    target.iv_photo_one = null;
    target.iv_photo_two = null;
    target.iv_photo_three = null;

    // Each stored view may still sit in the layout. Setting its listener to null drops the
    // anonymous listener, which holds a reference to the target. The field is then cleared as
    // well.
    tvImpOneView.setOnClickListener(null);
    tvImpOneView = null;
    tvImpTwoView.setOnClickListener(null);
    tvImpTwoView = null;
    tvImpThreeView.setOnClickListener(null);
    tvImpThreeView = null;
    photoOneView.setOnClickListener(null);
    photoOneView = null;
    photoTwoView.setOnClickListener(null);
    photoTwoView = null;
    photoThreeView.setOnClickListener(null);
    photoThreeView = null;
    rlStreetEditView.setOnClickListener(null);
    rlStreetEditView = null;
    rlXunchaTypeEditView.setOnClickListener(null);
    rlXunchaTypeEditView = null;
    rlCompanyEditView.setOnClickListener(null);
    rlCompanyEditView = null;
    rlTimeEditView.setOnClickListener(null);
    rlTimeEditView = null;
    btnLuyinView.setOnClickListener(null);
    btnLuyinView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
