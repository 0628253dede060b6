/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.sq.callback;

public interface RENVONO_MemberCenterCallBack {
}
