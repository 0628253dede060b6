/*
 * Holds this device's facts, kept in RENVONO_SDKInstace.sEntity and sent by InitSDK.
 */
package com.sq.entity;

public class SDKInfoEntity {
	public String DeviceNo;
	public String IMEI;
	public String DeviceModel;
	public String Ip;
	public long DeviceID;
	public boolean IsInit;
}
