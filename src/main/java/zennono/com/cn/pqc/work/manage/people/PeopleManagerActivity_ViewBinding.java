/*
 * Connects PeopleManagerActivity's annotated fields and click handlers to views found under a
 * given root, or under the window's decor view by default. The map view and the four counter
 * labels are looked up by id and cast. The search row and the exception label both get debounced
 * listeners that call the activity's onClick with the clicked view. unbind reverses each
 * assignment and detaches both listeners. The stored target acts as a one-shot flag, so a second
 * unbind throws.
 */
package zennono.com.cn.pqc.work.manage.people;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zennono.com.cn.pqc.R;

import com.amap.api.maps.MapView;

public class PeopleManagerActivity_ViewBinding implements Unbinder {
  private PeopleManagerActivity target;

  private View rlSearchView;

  private View tvYichangView;

  @UiThread
  public PeopleManagerActivity_ViewBinding(PeopleManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleManagerActivity_ViewBinding(final PeopleManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.people_manager_map, "field 'mMapView'", MapView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    target.tv_four = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tv_four'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    rlSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yichang, "method 'onClick'");
    tvYichangView = view;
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
    PeopleManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
    target.tv_four = null;

    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    tvYichangView.setOnClickListener(null);
    tvYichangView = null;
  }
}
