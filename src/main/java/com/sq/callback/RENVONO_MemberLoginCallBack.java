/*
 * Reports a login to the game: a user ID and token, or an error code.
 */
package com.sq.callback;

public interface RENVONO_MemberLoginCallBack {
	void Success(long UserID, String Token);

	void Fail(String errCode);

	void Canel();
}
