/*
 * Binds AssignFragment's layout views to its fields and wires its click handler methods, as
 * ButterKnife.bind does for @BindView and @OnClick. The constructor looks up each id in source; a
 * missing id makes findRequiredView throw, and the description string names the field or method.
 * Views with listeners are also kept in private fields so that unbind can detach them. unbind
 * nulls the fragment's fields and these references, and it can run only once.
 */
package zennono.com.cn.pqc.relprodetailfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zennono.com.cn.pqc.R;

public class AssignFragment_ViewBinding implements Unbinder {
  private AssignFragment target;

  private View btnAssignView;

  private View tvContinueView;

  private View rlAssView;

  /**
   * btn_one, tv_bottom_back, btn_two and btn_three are held only here, because the fragment has no
   * fields for them.
   */
  private View btnOneView;

  private View tvBottomBackView;

  private View btnTwoView;

  private View btnThreeView;

  @UiThread
  public AssignFragment_ViewBinding(final AssignFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.ll_two_part = Utils.findRequiredViewAsType(source, R.id.ll_two_part, "field 'll_two_part'", LinearLayout.class);
    target.ll_btn_three = Utils.findRequiredViewAsType(source, R.id.ll_btn_three, "field 'll_btn_three'", LinearLayout.class);
    // Uses findRequiredView then castView, instead of findRequiredViewAsType, because the uncast
    // view is also kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_assign, "field 'btn_assign' and method 'assign'");
    target.btn_assign = Utils.castView(view, R.id.btn_assign, "field 'btn_assign'", Button.class);
    btnAssignView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap calls assign once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.assign();
      }
    });
    target.ll_ass = Utils.findRequiredViewAsType(source, R.id.ll_ass, "field 'll_ass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tv_continue' and method 'postContine'");
    target.tv_continue = Utils.castView(view, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postContine();
      }
    });
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ass, "field 'rl_ass' and method 'getPoepleId'");
    target.rl_ass = Utils.castView(view, R.id.rl_ass, "field 'rl_ass'", RelativeLayout.class);
    rlAssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPoepleId();
      }
    });
    // Listener only: no field is assigned, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.btn_one, "method 'countiuePost'");
    btnOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countiuePost();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_back, "method 'fanhui'");
    tvBottomBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fanhui();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "method 'fenPai'");
    btnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fenPai();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_three, "method 'myChuli'");
    btnThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myChuli();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above catches a repeated call.
    this.target = null;

    target.lv = null;
    target.ll_two_part = null;
    target.ll_btn_three = null;
    target.btn_assign = null;
    target.ll_ass = null;
    target.tv_continue = null;
    target.tv_people = null;
    target.rl_ass = null;

    // Removing the listeners drops the anonymous classes that still reference the fragment through
    // target.
    btnAssignView.setOnClickListener(null);
    btnAssignView = null;
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    rlAssView.setOnClickListener(null);
    rlAssView = null;
    btnOneView.setOnClickListener(null);
    btnOneView = null;
    tvBottomBackView.setOnClickListener(null);
    tvBottomBackView = null;
    btnTwoView.setOnClickListener(null);
    btnTwoView = null;
    btnThreeView.setOnClickListener(null);
    btnThreeView = null;
  }
}
