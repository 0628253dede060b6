package com.sq.view.base;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;

import com.sq.biz.control.CommonControl;
import com.sq.biz.control.PayActionControl;
import com.sq.biz.http.PayHttpBiz;
import com.sq.callback.RENVONO_HttpDataCallBack;
import com.sq.core.ParseInt;

/**
 * The pay center's tabs: sizes and images as their pay center gives them, and the order result.
 */
public class PayBaseFragment extends Fragment {

	/** The pay center this tab is in: it scales to the screen and loads the images. */
	private PayFragment payCenter() {
		return (PayFragment) getActivity();
	}

	protected int dip2px(float dipValue) {
		return payCenter().dip2px(dipValue);
	}

	/** The screen's width in pixels. */
	protected int getScreenWidth() {
		return payCenter().getScreenWidth();
	}

	/** The screen's height in pixels. */
	protected int getScreenHeight() {
		return payCenter().getScreenHeight();
	}

	protected float getFontSize(int size) {
		return payCenter().getFontSize(size);
	}

	protected BitmapDrawable getLogoDrawable(String fileName) {
		return payCenter().getImagesDrawable(fileName);
	}

	/** Asks the platform server for the state of the current order and tells the player. */
	protected void GetPayOrderResult() {
		PayHttpBiz.GetPayOrder(PayActionControl.pEntity.OrderNo, new RENVONO_HttpDataCallBack() {
			@Override
			public void HttpSuccess(String _result) {
				String[] ReturnInfo = _result.split("\\|", -1);
				int errNum = ParseInt.ConvertInt(ReturnInfo[0], -1);
				if (_result.indexOf('|') <= 0) {
					CommonControl.MsgBoxShow("失败", "原因：信息提交失败", getActivity());
				} else if (errNum > 0) {
					CommonControl.MsgBoxShowFinish("成功", "支付成功，祝您游戏愉快!", getActivity());
					if (PayActionControl.callBack != null)
						PayActionControl.callBack.PaySuccess(PayActionControl.pEntity);
				} else if (errNum == 0) {
					CommonControl.MsgBoxShow("提示", "订单" + ReturnInfo[1] + "正在等待支付，支付完成后将自动到账。", getActivity());
				} else {
					CommonControl.MsgBoxShow("失败", "原因：" + ReturnInfo[1], getActivity());
				}
			}

			@Override
			public void HttpFail(int ErrCode) {
				CommonControl.ServerTranError(ErrCode, getActivity(), false);
			}
		});
	}
}
