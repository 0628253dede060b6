package com.sq.entity;

public class UserInfoEntity {
	public long UserID;
	public String UserName;
	/** MD5 of the password, the form in which it travels and is saved. */
	public String PassWord;
	public String Token;
	public String LoginDate;
	public boolean IsSavePwd;
	public String QQ;
	public String Email;
	public String Mobile;
	public String RealName;
	public String IDNum;
	public String QuesType;
	/** Platform-coin balance. */
	public float Money;

	public UserInfoEntity(long UserID, String UserName, String PassWord, String Token, String LoginDate, boolean IsSavePwd) {
		this.UserID = UserID;
		this.UserName = UserName;
		this.PassWord = PassWord;
		this.Token = Token;
		this.LoginDate = LoginDate;
		this.IsSavePwd = IsSavePwd;
	}
}
