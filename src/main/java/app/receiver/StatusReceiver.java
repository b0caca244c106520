/*
 * Broadcast receiver whose onReceive is empty, so each broadcast delivered to it is ignored;
 * ACTION_NONE is a public constant with value 0.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class StatusReceiver extends BroadcastReceiver {

    public static final int ACTION_NONE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
