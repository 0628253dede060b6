/*
 * Builds the Alipay tab of the pay center from the shared order PayActionControl.pEntity. The tab
 * shows the amount, the user and the product, with a pay button beneath. The button writes PayType
 * 1 into the order and posts UserPayAction. On an answer "n|text" with n ≥ 0, it stores text as
 * OrderNo and registers AliPayActivity.callBack. It then starts AliPayActivity, whose Success asks
 * the server for the order's state through GetPayOrderResult.
 */
package com.renvono.view.payment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sq.biz.control.CommonControl;
import com.sq.biz.control.PayActionControl;
import com.sq.biz.http.UserHttpBiz;
import com.sq.callback.RENVONO_HttpDataCallBack;
import com.sq.callback.SQ_AliPayCallBack;
import com.sq.core.ParseInt;
import com.sq.core.RENVONO_SDKInstace;
import com.sq.entity.RENVONO_PayOrderModel;
import com.sq.view.base.PayBaseFragment;

/**
 * The Alipay tab: the amount and the product, and a pay button that places the order and opens
 * AliPayActivity.
 */
public class ZhiFuBaoFragment extends PayBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Clearing OrderNo when the tab is built keeps an order number from an earlier payment
		// from being checked in place of the new one.
		if (PayActionControl.pEntity != null) {
			PayActionControl.pEntity.OrderNo = null;
		}
		LinearLayout zhifubaoLayout = new LinearLayout(getActivity());
		// The ids 1300 to 1305 let this fragment's views be told apart when looked up by id.
		zhifubaoLayout.setId(1300);
		zhifubaoLayout.setOrientation(LinearLayout.VERTICAL);
		zhifubaoLayout.setPadding(dip2px(20), dip2px(10), dip2px(20), dip2px(10));

		LinearLayout moneyLayout = new LinearLayout(getActivity());
		moneyLayout.setOrientation(LinearLayout.VERTICAL);
		moneyLayout.setPadding(dip2px(5), dip2px(10), dip2px(5), dip2px(10));
		moneyLayout.setBackgroundDrawable(getLogoDrawable("zhifu_content_bg.png"));

		TextView moneyText = new TextView(getActivity());
		moneyText.setId(1301);
		moneyText.setText(PayActionControl.pEntity.Money + " 元");
		moneyText.setTextSize(getFontSize(100));
		moneyText.setTextColor(Color.parseColor("#f0831a"));
		moneyLayout.addView(moneyText);

		TextView productText = new TextView(getActivity());
		productText.setId(1302);
		productText.setText("用户：" + RENVONO_SDKInstace.uEntity.UserName + "  商品：" + PayActionControl.pEntity.PMoney
				+ PayActionControl.pEntity.MName);
		productText.setTextSize(getFontSize(110));
		productText.setTextColor(Color.WHITE);
		moneyLayout.addView(productText);
		zhifubaoLayout.addView(moneyLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		Button payBtn = new Button(getActivity());
		payBtn.setId(1305);
		payBtn.setText("立即支付");
		payBtn.setTextColor(Color.WHITE);
		payBtn.setTextSize(getFontSize(100));
		payBtn.setBackgroundDrawable(getLogoDrawable("zhifu_btn.png"));
		// The button is a twelfth of the screen height, e.g. 160 px on a screen 1920 px high.
		LinearLayout.LayoutParams payBtnParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getScreenHeight() / 12);
		payBtnParams.topMargin = dip2px(20);
		payBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				RENVONO_PayOrderModel pModel = PayActionControl.pEntity;
				// PayType is written into the shared model before the request, so this value is
				// also what UserPayAction sends and what the order keeps.
				pModel.PayType = 1;
				UserHttpBiz.UserPayAction(pModel.OutPayNo, pModel.ServerNo, pModel.PayType, pModel.Money, pModel.PMoney,
						new RENVONO_HttpDataCallBack() {
							@Override
							public void HttpSuccess(String _result) {
								// The limit -1 keeps trailing empty fields, so "0|" still yields
								// two elements and ReturnInfo[1] exists whenever the answer has a
								// bar.
								String[] ReturnInfo = _result.split("\\|", -1);
								// A head that is not a number counts as -1 and is treated as a
								// refusal.
								int errNum = ParseInt.ConvertInt(ReturnInfo[0], -1);
								// The bar test comes first, because an answer with no bar has only
								// one element and reading ReturnInfo[1] would throw. For example,
								// "5|ABC123" stores order ABC123, while "-3|余额不足" shows 余额不足.
								if (_result.indexOf("|") <= 0) {
									CommonControl.MsgBoxShow("订单提交失败", "订单提交出现错误", getActivity());
								} else if (errNum < 0) {
									CommonControl.MsgBoxShow("订单提交失败", ReturnInfo[1], getActivity());
								} else {
									PayActionControl.pEntity.OrderNo = ReturnInfo[1];
									// The callback is stored in a static field before the activity
									// starts, so AliPayActivity can find it when it reports back.
									AliPayActivity.callBack = new SQ_AliPayCallBack() {
										@Override
										public void Success() {
											GetPayOrderResult();
										}

										@Override
										public void Fail(String ErrorCode) {
										}
									};
									// The activity is started from the SDK's stored activity
									// rather than from this fragment, in a new task.
									Intent info = new Intent(RENVONO_SDKInstace.Context, AliPayActivity.class);
									info.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									RENVONO_SDKInstace.Context.startActivity(info);
								}
							}

							@Override
							public void HttpFail(int ErrCode) {
								CommonControl.ServerTranError(ErrCode, getActivity(), false);
							}
						});
			}
		});
		zhifubaoLayout.addView(payBtn, payBtnParams);
		return zhifubaoLayout;
	}
}
