/*
 * Builds and shows, entirely in code, a dialog with account and password fields that either
 * registers a new account or binds a name and password to an existing user id, depending on the
 * "UserID" intent extra. The constructor only reads that extra, and showYiJianRegister must run
 * before dismiss or any click, because it creates the database helper, the two edit fields and the
 * dialog that later steps use. Both buttons share one click listener that tells them apart by view
 * id. A valid submission goes through UserReg or UserBind, which send the MD5 of the password over
 * HTTP and, on success, save the user to the local database.
 */
package com.renvono.view.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sq.biz.control.CommonControl;
import com.sq.biz.control.SDKControl;
import com.sq.biz.control.UserRegLoginControl;
import com.sq.biz.http.UserHttpBiz;
import com.sq.callback.RENVONO_HttpDataCallBack;
import com.sq.core.CommonUntilImpl;
import com.sq.core.DBUtilImpl;
import com.sq.core.ParseInt;
import com.sq.core.RENVONO_SDKInstace;
import com.sq.core.ValidateUtilImpl;
import com.sq.entity.UserInfoEntity;
import com.sq.view.common.FloatingPanel;

import java.io.IOException;
import java.io.InputStream;

/**
 * 
 * <p/>
 * Description：界面类-注册账户框
 */
public class YiJianRegister {

    /**
     * Supplies the context, resources, assets and intent for every view, dialog and toast built
     * here.
     */
    private Activity activity;// 当前容器activity

    /**
     * Read by the submit handler; in register mode it starts out filled with a generated name.
     */
    private EditText accountEdit;// 账号输入框

    /**
     * Its text is hashed before it is sent, and only the hash reaches the server and the local
     * database.
     */
    private EditText pwdEdit;// 密码输入框

    /**
     * Created in showYiJianRegister, so the HTTP callbacks depend on that method having run first.
     */
    private DBUtilImpl dbUtil;// 本地数据库访问操作类

    LinearLayout twoLinearLayout;

    /**
     * Stays null until showYiJianRegister runs, so calling dismiss before that throws a
     * NullPointerException.
     */
    Dialog dialog;

    /**
     * Selects the mode: a value below 1 means register a new account, and a positive value means
     * bind to that existing user.
     */
    private long UserID;

    /**
     * 方法描述：新建构造函数
     * 
     * @param activity
     */
    public YiJianRegister(Activity activity) {
        this.activity = activity;
        // A missing extra yields 0, which puts the dialog in register mode.
        this.UserID = activity.getIntent().getLongExtra("UserID", 0);
    }

    /**
     * @Method: showYiJianRegister
     * @Description: 显示注册账户对话框
     */
    public void showYiJianRegister() {
        // Recreated on each call, so showing the dialog again replaces the helper that the
        // callbacks use.
        dbUtil = new DBUtilImpl(this.activity);
        /**
         * 最外层布局
         */
        RelativeLayout outsideRelativeLayout = new RelativeLayout(this.activity);
        outsideRelativeLayout.setId(101);
        RelativeLayout.LayoutParams outsideLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        /**
         * 画出框架层
         */
        LinearLayout insideRelativeLayout = new LinearLayout(this.activity);
        // The panel has a fixed size of 350 by 180 dip, converted by dip2px, and is centred inside
        // a window that spans the full width.
        RelativeLayout.LayoutParams insideParams = new RelativeLayout.LayoutParams(
                dip2px(350), dip2px(180));
        insideRelativeLayout.setOrientation(LinearLayout.VERTICAL);
        insideRelativeLayout.setBackgroundDrawable(getLogoDrawable("login_new.png"));
        // CENTER_IN_PARENT is an on/off rule, so the second argument only turns it on and does not
        // name an anchor view.
        insideParams.addRule(RelativeLayout.CENTER_IN_PARENT,
                outsideRelativeLayout.getId());
        insideRelativeLayout.setPadding(dip2px(20), dip2px(10), dip2px(20), dip2px(20));

        /**
         * 标题栏
         */
        LinearLayout oneRelativeLayout = new LinearLayout(this.activity);
        LinearLayout.LayoutParams oneLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dip2px(40));
        oneRelativeLayout.setOrientation(LinearLayout.HORIZONTAL);
        oneRelativeLayout.setGravity(Gravity.CENTER_VERTICAL);
        // LOGO 图
        ImageView logoImage = new ImageView(activity);
        logoImage.setBackgroundDrawable(getLogoDrawable("logo.png"));
        LinearLayout.LayoutParams logoImageParams = new LinearLayout.LayoutParams(
                dip2px(100), dip2px(36));
        // LOGO 左边线
        View logoTextxian = new View(activity);
        LinearLayout.LayoutParams logoTextxianParams = new LinearLayout.LayoutParams(
                dip2px(1), dip2px(18));
        logoTextxian.setBackgroundColor(Color.parseColor("#CDCDCD"));
        logoTextxianParams.setMargins(dip2px(5), dip2px(0), dip2px(5), dip2px(0));
        // LOGO 文字
        TextView logoText = new TextView(activity);
        LinearLayout.LayoutParams logoTextParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoText.setText("注册账户");
        logoText.setTextColor(Color.WHITE);
        logoText.setTextSize(17);

        oneRelativeLayout.addView(logoImage, logoImageParams);
        oneRelativeLayout.addView(logoTextxian, logoTextxianParams);
        oneRelativeLayout.addView(logoText, logoTextParams);

        /**
         * 一行文字和一行输入框
         */
        this.twoLinearLayout = new LinearLayout(this.activity);
        // Ids 201 to 303 are given to views so that the RIGHT_OF and CENTER_VERTICAL rules below
        // have non-zero values to refer to.
        this.twoLinearLayout.setId(201);
        LinearLayout.LayoutParams twoLinearLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dip2px(30));
        twoLinearLayoutParams.setMargins(dip2px(5), dip2px(10), dip2px(5),
                dip2px(1));
        RelativeLayout twoRelativeLayout = new RelativeLayout(this.activity);
        twoRelativeLayout.setId(202);
        RelativeLayout.LayoutParams twoLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dip2px(30));
        twoRelativeLayout.setBackgroundColor(Color.WHITE);
        twoLinearLayout.addView(twoRelativeLayout, twoLayoutParams);

        // 1.说明文字
        TextView accountText = new TextView(activity);
        accountText.setId(203);
        accountText.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams userTextParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        accountText.setText("账号：");
        userTextParams.leftMargin = dip2px(5);
        accountText.setTextSize(13);
        userTextParams
                .addRule(RelativeLayout.CENTER_VERTICAL, twoRelativeLayout.getId());
        // 2.输入账号
        this.accountEdit = new EditText(activity);
        this.accountEdit.setTextColor(Color.BLACK);
        this.accountEdit.setTextSize(13);
        this.accountEdit.setHint("请输入账号/手机号");
        this.accountEdit.setGravity(Gravity.CENTER_VERTICAL);
        this.accountEdit.setPadding(dip2px(3), dip2px(7), dip2px(0), dip2px(0));
        // A limit of 12 characters matches the upper bound in the account hint shown on submit.
        this.accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        // Register mode fills in a name so that the user can submit without typing one. Bind mode
        // leaves the field empty.
        if (this.UserID < 1) {
            this.accountEdit.setHint("请输入账号");
            String TimeTick = String.valueOf(System.currentTimeMillis());
            // The millisecond clock without its first four digits makes a numeric name. For
            // example, "1234567890123" becomes "567890123", which is 9 characters and fits within
            // the 12-character filter.
            this.accountEdit.setText(TimeTick.substring(4));
        } else {
            this.accountEdit.setHint("请输入要绑定的账号");
        }
        // Puts the cursor after any text that was filled in, so typing adds to the generated name
        // rather than going before it.
        this.accountEdit.setSelection(this.accountEdit.getText().length());
        this.accountEdit.setHintTextColor(Color.parseColor("#D1D1D1"));
        this.accountEdit.setSingleLine(true);
        this.accountEdit.setBackgroundDrawable(null);
        // Tapping the field explicitly asks the input method to show the keyboard for it.
        this.accountEdit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View arg0) {
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(accountEdit, 0);
            }
        });
        RelativeLayout.LayoutParams accountEditParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        accountEditParams.addRule(RelativeLayout.RIGHT_OF, accountText.getId());
        userTextParams
                .addRule(RelativeLayout.CENTER_VERTICAL, twoRelativeLayout.getId());

        twoRelativeLayout.addView(accountText, userTextParams);
        twoRelativeLayout.addView(accountEdit, accountEditParams);

        /**
         * 三行
         */
        LinearLayout threeLinearLayout = new LinearLayout(this.activity);
        threeLinearLayout.setId(301);
        LinearLayout.LayoutParams threeLinearLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dip2px(30));
        threeLinearLayoutParams.setMargins(dip2px(5), dip2px(0), dip2px(5), dip2px(0));
        RelativeLayout threeRelativeLayout = new RelativeLayout(activity);
        threeRelativeLayout.setId(302);
        RelativeLayout.LayoutParams threeLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dip2px(30));
        threeRelativeLayout.setBackgroundColor(Color.WHITE);
        threeLinearLayout.addView(threeRelativeLayout, threeLayoutParams);

        // 文字说明
        TextView pwdTipText = new TextView(this.activity);
        pwdTipText.setId(303);
        pwdTipText.setTextSize(13);
        pwdTipText.setTextColor(Color.BLACK);
        pwdTipText.setEnabled(false);
        pwdTipText.setText("密码：");
        pwdTipText.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams pwdTipParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pwdTipParams.leftMargin = dip2px(5);
        pwdTipParams.addRule(RelativeLayout.CENTER_VERTICAL,
                threeRelativeLayout.getId());
        // 输入密码
        this.pwdEdit = new EditText(activity);
        this.pwdEdit.setTextColor(Color.BLACK);
        this.pwdEdit.setTextSize(13);
        this.pwdEdit.setHint("请输入密码");
        // A limit of 16 characters matches the upper bound in the password hint.
        this.pwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        this.pwdEdit.setHintTextColor(Color.parseColor("#D1D1D1"));
        this.pwdEdit.setPadding(dip2px(3), dip2px(2), dip2px(0), dip2px(0));
        this.pwdEdit.setSingleLine(true);
        this.pwdEdit.setGravity(Gravity.CENTER_VERTICAL);
        // The password variation masks the typed characters.
        this.pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.pwdEdit.setBackgroundDrawable(null);
        RelativeLayout.LayoutParams pwdEditParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pwdEditParams.addRule(RelativeLayout.CENTER_VERTICAL,
                threeRelativeLayout.getId());
        pwdEditParams.addRule(RelativeLayout.RIGHT_OF, pwdTipText.getId());

        threeRelativeLayout.addView(pwdTipText, pwdTipParams);
        threeRelativeLayout.addView(this.pwdEdit, pwdEditParams);

        /**
         * 四按钮
         */
        LinearLayout fourLinearLayout = new LinearLayout(this.activity);
        fourLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams fourLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dip2px(30));
        fourLayoutParams.setMargins(dip2px(5), dip2px(10), dip2px(5), dip2px(5));
        // 返回按钮
        Button backBtn = new Button(this.activity);
        // The click listener switches on ids 111 and 113, so these ids and the case labels must
        // change together.
        backBtn.setId(111);
        backBtn.setOnClickListener(clickListener);
        backBtn.setText("返回");
        backBtn.setBackgroundColor(Color.parseColor("#ec811a"));
        backBtn.setTextColor(Color.WHITE);
        backBtn.setTextSize(13);
        // A width of 0 with weight 1 on both buttons splits the row evenly between them.
        LinearLayout.LayoutParams backBtnParams = new LinearLayout.LayoutParams(
                dip2px(0), LayoutParams.MATCH_PARENT);
        backBtnParams.weight = 1;
        backBtn.setPadding(dip2px(0), dip2px(4), dip2px(0), dip2px(4));
        // 完成注册按钮
        Button registerBtn = new Button(this.activity);
        registerBtn.setId(113);
        registerBtn.setOnClickListener(clickListener);
        registerBtn.setText("完成注册");
        registerBtn.setBackgroundColor(Color.parseColor("#ec811a"));
        registerBtn.setTextColor(Color.WHITE);
        registerBtn.setTextSize(13);
        LinearLayout.LayoutParams registerBtnParams = new LinearLayout.LayoutParams(
                dip2px(0), LayoutParams.MATCH_PARENT);
        registerBtn.setPadding(dip2px(0), dip2px(4), dip2px(0), dip2px(4));
        registerBtnParams.rightMargin = dip2px(5);
        registerBtnParams.weight = 1;

        // Because the register button is added first, it sits to the left of the back button.
        fourLinearLayout.addView(registerBtn, registerBtnParams);
        fourLinearLayout.addView(backBtn, backBtnParams);

        insideRelativeLayout.addView(oneRelativeLayout, oneLayoutParams);
        insideRelativeLayout.addView(this.twoLinearLayout, twoLinearLayoutParams);
        insideRelativeLayout.addView(threeLinearLayout, threeLinearLayoutParams);
        insideRelativeLayout.addView(fourLinearLayout, fourLayoutParams);

        outsideRelativeLayout.addView(insideRelativeLayout, insideParams);

        /**
         * 展示对话框
         */
        this.dialog = new Dialog(this.activity);
        // The window's content is set after show(), and its width is then set to MATCH_PARENT so
        // the centred panel sits in a full-width window.
        this.dialog.show();
        Window window = this.dialog.getWindow();
        window.setContentView(outsideRelativeLayout, outsideLayoutParams);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    // 关闭窗体
    public void dismiss() {
        // Only closes the dialog. The fields and the database helper remain referenced by this
        // object.
        this.dialog.dismiss();
    }

    // 单击事件监听器
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            switch (v.getId()) {
                // Back only acts in register mode, where it opens the login dialog and then closes
                // this one. In bind mode the click does nothing.
                case 111:
                    if (UserID < 1) {
                        UserLogin userLogin = new UserLogin(activity);
                        userLogin.showUserLogin();
                        dismiss();// 返回登录窗体并关闭本窗体
                    }
                    break;
                // Validation runs in order, account first and then password, and stops at the
                // first failure with a toast, so the password is not checked while the account is
                // invalid.
                case 113:
                    String account = accountEdit.getText().toString();
                    if (!ValidateUtilImpl.CheckUserName(account)) {
                        Toast.makeText(YiJianRegister.this.activity, "账号提示：5-12位字符,支持字母、数字及\"_\"组合。",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        String pwd = pwdEdit.getText().toString();
                        if (!ValidateUtilImpl.CheckPassword(pwd)) {
                            Toast.makeText(YiJianRegister.this.activity,
                                    "密码提示：6-16位字符，建议由字母、数字和符号两种以上组合。",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // UserID > 0 is the bind case. Because the ID is a long, this is
                            // exactly the complement of the UserID < 1 test that chose the
                            // register layout.
                            if (UserID > 0) {
                                UserBind(account, pwd);
                                // This flag is cleared as soon as the bind request is sent,
                                // without waiting for the server's answer.
                                SDKControl.LockLogin = false;
                            } else {
                                UserReg(account, pwd);
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 方法描述：注册用户操作方法
     * 
     * @param UserName
     * @param pwd
     */
    private void UserReg(final String UserName, String pwd) {
        // The progress dialog blocks input while the request runs and is cancelled first in both
        // callbacks.
        final ProgressDialog progressDialog = ProgressDialog.show(activity, "提示",
                "正在与服务器通信...");
        // Only the MD5 hash is sent, and the same hash is stored in the user entity and the local
        // database.
        final String PassWord = CommonUntilImpl.GetMD5Code(pwd);
        // The empty third argument is passed unchanged to UserHttpBiz.UserReg.
        UserHttpBiz.UserReg(UserName, PassWord, "", new RENVONO_HttpDataCallBack() {
            @Override public void HttpSuccess(String _result) {
                progressDialog.cancel();
                // A pipe at index 0 does not count as success. The reply must contain at least
                // three pipe-separated fields and a numeric first field, or the indexing and
                // Long.valueOf calls below throw.
                if (_result.indexOf('|') > 0) {// 以分割符作为服务器注册成功依据
                    String loginDate = String.valueOf(System.currentTimeMillis());
                    String[] ReturnInfo = _result.split("\\|");
                    // Field 0 becomes the user id, field 1 the stored name, and field 2 the third
                    // entity value, which is also passed to the success callback. The name typed
                    // by the user is not used here.
                    RENVONO_SDKInstace.uEntity = new UserInfoEntity(Long
                            .valueOf(ReturnInfo[0]), ReturnInfo[1], PassWord,
                            ReturnInfo[2], loginDate, true);
                    // 首先判断数据库是否保存该用户信息，如果没保存，则插入一条新的，如果有则不插入
                    if (!dbUtil.CheckUserInfoForName(ReturnInfo[1]))
                        dbUtil.InsertUser(RENVONO_SDKInstace.uEntity);
                    // The external callback is optional. The control layer is closed and this
                    // dialog dismissed whether or not a callback is set, and only then is the
                    // floating panel created.
                    if (UserRegLoginControl.callBack != null)
                        UserRegLoginControl.callBack.Success(Long.valueOf(ReturnInfo[0]),
                                ReturnInfo[2]);
                    UserRegLoginControl.Close();
                    dismiss();
                    FloatingPanel.singleton().createFloatView(RENVONO_SDKInstace.Context);
                } else {
                    // -1 is the fallback passed to ConvertInt. A value of 0 shows the name-taken
                    // message, and any other value shows the incomplete-information message.
                    int SDKResult = ParseInt.ConvertInt(_result, -1);
                    CommonControl.MsgBoxShow("注册失败",
                            SDKResult == 0 ? "原因：用户名已存在!" : "原因：注册信息不完整!!",
                            YiJianRegister.this.activity);
                }
            }

            // A transport failure only closes the progress dialog and hands the error code to the
            // shared error display, leaving this dialog open for another try.
            @Override public void HttpFail(int ErrCode) {
                progressDialog.cancel();
                CommonControl.ServerTranError(ErrCode,
                        YiJianRegister.this.activity, false);
            }
        });
    }

    /**
     * 方法描述：绑定用户操作方法
     * 
     * @param UserName 绑定用户名
     * @param Pwd 绑定密码
     */
    private void UserBind(final String UserName, String Pwd) {
        final ProgressDialog progressDialog = ProgressDialog.show(activity, "提示",
                "正在与服务器通信...");
        final String PassWord = CommonUntilImpl.GetMD5Code(Pwd);
        // Sends the existing UserID together with the new name and the password hash.
        UserHttpBiz.BindUser(UserID, UserName, PassWord, new RENVONO_HttpDataCallBack() {
            @Override public void HttpSuccess(String result) {
                progressDialog.cancel();
                // Only an exact "1" counts as success. A "-1" means the name is taken, and any
                // other reply is reported as the user not existing.
                if (result.equals("1")) {
                    // 绑定成功后，将用户保存到本地数据库
                    String loginDate = String.valueOf(System.currentTimeMillis());
                    // The local entity uses the existing UserID and the typed name, and its third
                    // field is left empty because the bind reply contains no extra data.
                    UserInfoEntity entity = new UserInfoEntity(UserID, UserName,
                            PassWord, "", loginDate, true);
                    // 首先判断数据库是否保存该用户信息，如果没保存，则插入一条新的，如果有则不插入
                    if (!dbUtil.CheckUserInfoForName(UserName)) dbUtil.InsertUser(entity);
                    // Unlike registration, this dialog is not dismissed and no login callback
                    // runs. The result is only shown through MsgBoxShowFinish.
                    CommonControl.MsgBoxShowFinish("成功", "恭喜您,绑定用户操作成功!",
                            YiJianRegister.this.activity);
                } else {
                    CommonControl.MsgBoxShow("失败", result.equals("-1") ? "对不起,账号名已存在!"
                            : "对不起,用户信息不存在!", YiJianRegister.this.activity);
                }
            }

            @Override public void HttpFail(int ErrCode) {
                progressDialog.cancel();
                CommonControl.ServerTranError(ErrCode,
                        YiJianRegister.this.activity, false);
            }
        });
    }

    /**
     * 
     * <p/>
     * Description：将像素dip转换为px
     */
    private int dip2px(float dipValue) {
        // The display density scales dip to pixels. For example, at a density of 1.5, 5 dip gives
        // 7.5, and adding 0.5 before the int cast rounds that to 8 pixels.
        final float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 
     * <p/>
     * Description：根据文件名，加载Logo图片
     */
    protected BitmapDrawable getLogoDrawable(String fname) {
        AssetManager am = activity.getAssets();
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = am.open("SQNETSDK/Images/" + fname);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            // If opening or decoding fails, the error is only printed and bitmap stays null.
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released whether or not decoding succeeds.
            if (is != null) try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A null bitmap still produces a drawable object here, so callers get no sign that the
        // image failed to load.
        return new BitmapDrawable(bitmap);
    }

}
