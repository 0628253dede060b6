package com.sq.core;

public class ValidateUtilImpl {

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/** Letters, digits and "_", 5 to 16 of them: every name UserLogin (6-16) or YiJianRegister (5-12) allows. */
	public static boolean CheckUserName(String value) {
		return value != null && value.matches("[A-Za-z0-9_]{5,16}");
	}

	public static boolean CheckPassword(String value) {
		return value != null && value.length() >= 6 && value.length() <= 16;
	}

	public static boolean matchEmail(String value) {
		return value != null && value.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** A Chinese mobile number: 11 digits, starting with 1. */
	public static boolean matchPhone(String value) {
		return value != null && value.matches("1\\d{10}");
	}
}
