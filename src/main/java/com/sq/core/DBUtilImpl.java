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
 * The accounts saved on this device, newest login first.
 */
public class DBUtilImpl extends SQLiteOpenHelper {
	private static final String DBName = "sqnetsdk.db";
	private static final String Table = "UserInfo";

	public DBUtilImpl(Context context) {
		super(context, DBName, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + Table + " (UserID INTEGER, UserName TEXT UNIQUE, PassWord TEXT, Token TEXT, LoginDate INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<UserInfoEntity> SelectAll() {
		List<UserInfoEntity> list = new ArrayList<UserInfoEntity>();
		Cursor cursor = getReadableDatabase().query(Table, null, null, null, null, null, "LoginDate DESC");
		try {
			while (cursor.moveToNext()) {
				list.add(new UserInfoEntity(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
						String.valueOf(cursor.getLong(4)), true));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public UserInfoEntity GetLastLoginUser() {
		List<UserInfoEntity> list = SelectAll();
		return list.isEmpty() ? null : list.get(0);
	}

	public boolean CheckUserInfoForName(String UserName) {
		Cursor cursor = getReadableDatabase().query(Table, null, "UserName = ?", new String[] { UserName }, null, null, null);
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	public void InsertUser(UserInfoEntity entity) {
		getWritableDatabase().insert(Table, null, Values(entity));
	}

	public void UpdateUser(UserInfoEntity entity) {
		getWritableDatabase().update(Table, Values(entity), "UserName = ?", new String[] { entity.UserName });
	}

	public void DeleteUsers(long UserID) {
		getWritableDatabase().delete(Table, "UserID = ?", new String[] { String.valueOf(UserID) });
	}

	private static ContentValues Values(UserInfoEntity entity) {
		ContentValues values = new ContentValues();
		values.put("UserID", entity.UserID);
		values.put("UserName", entity.UserName);
		values.put("PassWord", entity.PassWord);
		values.put("Token", entity.Token);
		values.put("LoginDate", Long.valueOf(entity.LoginDate));
		return values;
	}
}
