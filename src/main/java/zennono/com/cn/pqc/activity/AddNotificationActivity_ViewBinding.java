/*
 * Looks up the views of an AddNotificationActivity layout, stores them in the activity's fields,
 * and attaches click listeners that forward taps to the activity's handler methods. The
 * constructor does all the binding at once. unbind reverses it by nulling the activity's fields
 * and detaching every listener the constructor attached. The six View fields keep the clickable
 * views so unbind can still reach them after the activity's references are cleared. A second call
 * to unbind throws, because target is already null by then.
 */
package zennono.com.cn.pqc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zennono.com.cn.pqc.R;

public class AddNotificationActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set to null by unbind, which is how a repeated unbind is detected.
     */
    private AddNotificationActivity target;

    /**
     * These are views that received click listeners, kept so unbind can remove the listeners.
     * fl_back and ll_reception_staff have no activity field, so these fields hold the only
     * references to them.
     */
    private View viewPhotoOne;
    private View viewPhotoTwo;
    private View viewPhotoThree;
    private View viewConfirm;
    private View viewBack;
    private View viewReceptionStaff;

    @UiThread
    public AddNotificationActivity_ViewBinding(AddNotificationActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddNotificationActivity_ViewBinding(final AddNotificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted string names the field in that error.
        target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
        // This view backs both a field and a click method, so it is looked up once, then cast and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.iv_photo_one, "field 'iv_photo_one' and method 'photo_one'");
        target.iv_photo_one = Utils.castView(view, R.id.iv_photo_one, "field 'iv_photo_one'", ImageView.class);
        viewPhotoOne = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap calls photo_one
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only photo_one receives the clicked view; every other handler here takes no
                // argument.
                target.photo_one(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo_two, "field 'iv_photo_two' and method 'photo_two'");
        target.iv_photo_two = Utils.castView(view, R.id.iv_photo_two, "field 'iv_photo_two'", ImageView.class);
        viewPhotoTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.photo_two();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo_three, "field 'iv_photo_three' and method 'photo_three'");
        target.iv_photo_three = Utils.castView(view, R.id.iv_photo_three, "field 'iv_photo_three'", ImageView.class);
        viewPhotoThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.photo_three();
            }
        });
        target.tvCarnum = Utils.findRequiredViewAsType(source, R.id.tv_carnum, "field 'tvCarnum'", TextView.class);
        target.gv_push_imgs = Utils.findRequiredViewAsType(source, R.id.gv_push_imgs, "field 'gv_push_imgs'", GridView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etKind = Utils.findRequiredViewAsType(source, R.id.et_kind, "field 'etKind'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'AddNotification'");
        target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.AddNotification();
            }
        });
        // fl_back and ll_reception_staff are bound only for clicks, with no activity field.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_reception_staff, "method 'receptionStaff'");
        viewReceptionStaff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.receptionStaff();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddNotificationActivity target = this.target;
        // A second unbind fails here, before it reaches the listener views that were already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to its layout's views.
        target.rl_main = null;
        target.iv_photo_one = null;
        target.iv_photo_two = null;
        target.iv_photo_three = null;
        target.tvCarnum = null;
        target.gv_push_imgs = null;
        target.etTitle = null;
        target.etKind = null;
        target.etContent = null;
        target.btConfirm = null;

        // Removing each listener releases its anonymous class, which holds the activity.
        viewPhotoOne.setOnClickListener(null);
        viewPhotoOne = null;
        viewPhotoTwo.setOnClickListener(null);
        viewPhotoTwo = null;
        viewPhotoThree.setOnClickListener(null);
        viewPhotoThree = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewReceptionStaff.setOnClickListener(null);
        viewReceptionStaff = null;
    }
}
