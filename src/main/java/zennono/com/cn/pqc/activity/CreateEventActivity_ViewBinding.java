/*
 * Connects the views of CreateEventActivity's layout to the activity. The constructor looks up
 * each view by id under a root view. It stores ten of them in the activity's fields and attaches
 * click listeners to eight that forward to activity methods. It keeps its own references to those
 * eight clickable views so that unbind can later detach their listeners. Construction must happen
 * after the layout is set, since every lookup is required. unbind may be called once, and it
 * leaves the activity's bound fields null.
 */
package zennono.com.cn.pqc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zennono.com.cn.pqc.R;

public class CreateEventActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled and whose methods receive clicks. unbind sets it
   * to null, and that null is how a second unbind call is detected.
   */
  private CreateEventActivity target;

  /**
   * These are held only so unbind can remove the listeners. A view bound to a method alone (back,
   * start time and so on) has no activity field, so this is the only reference to it.
   */
  private View photoOneView;
  private View photoTwoView;
  private View photoThreeView;
  private View backView;
  private View startTimeView;
  private View endTimeView;
  private View selectYuanView;
  private View submitView;

  @UiThread
  public CreateEventActivity_ViewBinding(CreateEventActivity target) {
    // The window's decor view is the search root, which is why the content layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateEventActivity_ViewBinding(final CreateEventActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error message.
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.tv_event_type = Utils.findRequiredViewAsType(source, R.id.tv_event_type, "field 'tv_event_type'", TextView.class);
    target.et_event_name = Utils.findRequiredViewAsType(source, R.id.et_event_name, "field 'et_event_name'", EditText.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_yuan_name = Utils.findRequiredViewAsType(source, R.id.tv_yuan_name, "field 'tv_yuan_name'", TextView.class);
    // This view serves both a field and a click method, so it is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_photo_one, "field 'iv_photo_one' and method 'photo_one'");
    target.iv_photo_one = Utils.castView(view, R.id.iv_photo_one, "field 'iv_photo_one'", ImageView.class);
    photoOneView = view;
    // The debouncing listener drops a repeat tap that arrives before the main thread has run the
    // re-enable it posts after a click. A quick double tap therefore calls photo_one only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_one();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_two, "field 'iv_photo_two' and method 'photo_two'");
    target.iv_photo_two = Utils.castView(view, R.id.iv_photo_two, "field 'iv_photo_two'", ImageView.class);
    photoTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_two();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_three, "field 'iv_photo_three' and method 'photo_three'");
    target.iv_photo_three = Utils.castView(view, R.id.iv_photo_three, "field 'iv_photo_three'", ImageView.class);
    photoThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_three();
      }
    });
    target.et_beizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'et_beizhu'", EditText.class);
    // This view is bound to a method only, so no activity field is written.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'startTime'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'endTime'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_yuan, "method 'selectYuan'");
    selectYuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectYuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateEventActivity target = this.target;
    // Calling unbind a second time throws here, rather than failing later on the view references
    // that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the rest, so this binding no longer holds the activity even if
    // a later step throws.
    this.target = null;

    target.rl_main = null;
    target.tv_event_type = null;
    target.et_event_name = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_yuan_name = null;
    target.iv_photo_one = null;
    target.iv_photo_two = null;
    target.iv_photo_three = null;
    target.et_beizhu = null;

    // Removing each listener drops the anonymous class, which captures the activity. Views that
    // outlive the screen then cannot keep it reachable or call into it.
    photoOneView.setOnClickListener(null);
    photoOneView = null;
    photoTwoView.setOnClickListener(null);
    photoTwoView = null;
    photoThreeView.setOnClickListener(null);
    photoThreeView = null;
    backView.setOnClickListener(null);
    backView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    selectYuanView.setOnClickListener(null);
    selectYuanView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
