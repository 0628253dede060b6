/*
 * Builds the game with the handshake answers 2 (upgrade), 4 (notice) and -3 (refusal), then checks
 * how the SDK reacts to each. Upgrade shows a dialog whose positive button opens the download link
 * and leaves login locked. Notice opens NoticePanel with the decoded text, and its 确定 lets the
 * login dialog open. A refusal shows the server's reason and blocks login.
 */
package com.sq.biz.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.obvifen.shushan.shenqi.Game;
import com.sq.biz.http.HttpBizBase;
import com.sq.view.common.NoticePanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The start-up handshake's answers other than "unlock login". */
@RunWith(RobolectricTestRunner.class)
public class SDKControlTest {

	/**
	 * Waits for a showing alert that is not a ProgressDialog, since ProgressDialog extends
	 * AlertDialog and a progress dialog may be the latest alert while the handshake runs.
	 */
	private static AlertDialog alertShown() {
		Game.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void upgradeTellsThePlayerAndHandsTheDownloadToTheSystem() throws Exception {
		new Game(2);
		AlertDialog upgrade = alertShown();
		upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The server builds this link from the request's Host header, which is why it matches
		// HttpBizBase.Basepath.
		assertEquals("http://" + HttpBizBase.Basepath + "/Download/game.apk", download.getDataString());
		assertTrue(SDKControl.LockLogin);
	}

	@Test
	public void noticeIsDecodedAndShownAndItsOkUnlocksLogin() throws Exception {
		Game game = new Game(4);
		Game.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		NoticePanel notice = Game.started(NoticePanel.class);
		// The notice travels Base64-encoded in the handshake answer, so finding its plain text
		// shows the SDK decoded it.
		TextView content = Game.find(notice.getWindow().getDecorView(), game.server.notice);
		assertTrue(content != null && content.isShown());
		Game.find(notice.getWindow().getDecorView(), "确定").performClick();
		assertTrue(notice.isFinishing());
		Dialog login = Game.dialogAfter(game.sdk::_QdopenLogin);
		assertTrue(Game.find(login, "登录账户") != null);
	}

	@Test
	public void refusedHandshakeShowsTheReasonAndKeepsLoginLocked() throws Exception {
		Game game = new Game(-3);
		AlertDialog refused = alertShown();
		assertEquals("设备未通过验证，请稍后再试", shadowOf(refused).getMessage().toString());
		game.sdk._QdopenLogin();
		// The login call opens nothing new, so the refusal is still the latest dialog.
		assertEquals(refused, ShadowDialog.getLatestDialog());
	}
}
