/*
 * Builds the InitSDK and SendSMS requests and sends them through HttpBizBase.Post.
 */
package com.sq.biz.http;

import com.sq.callback.RENVONO_HttpDataCallBack;
import com.sq.core.RENVONO_SDKInstace;
import com.sq.entity.SDKInfoEntity;

public class SDKHttpBiz extends HttpBizBase {

	public static void InitSDK(RENVONO_HttpDataCallBack callBack) {
		// Reads RENVONO_SDKInstace.sEntity, so the device facts must already be filled in before
		// this call is made.
		SDKInfoEntity s = RENVONO_SDKInstace.sEntity;
		Post("InitSDK", callBack, "DeviceNo", s.DeviceNo, "IMEI", s.IMEI, "DeviceModel", s.DeviceModel, "Ip", s.Ip);
	}

	public static void SendSMS(String Mobile, String UserName, int type, RENVONO_HttpDataCallBack callBack) {
		// The int type is sent as its decimal text under the field name "Type".
		Post("SendSMS", callBack, "Mobile", Mobile, "UserName", UserName, "Type", type);
	}
}
