/*
 * Builds and shows a full-screen login dialog entirely in code, then sends the entered account and
 * password to the login service and passes the outcome on to the shared login controller.
 * showUserLogin reads saved accounts from the local database into two index-aligned lists: infos
 * holds the records and datas holds their user names. It pre-fills the first saved account and a
 * placeholder password. One click listener routes taps by view id: to the saved-account dropdown,
 * password recovery, the two registration dialogs, or the login request. The dropdown's adapter
 * lets a row be deleted, which removes it from both lists and from the database.
 */
package com.renvono.view.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sq.biz.control.CommonControl;
import com.sq.biz.control.UserRegLoginControl;
import com.sq.biz.http.UserHttpBiz;
import com.sq.callback.RENVONO_HttpDataCallBack;
import com.sq.core.CommonUntilImpl;
import com.sq.core.DBUtilImpl;
import com.sq.core.RENVONO_SDKInstace;
import com.sq.core.ValidateUtilImpl;
import com.sq.entity.UserInfoEntity;
import com.sq.view.common.FloatingPanel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the dialog's widgets and the saved-account state between showUserLogin, the click
 * listener, the dropdown popup and its adapter, so showUserLogin must run before any of the
 * others.
 */
public class UserLogin {
	private Activity activity;
	private TextView pointText; 
	private EditText accountEdit;
	private EditText pwdEdit;
	/**
	 * Created anew each time showPopUp runs; both the row click and the delete button close it
	 * through this field.
	 */
	private	PopupWindow popupWindow;
	/**
	 * Saved account records from the database, kept in the same order as datas so one position
	 * indexes both lists.
	 */
	private List<UserInfoEntity> infos = new ArrayList<UserInfoEntity>();
	/**
	 * User names shown in the dropdown; the adapter gets this same list as its items, so removing
	 * from items also removes from here.
	 */
	private List<String> datas = new ArrayList<String>();
	private DBUtilImpl dbUtil;
	/**
	 * Stored password of the account that was last filled in. It is sent unchanged when the
	 * password box still holds the placeholder "######".
	 */
	private String AutoPassWord = null;
	/**
	 * Position of the last dropdown row that was picked.
	 */
	private int clickPosition = -1;
	
	  public UserLogin(Activity activity)
	    {
	    	this.activity = activity;
	    }
	    /** 
	     * 显示输入法并转交触摸事件
	     */  
	    public boolean onTouchEvent(MotionEvent event) {  
	        // Asks the input method to show the keyboard for the focused view's window, then hands
	        // the event to the activity's own handler and returns its result.
	        InputMethodManager im = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	        im.showSoftInputFromInputMethod(activity.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.SHOW_IMPLICIT);
	  
	        return this.activity.onTouchEvent(event);  
	    }  
	    /**
	     * Kept as a field because showPopUp uses its measured width as the popup width.
	     */
	    LinearLayout twoLinearLayout;
		Dialog dialog ;
		/**
		 * Loads saved accounts and builds the dialog tree. A full-screen RelativeLayout centres a
		 * 350x180 dp vertical panel with four rows: header, account, password and buttons. It then
		 * fills in the first saved account and shows the dialog.
		 */
		public void showUserLogin() 
		{
			// SelectAll supplies the saved accounts; they are used below only when the result is
			// non-null and non-empty.
			dbUtil = new DBUtilImpl(activity);
			infos = dbUtil.SelectAll();
			
			RelativeLayout outsideRelativeLayout = new RelativeLayout(this.activity);
			outsideRelativeLayout.setId(101);
			RelativeLayout.LayoutParams outsideLayoutParams =
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			
			LinearLayout insideRelativeLayout = new LinearLayout(this.activity);
			RelativeLayout.LayoutParams insideParams =
					new RelativeLayout.LayoutParams(dip2px(350), dip2px(180));
			insideRelativeLayout.setOrientation(LinearLayout.VERTICAL);
			insideRelativeLayout.setBackgroundDrawable(getLogoDrawable("login_new.png"));
			// For this rule, RelativeLayout treats any non-zero value as on, so the id here acts
			// as a flag.
			insideParams.addRule(RelativeLayout.CENTER_IN_PARENT,outsideRelativeLayout.getId());
			insideRelativeLayout.setPadding(dip2px(20), dip2px(10), dip2px(20), dip2px(20));
			
			// Header row: logo image, a 1x18 dp grey divider, then the title text, centred
			// vertically.
			LinearLayout oneRelativeLayout = new LinearLayout(this.activity);
			LinearLayout.LayoutParams oneLayoutParams = 
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(40));
			oneRelativeLayout.setOrientation(LinearLayout.HORIZONTAL); 
			oneRelativeLayout.setGravity(Gravity.CENTER_VERTICAL);
			
			ImageView logoImage = new ImageView(this.activity);
			logoImage.setBackgroundDrawable(getLogoDrawable("logo.png"));
			LinearLayout.LayoutParams logoImageParams= 
					new LinearLayout.LayoutParams(dip2px(100),dip2px(36));
			
			View logoTextxian = new View(this.activity);
			LinearLayout.LayoutParams logoTextxianParams = 
					new LinearLayout.LayoutParams(dip2px(1),dip2px(18));
			logoTextxian.setBackgroundColor(Color.parseColor("#CDCDCD"));
			logoTextxianParams.setMargins(dip2px(5), dip2px(0), dip2px(5), dip2px(0)); 
			
			TextView logoText = new TextView(this.activity);
			LinearLayout.LayoutParams logoTextParams = 
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			logoText.setText("登录账户");
			logoText.setTextColor(Color.WHITE);
			logoText.setTextSize(17);
			 
			oneRelativeLayout.addView(logoImage, logoImageParams);
			oneRelativeLayout.addView(logoTextxian, logoTextxianParams);
			oneRelativeLayout.addView(logoText, logoTextParams);
			
			// Account row: a white RelativeLayout inside a 30 dp LinearLayout that holds the
			// label, the edit box and the dropdown arrow.
			twoLinearLayout = new LinearLayout(this.activity);
			twoLinearLayout.setId(201);
			LinearLayout.LayoutParams twoLinearLayoutParams = 
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(30));
			twoLinearLayoutParams.setMargins(dip2px(5), dip2px(10), dip2px(5), dip2px(1));
			
			RelativeLayout twoRelativeLayout = new RelativeLayout(this.activity);
			twoRelativeLayout.setId(202);
			RelativeLayout.LayoutParams twoLayoutParams = 
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dip2px(30));
			twoRelativeLayout.setBackgroundColor(Color.WHITE);
			twoLinearLayout.addView(twoRelativeLayout, twoLayoutParams);
			
			TextView accountText = new TextView(this.activity);
			accountText.setId(203);
			accountText.setGravity(Gravity.CENTER_VERTICAL);
			RelativeLayout.LayoutParams userTextParams = 
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			accountText.setText("账号：");
			userTextParams.leftMargin = dip2px(5);
			accountText.setTextSize(13);
			userTextParams.addRule(RelativeLayout.CENTER_VERTICAL,twoRelativeLayout.getId());
			
			// This TextView has no text. It sits at the left edge of the account row and serves as
			// the anchor that the dropdown opens beneath.
			pointText = new TextView(this.activity);
			RelativeLayout.LayoutParams pointTextParams = 
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			pointTextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			pointTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			
			accountEdit = new EditText(this.activity);
			accountEdit.setTextColor(Color.BLACK);
			accountEdit.setTextSize(13);
			accountEdit.setHint("请输入账号/手机号");
			accountEdit.setGravity(Gravity.CENTER_VERTICAL);
			accountEdit.setPadding(dip2px(3), dip2px(7), dip2px(0), dip2px(0));
			// Caps account input at 50 characters; the login check later applies its own format
			// rules.
			accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)}); 
			accountEdit.setHintTextColor(Color.parseColor("#D1D1D1"));
			accountEdit.setSingleLine(true);
			accountEdit.setBackgroundDrawable(null);
			RelativeLayout.LayoutParams accountEditParams = 
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			accountEditParams.addRule(RelativeLayout.RIGHT_OF, accountText.getId());
			// Adds the same rule that was already set on userTextParams above, so the label's
			// layout is unchanged.
			userTextParams.addRule(RelativeLayout.CENTER_VERTICAL,twoRelativeLayout.getId());
			
			// Id 105 routes taps on the arrow to the dropdown case of clickListener.
			ImageView triangleLogoImage = new ImageView(this.activity);
			triangleLogoImage.setId(105);
			triangleLogoImage.setBackgroundDrawable(getLogoDrawable("triangle_logo.png"));
			triangleLogoImage.setOnClickListener(clickListener);
			RelativeLayout.LayoutParams triangleLogoImageParams= 
					new RelativeLayout.LayoutParams(dip2px(18),dip2px(13));
			triangleLogoImageParams.addRule(RelativeLayout.CENTER_VERTICAL,twoRelativeLayout.getId());
			triangleLogoImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,twoRelativeLayout.getId());
			triangleLogoImageParams.rightMargin = dip2px(5);
			
			twoRelativeLayout.addView(pointText, pointTextParams);
			twoRelativeLayout.addView(accountText, userTextParams);
			twoRelativeLayout.addView(accountEdit, accountEditParams);
			twoRelativeLayout.addView(triangleLogoImage, triangleLogoImageParams);
			
			LinearLayout threeLinearLayout = new LinearLayout(this.activity);
			threeLinearLayout.setId(301);
			LinearLayout.LayoutParams threeLinearLayoutParams = 
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(30));
			threeLinearLayoutParams.setMargins(dip2px(5), dip2px(0), dip2px(5),  dip2px(0));
			
			
			RelativeLayout threeRelativeLayout = new RelativeLayout(this.activity);
			threeRelativeLayout.setId(302);
			RelativeLayout.LayoutParams threeLayoutParams = 
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dip2px(30));
			threeRelativeLayout.setBackgroundColor(Color.WHITE);
			threeLinearLayout.addView(threeRelativeLayout, threeLayoutParams);
			
			TextView pwdTipText = new TextView(this.activity);
			pwdTipText.setId(303);
			pwdTipText.setTextSize(13);
			pwdTipText.setTextColor(Color.BLACK);
			pwdTipText.setEnabled(false);
			 pwdTipText.setText("密码：");
			 pwdTipText.setGravity(Gravity.CENTER_VERTICAL);
			 RelativeLayout.LayoutParams pwdTipParams = 
						new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			 pwdTipParams.leftMargin = dip2px(5);
			pwdTipParams.addRule(RelativeLayout.CENTER_VERTICAL,threeRelativeLayout.getId());
			 
			 pwdEdit = new EditText(this.activity);
			 pwdEdit.setTextColor(Color.BLACK);
			 pwdEdit.setTextSize(13);
			 pwdEdit.setHint("请输入密码");
			 // Caps password input at 16 characters. Since "######" has 6 characters, the
			 // placeholder fits within this cap.
			 pwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)}); 
			 pwdEdit.setHintTextColor(Color.parseColor("#D1D1D1"));
			 pwdEdit.setPadding(dip2px(3), dip2px(2), dip2px(0), dip2px(0));
			 pwdEdit.setSingleLine(true);
			 pwdEdit.setGravity(Gravity.CENTER_VERTICAL);
			  pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD); //不可见密码 
			 pwdEdit.setBackgroundDrawable(null);
			 RelativeLayout.LayoutParams pwdEditParams = 
						new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			pwdEditParams.addRule(RelativeLayout.CENTER_VERTICAL,threeRelativeLayout.getId());
			pwdEditParams.addRule(RelativeLayout.RIGHT_OF, pwdTipText.getId());
			
			// Id 108 routes taps to the password recovery screen.
			TextView forgetTipText = new TextView(this.activity);
			forgetTipText.setId(108);
			forgetTipText.setOnClickListener(clickListener);
			forgetTipText.setTextSize(13);
			forgetTipText.setTextColor(Color.parseColor("#CDCDCD"));
			forgetTipText.setText("忘记密码?");
			RelativeLayout.LayoutParams forgetTipParams = 
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			forgetTipParams.rightMargin = dip2px(5);
			forgetTipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, threeRelativeLayout.getId());
			forgetTipParams.addRule(RelativeLayout.CENTER_VERTICAL,threeRelativeLayout.getId());
			
			threeRelativeLayout.addView(pwdTipText, pwdTipParams);
			threeRelativeLayout.addView(pwdEdit, pwdEditParams);
			threeRelativeLayout.addView(forgetTipText, forgetTipParams);
			
			LinearLayout fourLinearLayout = new LinearLayout(this.activity);
			fourLinearLayout.setOrientation(LinearLayout.HORIZONTAL);  
			LinearLayout.LayoutParams  fourLayoutParams = 
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(30));
			fourLayoutParams.setMargins(dip2px(5), dip2px(10), dip2px(5), dip2px(5));
			
			Button phoneRegisterBtn = new Button(this.activity);
			phoneRegisterBtn.setId(111);
			phoneRegisterBtn.setOnClickListener(clickListener);
			phoneRegisterBtn.setText("手机注册");
			phoneRegisterBtn.setBackgroundColor(Color.parseColor("#ec811a"));
		    phoneRegisterBtn.setTextColor(Color.WHITE);
		    phoneRegisterBtn.setTextSize(13);
		    LinearLayout.LayoutParams phoneRegisterBtnParams = 
					new LinearLayout.LayoutParams(dip2px(0), LinearLayout.LayoutParams.MATCH_PARENT);
		    // Width 0 with weight 1 on all three buttons makes them split the row equally. For
		    // example, 300 px of free width gives each button 100 px.
		    phoneRegisterBtnParams.weight = 1;
		    phoneRegisterBtn.setPadding(dip2px(0), dip2px(4), dip2px(0), dip2px(4));
		    
		    Button fastRegisterBtn = new Button(this.activity);
		    fastRegisterBtn.setId(112);
		    fastRegisterBtn.setOnClickListener(clickListener);
		    fastRegisterBtn.setText("一键注册");
		    fastRegisterBtn.setBackgroundColor(Color.parseColor("#ec811a"));
		    fastRegisterBtn.setTextColor(Color.WHITE);
		    fastRegisterBtn.setTextSize(13);
		    LinearLayout.LayoutParams fastRegisterBtnParams = 
					new LinearLayout.LayoutParams(dip2px(0), LinearLayout.LayoutParams.MATCH_PARENT);
		    fastRegisterBtnParams.weight = 1;
		    fastRegisterBtn.setPadding(dip2px(0), dip2px(4), dip2px(0), dip2px(4));
		    
		    Button fastLoginBtn = new Button(this.activity);
		    fastLoginBtn.setId(113);
		    fastLoginBtn.setOnClickListener(clickListener);
		    fastLoginBtn.setText("登录");
		    fastLoginBtn.setBackgroundColor(Color.parseColor("#ec811a"));
		    fastLoginBtn.setTextColor(Color.WHITE);
		    fastLoginBtn.setTextSize(13);
		    LinearLayout.LayoutParams fastLoginBtnParams = 
					new LinearLayout.LayoutParams(dip2px(0), LinearLayout.LayoutParams.MATCH_PARENT);
		    fastLoginBtn.setPadding(dip2px(0), dip2px(4), dip2px(0), dip2px(4));
		    fastLoginBtnParams.leftMargin = dip2px(5);
		    fastLoginBtnParams.rightMargin = dip2px(5);
		    fastLoginBtnParams.weight = 1;
		    // The buttons appear left to right in the order they are added: one-tap register,
		    // login, phone register. Only the login button gets side margins.
		    fourLinearLayout.addView(fastRegisterBtn,fastRegisterBtnParams);
			fourLinearLayout.addView(fastLoginBtn,fastLoginBtnParams);
	    	fourLinearLayout.addView(phoneRegisterBtn,phoneRegisterBtnParams);
			
	    	insideRelativeLayout.addView(oneRelativeLayout, oneLayoutParams);
			insideRelativeLayout.addView(twoLinearLayout, twoLinearLayoutParams);
			insideRelativeLayout.addView(threeLinearLayout, threeLinearLayoutParams);
			insideRelativeLayout.addView(fourLinearLayout,fourLayoutParams);
			
			//填入已保存的账号
			if(infos != null && infos.size() > 0)
			{
				// Copies the names in the same order as infos, so a dropdown position selects the
				// matching record in both lists.
				for (UserInfoEntity user : infos) {
					datas.add(user.UserName);
				}
				accountEdit.setText(infos.get(0).UserName);
				AutoPassWord = infos.get(0).PassWord;
				// Shows a placeholder instead of the real password; the login case compares
				// against this exact string to decide whether to send AutoPassWord.
				pwdEdit.setText("######");
			}
			
			outsideRelativeLayout.addView(insideRelativeLayout,insideParams);
			
		    // The content view and layout are set on the dialog's window after show, with the
		    // window stretched to match its parent and centred.
		    dialog = new Dialog(this.activity);
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(outsideRelativeLayout,outsideLayoutParams);
			window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT); //宽高可设置具体大小
			window.setGravity(Gravity.CENTER);

		}
		/**
		 * Closes the dialog created by showUserLogin. The dialog field is set only there, so this
		 * depends on showUserLogin having run first.
		 */
		public void dismiss()
		{
			dialog.dismiss();
		}
		/**
		 * Dispatches every button and tappable view in the dialog by the id assigned in
		 * showUserLogin.
		 */
		View.OnClickListener clickListener = new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				switch (v.getId()) {
				// Opens the dropdown only when at least one saved account name exists.
				case 105:
					if(datas.size()>0)
						showPopUp(v);
					break;
				// Starts the password recovery activity and leaves this dialog open.
				case 108:
					Intent intent = new Intent();
					intent.setClass(activity, FindPassword.class);
					activity.startActivity(intent);
					break;
					
				// The two registration cases each show their own dialog and then close this one.
				case 111:
					PHoneRegister pHoneRegister = new PHoneRegister(activity);
					pHoneRegister.showPHoneRegister();
					dismiss();
					break;
					
				case 112:
					YiJianRegister yiJianRegister = new YiJianRegister(activity);
					yiJianRegister.showYiJianRegister();
					dismiss();
					break;
					
				// Checks the account format, then the password, then sends the login request. Each
				// failed check shows a toast and breaks out of the switch without contacting the
				// server.
				case 113:
					
					String account = accountEdit.getText().toString();
					// An account is accepted if it passes either the user-name check or the email
					// check; the toast appears only when both fail.
					if (!ValidateUtilImpl.CheckUserName(account)) {
						if (!ValidateUtilImpl.matchEmail(account)) {

							Toast.makeText(activity,
									"账号提示：6-16位字符,支持字母、数字及\"_\"组合或EMail地址。",
									Toast.LENGTH_SHORT).show();
							break;
						}
					}
					String pwd = pwdEdit.getText().toString();
					if (ValidateUtilImpl.isEmpty(pwd)) {

						Toast.makeText(activity, "请填密码!", Toast.LENGTH_SHORT)
								.show();
						break;
					}
					// The placeholder means the password came from a saved account, so
					// AutoPassWord is sent as stored. Any typed password is MD5-hashed first. This
					// same value is passed on when the login is bound.
					final String PassWord = pwd.equals("######")?AutoPassWord:CommonUntilImpl.GetMD5Code(pwd);
					// This progress dialog blocks the screen until one of the two callbacks
					// cancels it.
					final ProgressDialog progressDialog = ProgressDialog.show(activity, "提示",
							"正在与服务器通信...");
					UserHttpBiz.UserLogin(account, PassWord, new RENVONO_HttpDataCallBack() {
						@Override
						public void HttpSuccess(String _result) {
							progressDialog.cancel();
							// A '|' after the first character marks a success payload, and the
							// whole string goes to BindUserLoginInfo. On success, the controller's
							// callback gets the user id and token, the login flow closes, and a
							// floating panel is added.
							if (_result.indexOf('|') > 0) {
								UserRegLoginControl.BindUserLoginInfo(_result,account,PassWord,false,activity);
								if (RENVONO_SDKInstace.uEntity == null)
									return; // 服务器拒绝登录，原因已提示
		                        UserRegLoginControl.callBack.Success(RENVONO_SDKInstace.uEntity.UserID, RENVONO_SDKInstace.uEntity.Token);
		                        UserRegLoginControl.Close();
		                        dismiss();
		                        //放上悬浮窗
		                        FloatingPanel.singleton().createFloatView(RENVONO_SDKInstace.Context);
							} else {
								// With no '|', the result is read as an integer code: -1 means the
								// account is not registered, and any other code is reported as a
								// wrong password.
								String message;
								message = Integer.valueOf(_result) == -1 ? "原因：注册信息不存在!"
										: "原因：用户密码错误!";
								CommonControl.MsgBoxShow("登录失败", message,activity);

							}
						}

						@Override
						public void HttpFail(int ErrCode) {
							// On a transport failure, the error code is reported through
							// CommonControl. If a callback is registered, it then receives
							// Fail("9999").
							progressDialog.cancel();
							CommonControl.ServerTranError(ErrCode,activity,false);
							if (UserRegLoginControl.callBack != null)
								UserRegLoginControl.callBack.Fail("9999");
						}
					});

					break;
				default:
					break;
				}
			}
		};
		/**
		 * Builds a dropdown list of saved account names and shows it below the account row.
		 * Picking a row fills in that account and its stored password placeholder.
		 */
		private void showPopUp(View v) 
		{
			ListView listView = new ListView(activity);
			listView.setLayoutParams(new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT)); 
			MyBaseAdapter ma = new MyBaseAdapter(activity, datas);
			listView.setAdapter(ma); 
			listView.setCacheColorHint(Color.TRANSPARENT); 
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Relies on datas and infos sharing positions. For example, picking row 2
					// shows datas[2] and loads infos[2]'s password.
					accountEdit.setText(datas.get(position));
					AutoPassWord = infos.get(position).PassWord;
					pwdEdit.setText("######");
					if(clickPosition != position ){
                        clickPosition = position;
    			    }
					popupWindow.dismiss();
				}
			}); 
			
			LinearLayout dropdownlistLinearLayout = new LinearLayout(activity);
			dropdownlistLinearLayout.setBackgroundColor(Color.WHITE);
			dropdownlistLinearLayout.addView(listView);
			
			// The width is read from twoLinearLayout after the dialog is shown, so the popup
			// matches the account row's laid-out width.
			popupWindow = new PopupWindow(dropdownlistLinearLayout,
					twoLinearLayout.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT); 

			// The popup is given a background drawable, is focusable, and can be touched from
			// outside.
			popupWindow.setBackgroundDrawable(new BitmapDrawable()); 
			popupWindow.setFocusable(true);// 获取焦点，影响返回键的使用 
			popupWindow.setOutsideTouchable(true); //设置PopupWindow可点击 
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			// Anchors the list under the empty pointText view at the left of the account row.
			popupWindow.showAsDropDown(pointText);
		}
		/**
		 * Converts dp to pixels with the screen density, rounding to the nearest pixel. For
		 * example, at density 1.5, 350 dp gives 350*1.5+0.5 = 525.5, which truncates to 525.
		 */
		private int dip2px(float dipValue) {
			final float scale = activity.getResources().getDisplayMetrics().density;
			return (int) (dipValue * scale + 0.5f);
		}
	    /**
	     * Loads an image from the assets folder under SQNETSDK/Images and wraps it in a
	     * BitmapDrawable. The stream is closed in the finally block whether or not decoding
	     * succeeded.
	     */
	    protected BitmapDrawable getLogoDrawable(String fileName){
	    	InputStream is = null;
			AssetManager am = this.activity.getAssets();
			//图片位于Asset文件夹下
			String imagePath = "SQNETSDK/Images/"+fileName;
			// If the asset cannot be opened, the IOException is printed, bitmap stays null, and
			// the drawable is built from null.
			Bitmap bitmap = null;
			try{
				is = am.open(imagePath);//加载路径文件名
				bitmap=BitmapFactory.decodeStream(is);
			}catch(IOException e){
	            e.printStackTrace();  
			}finally{
				try {
					if(is != null)
						is.close();
				} catch (IOException e) { 
		            e.printStackTrace();  
				}
			}
			return  new BitmapDrawable(bitmap); 
	    }
		/**
		 * Adapter for the dropdown: each row shows an account name and a delete area that removes
		 * that account after confirmation.
		 */
		public class MyBaseAdapter extends BaseAdapter 
		{

			private Context context;

			private List<String> items;
			private TextView accountText;
			/**
			 * Stores the caller's list itself rather than a copy, so removals here also change the
			 * outer datas list.
			 */
			public MyBaseAdapter(Context context, List<String>items)
			{
				this.items = items;
				this.context = context;

			}
			@Override
			public int getCount() 
			{
				return items.size();
			}

			/**
			 * getItem and getItemId return fixed values; the row click handler works from the
			 * position alone.
			 */
			@Override
			public Object getItem(int position) 
			{

				return null;
			}

			@Override
			public long getItemId(int position) 
			{
				
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) 
			{
				// 每次都新建一行，删除按钮记住的是本行的位置和账号
				{
					// pos and account capture this row's position and name for the delete dialog,
					// which runs later.
					final int pos = position;
					final String account = items.get(position);
					accountText = new TextView(context);
					// Gives the name view an id so the divider line can be placed below it.
					accountText.setId(201);
					accountText.setTextColor(Color.BLACK);
					accountText.setPadding(10, 10, 10, 10);
					LinearLayout.LayoutParams accountParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					
					ImageView deleteImage = new ImageView(context);
					deleteImage.setBackgroundDrawable(getLogoDrawable("com_btn_close.png"));
					RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(dip2px(20),dip2px(20));
					deleteParams.rightMargin = dip2px(10);
					deleteParams.addRule(RelativeLayout.CENTER_VERTICAL);
					deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					RelativeLayout deleteLayout = new RelativeLayout(context);
					RelativeLayout.LayoutParams deleteLayoutParams = new RelativeLayout.LayoutParams(dip2px(60),RelativeLayout.LayoutParams.MATCH_PARENT);
					deleteLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					deleteLayout.addView(deleteImage, deleteParams);
					// The 60 dp area at the right edge of the row is the tap target. It closes the
					// popup first, so the next popup is rebuilt from the updated lists.
					deleteLayout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							popupWindow.dismiss();
							new AlertDialog.Builder(context)
							.setTitle("删除账号")
							.setMessage("亲，你真的要删除爱娱乐账户: "+ account+"吗？")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									
								
									 // If the deleted account is the one in the edit box, a
									 // neighbour takes its place. Deleting position 0 of 3 shows
									 // items[1]; deleting position 2 shows items[1]; deleting the
									 // only account clears the box. The password box is then
									 // emptied.
									 if (items.get(pos).equals(accountEdit.getText().toString())) {
									 //选择的是当前的第一个账号--处理方式
									 if (pos == 0) {
									 	if (items.size() == 1) {
									 		accountEdit.setText(null);
									 	} else if (items.size() > 1) {
									 		//选择后一个账号为当前账号
									 		accountEdit.setText(items.get(pos+1));
									 	}
									 } 
									 //选择的是当前后面的位置--处理方式
									 else if (pos >= 1) {
										 //选择前一个账号为当前账号
									 	accountEdit.setText(items.get(pos -1));
									 } 
									 
									 pwdEdit.setText("");
									 } 
									// The row is removed from items, the database and infos at the
									// same position, which keeps datas and infos aligned for later
									// position lookups.
									items.remove(pos);
									// UserID is read from infos before infos.remove below, because
									// the record at pos must still be there.
									dbUtil.DeleteUsers(infos.get(pos).UserID);
									// 保持infos与账号列表一一对应
									infos.remove(pos);
								}
							})
							.setNegativeButton("取消", null)
							.create()
							.show();
						}
					});
					// A 1 dp divider placed below the account name through the name view's id.
					TextView line = new TextView(context);
					line.setBackgroundColor(Color.parseColor("#f1f1f1"));
					RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dip2px(1));
					lineParams.addRule(RelativeLayout.BELOW, accountText.getId());
					
					RelativeLayout rowRelativeLayout = new RelativeLayout(context); 
					RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					rowRelativeLayout.addView(accountText, accountParams);
					rowRelativeLayout.addView(deleteLayout, deleteLayoutParams);
					rowRelativeLayout.addView(line, lineParams);
					LinearLayout outsideLinearLayout = new LinearLayout(context);
					outsideLinearLayout.addView(rowRelativeLayout, rowParams);
					// convertView is replaced with a newly built row each time, so no earlier row
					// is reused.
					convertView = outsideLinearLayout;
				}
				// accountText now refers to the row just built, so this sets that row's name.
				accountText.setText(items.get(position));
				return convertView;
			}

		}
}
