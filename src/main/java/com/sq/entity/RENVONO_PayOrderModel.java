/*
 * Holds one order, shared as PayActionControl.pEntity. OrderNo comes from UserPayAction's answer.
 */
package com.sq.entity;

public class RENVONO_PayOrderModel {
	public String OutPayNo;
	public long UserID;
	public String ServerNo;
	public int Money;
	public int PMoney;
	public String MName;
	public String PayTime;
	public int PayType;
	public String OrderNo;
}
