/*
 * Assigns PeopleSelectActivity's RecyclerView field from the decor view or a given root, and
 * clears it on unbind. Because target is nulled on the first unbind, a second call throws
 * IllegalStateException.
 */
package zennono.com.cn.pqc.work.manage.people;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zennono.com.cn.pqc.R;

public class PeopleSelectActivity_ViewBinding implements Unbinder {
  private PeopleSelectActivity target;

  @UiThread
  public PeopleSelectActivity_ViewBinding(PeopleSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleSelectActivity_ViewBinding(PeopleSelectActivity target, View source) {
    this.target = target;

    // Throws when rv_select_people is missing or is not a RecyclerView.
    target.rv_select_people = Utils.findRequiredViewAsType(source, R.id.rv_select_people, "field 'rv_select_people'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_select_people = null;
  }
}
