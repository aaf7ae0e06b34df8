/*
 * Broadcast receiver that, on each broadcast delivered to it, writes an error-level log line and
 * starts LocationService through Context.startService.
 */
package zennono.com.cn.pqc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import zennono.com.cn.pqc.service.LocationService;

public class AlarmReceiver extends BroadcastReceiver {

    private String action = " zennono.com.cn.pqc.services.Alarm";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("LYZ","JDRECEIVER");

        // The intent carries no extras, so the service learns only that it was started.
        Intent it=new Intent(context, LocationService.class);
        context.startService(it);

    }
}
