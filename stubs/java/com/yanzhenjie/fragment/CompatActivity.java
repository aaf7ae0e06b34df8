package com.yanzhenjie.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for CompatActivity of com.yanzhenjie:fragment 1.0.1 (not served by any registry; Album
 * 2.0.2's AlbumActivity extends it): an activity that shows NoFragments in the container
 * fragmentLayoutId(), each one started for a result laid over the one that started it.
 */
public abstract class CompatActivity extends AppCompatActivity {

    protected abstract int fragmentLayoutId();

    /** A new fragment of the class with the arguments. */
    public <T extends NoFragment> T fragment(Class<T> fragmentClass, Bundle arguments) {
        return NoFragment.create(this, fragmentClass, arguments);
    }

    /** Shows the first fragment. */
    public void startFragment(NoFragment fragment) {
        getSupportFragmentManager().beginTransaction().add(fragmentLayoutId(), fragment).commit();
    }

    /** Closes the top fragment (its result goes to the one under it); false when it is the first. */
    public boolean onBackStackFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() == 0) {
            return false;
        }
        ((NoFragment) manager.findFragmentById(fragmentLayoutId())).finish();
        return true;
    }
}
