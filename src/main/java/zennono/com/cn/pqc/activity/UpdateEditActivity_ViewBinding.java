/*
 * Connects UpdateEditActivity's annotated fields and its onClick method to the views of its
 * layout. The constructor finds each view by id under the given root and stores it in the matching
 * activity field. It also attaches debounced click listeners that forward to target.onClick. Views
 * that only take clicks are kept in private fields so that unbind can detach them. unbind clears
 * every activity field and listener, and it may run only once per binding.
 */
package zennono.com.cn.pqc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zennono.com.cn.pqc.R;

public class UpdateEditActivity_ViewBinding implements Unbinder {
  private UpdateEditActivity target;

  /**
   * Kept only so unbind can remove their listeners; fl_back and tv_submit have no activity field
   * at all.
   */
  private View ivPhotoOneView;
  private View ivPhotoTwoView;
  private View ivPhotoThreeView;
  private View flBackView;
  private View tvSubmitView;

  @UiThread
  public UpdateEditActivity_ViewBinding(UpdateEditActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateEditActivity_ViewBinding(final UpdateEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text only names the field or method in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_public_toilet = Utils.findRequiredViewAsType(source, R.id.tv_public_toilet, "field 'tv_public_toilet'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_street = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tv_street'", TextView.class);
    target.et_ndws = Utils.findRequiredViewAsType(source, R.id.et_ndws, "field 'et_ndws'", EditText.class);
    target.et_nzws = Utils.findRequiredViewAsType(source, R.id.et_nzws, "field 'et_nzws'", EditText.class);
    target.et_nvdws = Utils.findRequiredViewAsType(source, R.id.et_nvdws, "field 'et_nvdws'", EditText.class);
    target.et_dxbssl = Utils.findRequiredViewAsType(source, R.id.et_dxbssl, "field 'et_dxbssl'", EditText.class);
    target.rg_check_three = Utils.findRequiredViewAsType(source, R.id.rg_check_three, "field 'rg_check_three'", RadioGroup.class);
    target.rg_check_independent = Utils.findRequiredViewAsType(source, R.id.rg_check_independent, "field 'rg_check_independent'", RadioGroup.class);
    target.rbt_have_three = Utils.findRequiredViewAsType(source, R.id.rbt_have_three, "field 'rbt_have_three'", RadioButton.class);
    target.rbt_nothave_three = Utils.findRequiredViewAsType(source, R.id.rbt_nothave_three, "field 'rbt_nothave_three'", RadioButton.class);
    target.rbt_have_independent = Utils.findRequiredViewAsType(source, R.id.rbt_have_independent, "field 'rbt_have_independent'", RadioButton.class);
    target.rbt_nothave_independent = Utils.findRequiredViewAsType(source, R.id.rbt_nothave_independent, "field 'rbt_nothave_independent'", RadioButton.class);
    // Photo slots need both a typed field and a click listener, hence the untyped lookup kept in
    // view and then cast.
    view = Utils.findRequiredView(source, R.id.iv_photo_one, "field 'iv_photo_one' and method 'onClick'");
    target.iv_photo_one = Utils.castView(view, R.id.iv_photo_one, "field 'iv_photo_one'", ImageView.class);
    ivPhotoOneView = view;
    // The debouncing listener drops a click that arrives before it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_two, "field 'iv_photo_two' and method 'onClick'");
    target.iv_photo_two = Utils.castView(view, R.id.iv_photo_two, "field 'iv_photo_two'", ImageView.class);
    ivPhotoTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_three, "field 'iv_photo_three' and method 'onClick'");
    target.iv_photo_three = Utils.castView(view, R.id.iv_photo_three, "field 'iv_photo_three'", ImageView.class);
    ivPhotoThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    UpdateEditActivity target = this.target;
    // The target is cleared straight after this check, so a second unbind fails here instead of
    // touching the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_public_toilet = null;
    target.tv_area = null;
    target.tv_street = null;
    target.et_ndws = null;
    target.et_nzws = null;
    target.et_nvdws = null;
    target.et_dxbssl = null;
    target.rg_check_three = null;
    target.rg_check_independent = null;
    target.rbt_have_three = null;
    target.rbt_nothave_three = null;
    target.rbt_have_independent = null;
    target.rbt_nothave_independent = null;
    target.iv_photo_one = null;
    target.iv_photo_two = null;
    target.iv_photo_three = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // reaches through target.
    ivPhotoOneView.setOnClickListener(null);
    ivPhotoOneView = null;
    ivPhotoTwoView.setOnClickListener(null);
    ivPhotoTwoView = null;
    ivPhotoThreeView.setOnClickListener(null);
    ivPhotoThreeView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
