/*
 * Shows a full-screen WebView that loads the server's payment page for the current order, read
 * from PayActionControl.pEntity.OrderNo, and reports the outcome through the static callBack. The
 * WebViewClient inspects each navigation. A URL under the server's callback path counts as success
 * and a URL starting with the error address counts as failure; both close the activity. Every
 * other URL loads in the same view. A progress dialog covers loading until progress first reaches
 * 100.
 */
package com.renvono.view.payment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.sq.biz.control.PayActionControl;
import com.sq.biz.http.HttpBizBase;
import com.sq.callback.SQ_AliPayCallBack;

public class YiBaoPayActivity extends Activity {
	public WebView payWeb;

	/**
	 * Static so the caller can set it before starting the activity. When it is null, no result is
	 * reported, but the activity still finishes on the success or error URL.
	 */
	public static SQ_AliPayCallBack callBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 创建一个线性布局对象
		LinearLayout newLinearLayout = new LinearLayout(this);
		newLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		newLinearLayout.setOrientation(LinearLayout.VERTICAL);
		setContentView(newLinearLayout);

		// 创建一个浏览器
		payWeb = new WebView(this);
		payWeb.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		payWeb.getSettings().setSupportZoom(true);
		payWeb.getSettings().setSaveFormData(false);
		payWeb.getSettings().setSavePassword(false);
		payWeb.getSettings().setUseWideViewPort(false);
		// This later call overrides the setSupportZoom(true) above, so zoom ends up disabled.
		payWeb.getSettings().setSupportZoom(false);
		payWeb.clearCache(true);
		payWeb.getSettings().setJavaScriptEnabled(true);
		payWeb.getSettings().setBlockNetworkLoads(false);
		payWeb.getSettings().setLoadWithOverviewMode(true);

		// 开启数据库和DOM存储API功能
		payWeb.getSettings().setDatabaseEnabled(true);
		payWeb.getSettings().setDomStorageEnabled(true);
		// The order number is read from static state in PayActionControl, so pEntity must be set
		// before this activity starts.
		payWeb.loadUrl("http://" + HttpBizBase.Basepath + "/Api/YeePay.ashx?OrderNo=" + PayActionControl.pEntity.OrderNo + "&SDKVersion=1.2");

		final Dialog progressDialog = ProgressDialog.show(YiBaoPayActivity.this, "提示", "正在加载中...");

		// 拦截支付结果地址，其余链接在当前WebView中打开
		payWeb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
			{
				boolean blReturn = false;
				System.out.println("AliPay Url:" + url);
				System.out.println("Alipay Succues Num:" + url.indexOf("http://" + HttpBizBase.Basepath + "/YeeCallBack"));
				// indexOf == 0 means the URL starts with the callback prefix; the prefix appearing
				// elsewhere in the URL does not count.
				if (url.indexOf("http://" + HttpBizBase.Basepath + "/YeeCallBack") == 0) {
					if (callBack != null) {
						callBack.Success();
					}
					YiBaoPayActivity.this.finish();
				} else if (url.indexOf("http://mapi.sdkpay.example/?Error") == 0) {
					if (callBack != null) {
						// Failure always reports the fixed code "9999".
						callBack.Fail("9999");
					}
					YiBaoPayActivity.this.finish();
				} else {
					// Any other link loads in this WebView instead of an outside browser;
					// returning true tells the WebView the navigation was handled here.
					view.loadUrl(url);
					blReturn = true;
				}

				// For the success and error URLs this stays false, so the WebView carries on
				// loading while the activity finishes.
				return blReturn;
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			}
		});
		payWeb.setWebChromeClient(new WebChromeClient() // 辅助WebView处理JavaScript的对话框
				// 网站图标、网站标题、加载进度等
				{
					@Override
					public void onProgressChanged(WebView view, int newProgress) {
						// The dialog is cancelled the first time any page reaches 100; later page
						// loads show no dialog.
						if (newProgress == 100) // 网页加载完毕，关闭ProgressDialog
						{
							progressDialog.cancel();
						}
						super.onProgressChanged(view, newProgress);
					}
				});

		newLinearLayout.addView(payWeb);
	}
}
