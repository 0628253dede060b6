/*
 * Tells the game a payment succeeded and passes the shared order model.
 */
package com.sq.callback;

import com.sq.entity.RENVONO_PayOrderModel;

public interface RENVONO_MemberPayCallBack {
	void PaySuccess(RENVONO_PayOrderModel pEntity);
}
