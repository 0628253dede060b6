package com.renvono.view.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

/** What a player does on the SDK's screens, beside Game's helpers. */
public class Player {

	public static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	/** Clicks the view with this id in the dialog. */
	public static void click(Dialog dialog, int id) {
		dialog.getWindow().getDecorView().findViewById(id).performClick();
	}

	/** Clicks the alert's button (AlertDialog.BUTTON_POSITIVE...) and runs the main thread. */
	public static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
