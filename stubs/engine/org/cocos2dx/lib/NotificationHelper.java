/*
 * Stand-in for the Cocos2d-x engine's Java side (not part of this project): holds the push
 * service the game is bound to.
 */
package org.cocos2dx.lib;

import android.content.ComponentName;
import android.os.IBinder;

public class NotificationHelper {
	public static ComponentName serviceName;
	public static IBinder service;
	public static String foregroundProcName;

	public static void setNotificationService(ComponentName name, IBinder binder) {
		serviceName = name;
		service = binder;
	}

	public static void setForgroundProcName(String procName) {
		foregroundProcName = procName;
	}

	public static void unbindService() {
		serviceName = null;
		service = null;
	}
}
