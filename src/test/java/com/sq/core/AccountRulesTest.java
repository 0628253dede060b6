/*
 * Pins the format rules of ValidateUtilImpl for user names, passwords, phone numbers and emails.
 * It also pins how DBUtilImpl orders, updates and deletes saved accounts. The accounts come from
 * three rows whose fifth constructor argument ranks them.
 */
package com.sq.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sq.entity.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

	@Test
	public void userNamesAreFiveToSixteenLettersDigitsOrUnderscores() {
		assertTrue(ValidateUtilImpl.CheckUserName("ab_12"));
		assertTrue(ValidateUtilImpl.CheckUserName("abcdefgh_1234567"));
		// ab_1 has four characters and abcdefgh_12345678 seventeen, just outside the 5-16 bounds
		// met by the two lines above.
		assertFalse(ValidateUtilImpl.CheckUserName("ab_1"));
		assertFalse(ValidateUtilImpl.CheckUserName("abcdefgh_12345678"));
		assertFalse(ValidateUtilImpl.CheckUserName("ab-123"));
		assertFalse(ValidateUtilImpl.CheckUserName("ab 123"));
		// A hyphen, a space, Chinese letters and a trailing newline are each refused; the newline
		// case shows that a final line break is not ignored.
		assertFalse(ValidateUtilImpl.CheckUserName("玩家abcde"));
		assertFalse(ValidateUtilImpl.CheckUserName("abcde\n"));
	}

	@Test
	public void passwordsAreSixToSixteenCharacters() {
		assertTrue(ValidateUtilImpl.CheckPassword("a#1234"));
		assertTrue(ValidateUtilImpl.CheckPassword("abcdefgh12345678"));
		// a#123 has five characters and abcdefgh123456789 seventeen; the # shows symbols are
		// allowed, and null is refused rather than thrown on.
		assertFalse(ValidateUtilImpl.CheckPassword("a#123"));
		assertFalse(ValidateUtilImpl.CheckPassword("abcdefgh123456789"));
		assertFalse(ValidateUtilImpl.CheckPassword(null));
	}

	@Test
	public void phonesAreElevenDigitsStartingWithOne() {
		assertTrue(ValidateUtilImpl.matchPhone("13800138000"));
		assertFalse(ValidateUtilImpl.matchPhone("23800138000"));
		assertFalse(ValidateUtilImpl.matchPhone("1380013800"));
		assertFalse(ValidateUtilImpl.matchPhone("138001380001"));
		assertFalse(ValidateUtilImpl.matchPhone("1380013800a"));
		// Full-width digits are refused, so only ASCII 0-9 count.
		assertFalse(ValidateUtilImpl.matchPhone("１３８００１３８０００"));
	}

	@Test
	public void emailsNeedANameAnAtAndADottedDomain() {
		assertTrue(ValidateUtilImpl.matchEmail("player.one@mail.example.com"));
		// localhost has no dot, so the domain needs at least one.
		assertFalse(ValidateUtilImpl.matchEmail("player@localhost"));
		assertFalse(ValidateUtilImpl.matchEmail("@mail.com"));
		assertFalse(ValidateUtilImpl.matchEmail("play er@mail.com"));
	}

	@Test
	public void savedAccountsComeNewestLoginFirst() {
		DBUtilImpl db = savedAccounts();
		// Rows come largest fifth argument first: b_user 3000, c_user 2000, a_user 1000.
		assertEquals(Arrays.asList("b_user", "c_user", "a_user"), names(db));
		assertEquals("b_user", db.GetLastLoginUser().UserName);
	}

	@Test
	public void updatingAnAccountMakesItTheNewest() {
		DBUtilImpl db = savedAccounts();
		// Updating a_user with 4000 puts it ahead of b_user's 3000 and replaces its password and
		// token.
		db.UpdateUser(new UserInfoEntity(1, "a_user", "pwd2", "token2", "4000", true));
		UserInfoEntity last = db.GetLastLoginUser();
		assertEquals(Arrays.asList("a_user", "b_user", "c_user"), names(db));
		assertEquals("pwd2", last.PassWord);
		assertEquals("token2", last.Token);
	}

	@Test
	public void deletingAnAccountRemovesOnlyIt() {
		DBUtilImpl db = savedAccounts();
		// The argument is the first constructor value, b_user's id 2, not a list position.
		db.DeleteUsers(2);
		assertEquals(Arrays.asList("c_user", "a_user"), names(db));
		assertFalse(db.CheckUserInfoForName("b_user"));
	}

	private static DBUtilImpl savedAccounts() {
		DBUtilImpl db = new DBUtilImpl(RuntimeEnvironment.getApplication());
		db.InsertUser(new UserInfoEntity(1, "a_user", "pwd1", "", "1000", true));
		db.InsertUser(new UserInfoEntity(2, "b_user", "pwd1", "", "3000", true));
		db.InsertUser(new UserInfoEntity(3, "c_user", "pwd1", "", "2000", true));
		return db;
	}

	private static List<String> names(DBUtilImpl db) {
		List<String> names = new ArrayList<>();
		for (UserInfoEntity u : db.SelectAll())
			names.add(u.UserName);
		return names;
	}
}
