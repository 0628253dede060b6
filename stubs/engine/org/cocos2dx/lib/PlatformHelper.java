/*
 * Stand-in for the Cocos2d-x engine's Java side (not part of this project): keeps the platform
 * SDK the game calls, and what the SDK hands back to the game, where a run can read it.
 */
package org.cocos2dx.lib;

public class PlatformHelper {
	public static IQdSDKAbstract sdk;
	/** The last login result: its code and its key/value pairs. */
	public static int loginCode;
	public static String[] loginKeyValues;
	public static int logoutCount;

	public static void init(IQdSDKAbstract platformSdk) {
		sdk = platformSdk;
	}

	public static void loginResult(int code, String msg, String userId, String token, String[] keyValues) {
		loginCode = code;
		loginKeyValues = keyValues;
	}

	public static void logoutCallback() {
		logoutCount++;
	}
}
