/*
 * Stand-in for the Cocos2d-x engine's Java side (not part of this project): the interface
 * through which the game calls the platform SDK.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public interface IQdSDKAbstract {
	void _Qdinit(Activity ctx);

	void _Qdexit();

	void _QdopenLogin();

	void _QdopenLoginExtra(int type);

	void _Qdlogin(String PlatformUserId, String PlatformToken, String PlatformOther, Object platformOtherObject);

	void _Qdlogout(String param);

	int _QdgetLoginState(String PlatformUserId);

	String _QdgetError(String PlatformUserId);

	String _QdgetChannelId();

	String _QdgetPlatformAppId();

	void _QdSendStatistic(int bi_id, String param);

	void _QdopenUserPanel();

	void _QdopenPay(int chargeId, int amount, int price, int pid, int sid, int rid, String platformUserId,
			String platformUserName, String serverName, String moneyName, float exchange, String roleName,
			String extra, String ext1, String ext2, String ext3);

	void _QdplayAnimation();

	void _QdsetUserInfo(int pid, int sid, int rid, String platformUserId, String platformUserName,
			String serverName, String roleName, int roleLevel, String extraInfo);
}
