package com.obvifen.shushan.shenqi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sq.biz.control.PayActionControl;
import com.sq.biz.control.SDKControl;
import com.sq.biz.control.UserRegLoginControl;
import com.sq.core.CommonUntilImpl;
import com.sq.core.RENVONO_SDKInstace;
import com.sq.view.common.FloatingPanel;

import org.cocos2dx.lib.PlatformHelper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import platform.PlatformServer;

/** Starts the game as Android starts it, against the platform-server stand-in, and drives its screens. */
public class Game {
	public final PlatformServer server;
	public final ShushanMainActivity activity;
	public final ShenqiPlatformSdk sdk;

	/** A new process: the SDK's statics as on a cold start, the stand-in emptied, then ShushanMainActivity started. */
	public Game() throws Exception {
		this(1);
	}

	/** As above, with the stand-in told what to answer the handshake. */
	public Game(int handshake) throws Exception {
		server = PlatformServer.shared();
		server.reset();
		server.handshake = handshake;
		SDKControl.LockLogin = true;
		RENVONO_SDKInstace.uEntity = null;
		UserRegLoginControl.Close();
		PayActionControl.Close();
		PlatformHelper.loginKeyValues = null;
		PlatformHelper.logoutCount = 0;
		Field panel = FloatingPanel.class.getDeclaredField("instance");
		panel.setAccessible(true);
		panel.set(null, null);
		ActivityController<ShushanMainActivity> controller = Robolectric.buildActivity(ShushanMainActivity.class).setup();
		activity = controller.get();
		sdk = (ShenqiPlatformSdk) PlatformHelper.sdk;
	}

	/** Starts the game and waits until the handshake has unlocked login. */
	public static Game unlocked() throws Exception {
		Game game = new Game();
		waitUntil(() -> !SDKControl.LockLogin);
		return game;
	}

	/** Starts the game and logs in through the login screen as a new player with this name and password. */
	public static Game loggedIn(String name, String password) throws Exception {
		Game game = unlocked();
		game.server.newAccount(name, CommonUntilImpl.GetMD5Code(password));
		game.logIn(name, password);
		return game;
	}

	/** The game asks for login and the player types the account's name and password into the login screen. */
	public void logIn(String name, String password) {
		Dialog login = dialogAfter(sdk::_QdopenLogin);
		type(login, "请输入账号/手机号", name);
		type(login, "请输入密码", password);
		login.getWindow().getDecorView().findViewById(113).performClick();
		waitUntil(() -> PlatformHelper.loginKeyValues != null);
	}

	/** Runs the main thread until the condition holds, as answers from the server arrive. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out waiting");
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Does the action, then runs the main thread until a new dialog shows, and returns it. */
	public static Dialog dialogAfter(Runnable action) {
		Dialog before = ShadowDialog.getLatestDialog();
		action.run();
		waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	/** Does the action, then runs the main thread until the server's answer shows a dialog (not the progress one). */
	public static AlertDialog answerAfter(Runnable action) {
		Dialog before = ShadowDialog.getLatestDialog();
		action.run();
		waitUntil(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != before && d.isShowing() && !(d instanceof ProgressDialog);
		});
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** The activity that the program last asked Android to start, now started. */
	public static <T extends Activity> T started(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName()))
			fail("expected " + type.getSimpleName() + " to start, got " + intent);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The first view under root whose text or hint is the given text. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View root, String text) {
		if (root instanceof TextView) {
			TextView tv = (TextView) root;
			if (text.equals(String.valueOf(tv.getText())) || text.equals(String.valueOf(tv.getHint())))
				return (T) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null)
					return (T) found;
			}
		}
		return null;
	}

	public static <T extends View> T find(Dialog dialog, String text) {
		return find(dialog.getWindow().getDecorView(), text);
	}

	public static void type(Dialog dialog, String hint, String text) {
		EditText edit = find(dialog, hint);
		edit.setText(text);
	}
}
