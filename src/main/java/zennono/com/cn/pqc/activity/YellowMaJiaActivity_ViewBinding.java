/*
 * Binds YellowMaJiaActivity's view fields and click handlers to views in its layout, and undoes
 * that in unbind. The constructor looks up each required view by id, failing with a message that
 * names the field or method if the view is missing or of the wrong type. It then attaches
 * debouncing click listeners that forward to the activity's methods. The clickable views are kept
 * so that unbind can detach their listeners, and unbind may run only once.
 */
package zennono.com.cn.pqc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zennono.com.cn.pqc.R;

public class YellowMaJiaActivity_ViewBinding implements Unbinder {
  private YellowMaJiaActivity target;

  /**
   * These clickable views are held only so that unbind can remove their listeners, which capture
   * target.
   */
  private View tvTimeSortView;

  private View tvTypeSortView;

  private View ivBackView;

  private View vTimeEmptyView;

  private View vTypeEmptyView;

  private View ivAddView;

  @UiThread
  public YellowMaJiaActivity_ViewBinding(YellowMaJiaActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YellowMaJiaActivity_ViewBinding(final YellowMaJiaActivity target, View source) {
    this.target = target;

    View view;
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.rl_time_show = Utils.findRequiredViewAsType(source, R.id.rl_time_show, "field 'rl_time_show'", RelativeLayout.class);
    target.ll_sort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    // tv_time_sort is both a field and a click target. It is found once as a plain View, cast for
    // the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_time_sort, "field 'tv_time_sort' and method 'timeSort'");
    target.tv_time_sort = Utils.castView(view, R.id.tv_time_sort, "field 'tv_time_sort'", TextView.class);
    tvTimeSortView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself. A
    // fast double tap therefore runs timeSort once instead of opening and then closing the panel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeSort();
      }
    });
    target.rl_type_show = Utils.findRequiredViewAsType(source, R.id.rl_type_show, "field 'rl_type_show'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type_sort, "field 'tv_type_sort' and method 'typeSort'");
    target.tv_type_sort = Utils.castView(view, R.id.tv_type_sort, "field 'tv_type_sort'", TextView.class);
    tvTypeSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeSort();
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    // iv_back is bound only for its click, so no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_time_empty, "method 'dissmissTime'");
    vTimeEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dissmissTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_type_empty, "method 'dissmissType'");
    vTypeEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dissmissType();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'add'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YellowMaJiaActivity target = this.target;
    // A cleared target means unbind has already run, and a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_main = null;
    target.rl_time_show = null;
    target.ll_sort = null;
    target.tv_time_sort = null;
    target.rl_type_show = null;
    target.tv_type_sort = null;
    target.lv = null;

    // Removing the listeners releases the anonymous listeners that hold the activity.
    tvTimeSortView.setOnClickListener(null);
    tvTimeSortView = null;
    tvTypeSortView.setOnClickListener(null);
    tvTypeSortView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    vTimeEmptyView.setOnClickListener(null);
    vTimeEmptyView = null;
    vTypeEmptyView.setOnClickListener(null);
    vTypeEmptyView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
