package com.renvono.view.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.obvifen.shushan.shenqi.Game;
import com.sq.biz.http.HttpBizBase;
import com.sq.core.CommonUntilImpl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import platform.PlatformServer;

/** The steps the pay tests share: a player logged in through UserLogin, the game's _QdopenPay, and the pay screens. */
public class Shop {
	public static final String PLAYER = "player01";

	/** Starts the game and logs PLAYER in through UserLogin; the stand-in holds balance platform coins for the account. */
	public static Game loggedIn(float balance) throws Exception {
		Game game = Game.unlocked();
		game.server.newAccount(PLAYER, CommonUntilImpl.GetMD5Code("secret1")).Money = balance;
		game.logIn(PLAYER, "secret1");
		return game;
	}

	/** The game sells amount 元宝 for price yuan; returns the pay center that the SDK opens. */
	public static PayCenter buy(Game game, int price, int amount) {
		game.sdk._QdopenPay(1, amount, price, 1, 7, 1, "", PLAYER, "S7", "元宝", 10f, "hero", "G-1", "", "", "");
		return Game.started(PayCenter.class);
	}

	/** The fragment in the pay center's container. */
	public static Fragment shown(PayCenter center) {
		return center.getSupportFragmentManager().findFragmentById(1116);
	}

	/** Clicks the tab and returns the view of the fragment it shows. */
	public static View tab(PayCenter center, int id) {
		center.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shown(center).getView();
	}

	public static void type(View root, String hint, String text) {
		EditText edit = Game.find(root, hint);
		edit.setText(text);
	}

	/** Opens a picker of the form (the row whose label is opener) and taps its row labelled choice. */
	public static void pick(View root, String opener, String choice) {
		((View) Game.find(root, opener).getParent()).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((View) Game.find(picker, choice).getParent()).performClick();
	}

	/** Does the action and waits for the message that the program shows next, progress dialogs aside: "title: message". */
	public static String messageAfter(Runnable action) {
		AlertDialog shown = Game.answerAfter(action);
		return shadowOf(shown).getTitle() + ": " + shadowOf(shown).getMessage();
	}

	/** Clicks the button and builds the activity that the program then starts. */
	public static <T extends Activity> T startedBy(View button, Class<T> type) {
		button.performClick();
		Game.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return Game.started(type);
	}

	public static PlatformServer.Order lastOrder(Game game) {
		synchronized (game.server) {
			List<PlatformServer.Order> orders = new ArrayList<>(game.server.orders.values());
			return orders.get(orders.size() - 1);
		}
	}

	/** The pay page in web: checks that it loaded the stand-in's page (call api) for the order, fetches it and returns its link. */
	public static String pageLink(WebView web, String api, String orderNo) throws Exception {
		String url = "http://" + HttpBizBase.Basepath + "/Api/" + api + ".ashx?OrderNo=" + orderNo + "&SDKVersion=1.2";
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		String page;
		try (InputStream is = conn.getInputStream()) {
			page = new String(is.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
		assertTrue(page, link.find());
		return link.group(1);
	}

	/** Taps the link in the page as the player does (the WebView hands it to its client); returns the message shown then. */
	public static String tap(WebView web, String link) {
		return messageAfter(() -> shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
	}

	public static String tapPageLink(WebView web, String api, String orderNo) throws Exception {
		return tap(web, pageLink(web, api, orderNo));
	}
}
