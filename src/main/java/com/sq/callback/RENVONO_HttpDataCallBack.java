/*
 * Receives each HttpBizBase call's outcome on the main thread: a body or a status.
 */
package com.sq.callback;

public interface RENVONO_HttpDataCallBack {
	void HttpSuccess(String result);

	void HttpFail(int ErrCode);
}
