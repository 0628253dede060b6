package com.sq.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * A new version must be installed: tells the player and hands the download address to the system.
 */
public class UpgradeUtil {
	private final Context context;
	private final String url;

	public UpgradeUtil(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	public void start() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("版本更新");
		builder.setMessage("亲，游戏有新版本了，请下载安装后再进入游戏。");
		builder.setCancelable(false);
		builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
		builder.show();
	}
}
