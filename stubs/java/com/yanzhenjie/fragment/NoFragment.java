package com.yanzhenjie.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

/**
 * Stand-in for NoFragment of com.yanzhenjie:fragment 1.0.1 (not served by any registry; Album
 * 2.0.2's picker fragments extend it): a fragment of a CompatActivity that runs its own toolbar
 * (menu items go to onOptionsItemSelected, the back arrow to the activity's back), starts another
 * fragment over itself for a result, and hands its result to its starter when it finishes.
 */
public class NoFragment extends Fragment {

    private NoFragment starter;
    private int requestCode;
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle result;
    private Toolbar toolbar;

    @SuppressWarnings("unchecked")
    static <T extends NoFragment> T create(Context context, Class<T> fragmentClass, Bundle arguments) {
        return (T) Fragment.instantiate(context, fragmentClass.getName(), arguments);
    }

    public <T extends NoFragment> T fragment(Class<T> fragmentClass, Bundle arguments) {
        return create(getContext(), fragmentClass, arguments);
    }

    /** Shows the fragment over this one; its result comes back to onFragmentResult. */
    public void startFragmentForResult(NoFragment fragment, int requestCode) {
        fragment.starter = this;
        fragment.requestCode = requestCode;
        getFragmentManager().beginTransaction().hide(this)
                .add(((CompatActivity) getActivity()).fragmentLayoutId(), fragment)
                .addToBackStack(null).commit();
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle result) {
    }

    public void setResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResult(int resultCode, Bundle result) {
        this.resultCode = resultCode;
        this.result = result;
    }

    /** Closes this fragment and gives its result to its starter; the first one closes the activity. */
    public void finish() {
        if (starter == null) {
            getActivity().finish();
            return;
        }
        getFragmentManager().popBackStack();
        starter.onFragmentResult(requestCode, resultCode, result);
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        onCreateOptionsMenu(toolbar.getMenu(), getActivity().getMenuInflater());
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    public void displayHomeAsUpEnabled(Drawable icon) {
        toolbar.setNavigationIcon(icon);
    }

    public void displayHomeAsUpEnabled(int icon) {
        toolbar.setNavigationIcon(icon);
    }

    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }
}
