/*
 * Keeps the accounts used on this device in one SQLite table, UserInfo, in sqnetsdk.db. Each
 * method opens the database with try-with-resources and closes it before returning. SelectAll maps
 * the rows to UserInfoEntity by column position, and GetLastLoginUser takes the first of them.
 * InsertUser and UpdateUser write the same fields through Values, matching rows by UserName, while
 * DeleteUsers matches by UserID.
 */
package com.sq.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sq.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts saved on this device, newest login first. Each call opens the database and closes it again.
 */
public class DBUtilImpl extends SQLiteOpenHelper {
	private static final String DBName = "sqnetsdk.db";
	private static final String Table = "UserInfo";

	public DBUtilImpl(Context context) {
		// The schema version is 1. onUpgrade does nothing, so raising the number would leave the
		// existing table unchanged.
		super(context, DBName, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// UserName is UNIQUE, so a second row with the same name cannot be inserted; LoginDate is
		// stored as a number.
		db.execSQL("CREATE TABLE " + Table + " (UserID INTEGER, UserName TEXT UNIQUE, PassWord TEXT, Token TEXT, LoginDate INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<UserInfoEntity> SelectAll() {
		List<UserInfoEntity> list = new ArrayList<UserInfoEntity>();
		// Passing null for the columns returns all five in declared order, and the getLong(0) to
		// getLong(4) calls below depend on that order.
		try (SQLiteDatabase db = getReadableDatabase(); Cursor cursor = db.query(Table, null, null, null, null, null, "LoginDate DESC")) {
			while (cursor.moveToNext()) {
				// Every row loaded from here has IsSavePwd set to true. LoginDate is read as a
				// number and turned back into its decimal text.
				list.add(new UserInfoEntity(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
						String.valueOf(cursor.getLong(4)), true));
			}
		}
		return list;
	}

	public UserInfoEntity GetLastLoginUser() {
		List<UserInfoEntity> list = SelectAll();
		// An empty table gives null, so callers must handle the case where no account has been
		// saved.
		return list.isEmpty() ? null : list.get(0);
	}

	public boolean CheckUserInfoForName(String UserName) {
		try (SQLiteDatabase db = getReadableDatabase();
				Cursor cursor = db.query(Table, null, "UserName = ?", new String[] { UserName }, null, null, null)) {
			// moveToFirst is true exactly when at least one row has that name.
			return cursor.moveToFirst();
		}
	}

	public void InsertUser(UserInfoEntity entity) {
		try (SQLiteDatabase db = getWritableDatabase()) {
			// insert returns -1 rather than throwing when the name already exists, so no second
			// row is added; an existing name needs UpdateUser.
			db.insert(Table, null, Values(entity));
		}
	}

	public void UpdateUser(UserInfoEntity entity) {
		try (SQLiteDatabase db = getWritableDatabase()) {
			// Rows are matched by UserName, and every column is rewritten, including UserID.
			db.update(Table, Values(entity), "UserName = ?", new String[] { entity.UserName });
		}
	}

	public void DeleteUsers(long UserID) {
		try (SQLiteDatabase db = getWritableDatabase()) {
			// Every row with this UserID is removed, whatever its name.
			db.delete(Table, "UserID = ?", new String[] { String.valueOf(UserID) });
		}
	}

	private static ContentValues Values(UserInfoEntity entity) {
		ContentValues values = new ContentValues();
		values.put("UserID", entity.UserID);
		values.put("UserName", entity.UserName);
		values.put("PassWord", entity.PassWord);
		values.put("Token", entity.Token);
		// LoginDate must be decimal text such as "12345"; any other text, or null, throws
		// NumberFormatException before the write.
		values.put("LoginDate", Long.valueOf(entity.LoginDate));
		return values;
	}
}
