/*
 * Initializes the xUtils library once per process in Application.onCreate, which Android runs
 * before any activity starts.
 */
package zennono.com.cn.pqc;

import android.app.Application;

import org.xutils.x;

/**
 * 应用入口：在任何界面之前初始化所用的库。
 */
public class PqcApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
