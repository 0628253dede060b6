package com.renvono.view.login;

import android.app.Activity;
import android.os.Bundle;

/**
 * Binds the old account of handshake code 3 ("UserID") to a name and password.
 */
public class QuickRegister extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new YiJianRegister(this).showYiJianRegister();
	}
}
