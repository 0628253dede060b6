/*
 * ZhiFuBaoFragment stores this in AliPayActivity.callBack; on Success it checks the order's state.
 */
package com.sq.callback;

public interface SQ_AliPayCallBack {
	void Success();

	void Fail(String ErrorCode);
}
