/*
 * Shows a full-screen WebView with the server's Alipay page for the current order and closes
 * itself when the page redirects to a result address. onCreate builds a vertical layout and
 * configures the WebView. It then loads a URL built from HttpBizBase.Basepath and
 * PayActionControl.pEntity.OrderNo and shows a progress dialog that the chrome client cancels at
 * full progress. The launcher must set the static callBack and the order number before starting
 * it; the URL client reports the result through callBack.
 */
package com.renvono.view.payment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.sq.biz.control.PayActionControl;
import com.sq.biz.http.HttpBizBase;
import com.sq.callback.SQ_AliPayCallBack;

public class AliPayActivity extends Activity{
	
	/**
	 * Static so launching code can set it before the activity starts, since an Intent cannot carry
	 * it; when null, results are not reported but the page still closes on a result URL.
	 */
	public static SQ_AliPayCallBack callBack=null;
	public WebView payWeb;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LinearLayout mainLayout =new LinearLayout(this);
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		setContentView(mainLayout);
		
		payWeb =new WebView(this);
		payWeb.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		
		//初始化webview数据
		payWeb.getSettings().setSupportZoom(true);
		payWeb.getSettings().setSaveFormData(false);
		payWeb.getSettings().setSavePassword(false);
		payWeb.getSettings().setUseWideViewPort(false);
		payWeb.getSettings().setSupportZoom(false);
		payWeb.clearCache(true);
        payWeb.getSettings().setJavaScriptEnabled(true);
        payWeb.getSettings().setBlockNetworkLoads(false);
        payWeb.getSettings().setLoadWithOverviewMode(true);
        
        payWeb.getSettings().setDatabaseEnabled(true);
        payWeb.getSettings().setDomStorageEnabled(true);
        // Reads OrderNo at load time, so it must already be set on pEntity; a null number is
        // concatenated into the query as the text "null".
        payWeb.loadUrl("http://"+HttpBizBase.Basepath+"/Api/AliPay.ashx?OrderNo="+PayActionControl.pEntity.OrderNo+"&SDKVersion=1.2");
        final Dialog progressDialog =ProgressDialog.show(this, "提示", "正在加载中...");
        payWeb.setWebViewClient(new WebViewClient()
        {
			// Matching is by prefix: indexOf(...) == 0 means the URL starts with that address. A
			// redirect to Basepath/AliCallBack reports success, and one to the error address
			// reports failure. Both close the page and return false. Any other URL is loaded into
			// this same view and true is returned, so navigation stays inside the WebView.
			public boolean shouldOverrideUrlLoading(WebView view,String url)
			{
				boolean Flag =false;
				
				System.out.println("AliPay Url:"+url);
				System.out.println("Alipay Succues Num:"+url.indexOf("http://mapi.paysdk.example/AliCallBack"));
				
				if(url.indexOf("http://"+HttpBizBase.Basepath+"/AliCallBack") ==0)
				{
					if(callBack !=null){callBack.Success();}
					finish();
				}
				else if(url.indexOf("http://mapi.paysdk.example/?Error") ==0)
				{
					if(callBack !=null){callBack.Fail("9999");}
					finish();
				}
				else
				{
					view.loadUrl(url);
					Flag =true;
				}
				
				return Flag;
			}

			@Override
			public void onReceivedError(WebView view,int errorCode, String description, String failingUrl)
			{
				
			}
        });
        
        payWeb.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
              // Each page load that reaches 100 calls cancel; only the first call closes the
              // dialog.
              if(progress==100){
            	  progressDialog.cancel();
              }
              super.onProgressChanged(view, progress);
            }
          });
        
		mainLayout.addView(payWeb);
	}
}
