/*
 * Starts PushService on every broadcast this receiver gets, so the push service can run without
 * the game activity being open.
 */
package com.obvifen.shushan.shenqi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushRegistrationReceiver extends BroadcastReceiver {
 @Override
 public void onReceive(Context context, Intent intent) {
	 Intent startPushServiceIntent = new Intent(context, PushService.class);
	 context.startService(startPushServiceIntent);
 }
}
