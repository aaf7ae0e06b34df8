/*
 * ButterKnife binding for StaffAttendanceActivity: the constructor looks up each annotated view in
 * the source view, assigns it to the activity's fields, and wires the four click targets to
 * change_one, change_two, change_three and back through debouncing listeners. unbind reverses this
 * by nulling the fields and detaching the listeners, and it may run only once.
 */
package zennono.com.cn.pqc.work.manage.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zennono.com.cn.pqc.R;

public class StaffAttendanceActivity_ViewBinding implements Unbinder {
  private StaffAttendanceActivity target;

  /**
   * Clicked views are kept here so unbind can detach their listeners; fl_back has no activity
   * field at all.
   */
  private View rlOneView;

  private View rlTwoView;

  private View rlThreeView;

  private View flBackView;

  /**
   * Activity form: searches the whole window through its decor view, so it must run after
   * setContentView.
   */
  @UiThread
  public StaffAttendanceActivity_ViewBinding(StaffAttendanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffAttendanceActivity_ViewBinding(final StaffAttendanceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing or the view has
    // another type, and the message names the field or method.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_one, "field 'rl_one' and method 'change_one'");
    target.rl_one = Utils.castView(view, R.id.rl_one, "field 'rl_one'", RelativeLayout.class);
    rlOneView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the next
    // main-thread post, so a quick double tap calls change_one once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_one();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_two, "field 'rl_two' and method 'change_two'");
    target.rl_two = Utils.castView(view, R.id.rl_two, "field 'rl_two'", RelativeLayout.class);
    rlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_two();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three, "field 'rl_three' and method 'change_three'");
    target.rl_three = Utils.castView(view, R.id.rl_three, "field 'rl_three'", RelativeLayout.class);
    rlThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_three();
      }
    });
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    target.v_one = Utils.findRequiredView(source, R.id.v_line_one, "field 'v_one'");
    target.v_two = Utils.findRequiredView(source, R.id.v_line_two, "field 'v_two'");
    target.v_three = Utils.findRequiredView(source, R.id.v_line_three, "field 'v_three'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // fl_back is bound only for its click method, so it is kept solely in flBackView.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'back'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffAttendanceActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_main = null;
    target.rl_one = null;
    target.rl_two = null;
    target.rl_three = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
    target.v_one = null;
    target.v_two = null;
    target.v_three = null;
    target.rv = null;

    // Listeners are removed so these views no longer hold the activity through the anonymous
    // listener classes.
    rlOneView.setOnClickListener(null);
    rlOneView = null;
    rlTwoView.setOnClickListener(null);
    rlTwoView = null;
    rlThreeView.setOnClickListener(null);
    rlThreeView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
