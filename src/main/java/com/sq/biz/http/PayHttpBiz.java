/*
 * Names the payment calls and fills their form fields, mostly from an order model. Each method
 * only builds the field list; HttpBizBase.Post does the sending.
 */
package com.sq.biz.http;

import com.sq.callback.RENVONO_HttpDataCallBack;
import com.sq.entity.RENVONO_PayOrderModel;

public class PayHttpBiz extends HttpBizBase {

	/**
	 * The amount and card details come from the arguments rather than from p, and PMoney is not
	 * sent with this call.
	 */
	public static void KaPay(RENVONO_PayOrderModel p, String Money, String CardNo, String CardPwd, String FrpID,
			RENVONO_HttpDataCallBack callBack) {
		Post("KaPay", callBack, "UserID", p.UserID, "OutPayNo", p.OutPayNo, "ServerNo", p.ServerNo, "PayType", p.PayType, "Money",
				Money, "CardNo", CardNo, "CardPwd", CardPwd, "FrpID", FrpID);
	}

	/**
	 * Sends the order's own Money and PMoney together with its identifiers.
	 */
	public static void CHMoneyPay(RENVONO_PayOrderModel p, RENVONO_HttpDataCallBack callBack) {
		Post("CHMoneyPay", callBack, "UserID", p.UserID, "OutPayNo", p.OutPayNo, "ServerNo", p.ServerNo, "PayType", p.PayType,
				"Money", p.Money, "PMoney", p.PMoney);
	}

	/** The state of an order: "1|OrderNo" paid, "0|OrderNo" waiting for payment, "n|reason" (n < 0) refused. */
	public static void GetPayOrder(String OrderNo, RENVONO_HttpDataCallBack callBack) {
		// The order number that ZhiFuBaoFragment stored from UserPayAction's answer is the only
		// field sent.
		Post("GetPayOrder", callBack, "OrderNo", OrderNo);
	}
}
