/*
 * Connects SignFragment's map, sign-in row, two text views and two buttons to their layout views,
 * and later releases them. The constructor fills the fields from the given root view and unbind
 * sets them to null. unbind must therefore come after construction, and it can run only once.
 */
package zennono.com.cn.pqc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zennono.com.cn.pqc.R;

import com.amap.api.maps.TextureMapView;

public class SignFragment_ViewBinding implements Unbinder {
  private SignFragment target;

  @UiThread
  public SignFragment_ViewBinding(SignFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.textureMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'textureMapView'", TextureMapView.class);
    target.ll_signclick = Utils.findRequiredViewAsType(source, R.id.ll_signclick, "field 'll_signclick'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.btn_locationBack = Utils.findRequiredViewAsType(source, R.id.btn_locationBack, "field 'btn_locationBack'", Button.class);
    target.btn_refresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btn_refresh'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignFragment target = this.target;
    // A second unbind finds target already null and throws instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textureMapView = null;
    target.ll_signclick = null;
    target.tvName = null;
    target.tv_attention = null;
    target.btn_locationBack = null;
    target.btn_refresh = null;
  }
}
