/*
 * Opens the platform's password-recovery page full-screen in an embedded WebView on the same host
 * that HttpBizBase calls. The layout is built in code, with no XML.
 */
package com.renvono.view.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.sq.biz.http.HttpBizBase;

/**
 * The platform's password-recovery page.
 */
public class FindPassword extends Activity {
	public WebView findWeb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		setContentView(layout);

		findWeb = new WebView(this);
		findWeb.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		findWeb.getSettings().setJavaScriptEnabled(true);
		// With a plain WebViewClient set, links on the page load inside this WebView instead of
		// going out to a separate browser.
		findWeb.setWebViewClient(new WebViewClient());
		// Basepath is the host LoadConfigImpl reads from config.properties, so this page always
		// comes from the same server as the API calls.
		findWeb.loadUrl("http://" + HttpBizBase.Basepath + "/Api/FindPassword.ashx");
		layout.addView(findWeb);
	}
}
