/*
 * Reads facts about the device through RENVONO_SDKInstace.Context and provides text helpers for
 * Base64 and MD5. The device methods need the SDK to be initialised first, because they use the
 * stored activity.
 */
package com.sq.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUntilImpl {

	public static String GetDeviceNo() {
		// ANDROID_ID is read through the content resolver of the stored activity.
		return Settings.Secure.getString(RENVONO_SDKInstace.Context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The IMEI, or "" where the system refuses it. */
	public static String GetIMEI() {
		try {
			TelephonyManager tm = (TelephonyManager) RENVONO_SDKInstace.Context.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId needs the phone-state permission. Without it, a SecurityException is
			// thrown and caught below, and the method returns "".
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String GetDeviceModel() {
		return Build.MODEL;
	}

	public static String DeBase64(String text) {
		// DEFAULT decoding accepts line breaks in the input, and the decoded bytes are read as
		// UTF-8.
		return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
	}

	/** Lower-case hex MD5 of the text's UTF-8 bytes. */
	public static String GetMD5Code(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest)
				hex.append(String.format("%02x", b & 0xFF));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
