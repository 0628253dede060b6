/*
 * Builds a full-screen registration dialog in code, where a user enters a phone number, requests
 * an SMS code, types that code and submits. The send-code click calls SDKHttpBiz.SendSMS, keeps
 * the code from the reply in SMSCode, and starts a Timer that posts a falling count to the Handler
 * once per second. The Handler relabels the send button until the count reaches zero. The submit
 * click checks the phone format, checks that the count is still running and that the typed code
 * equals SMSCode, then calls UserHttpBiz.UserReg; on a piped reply it stores the user, reports
 * success and closes the dialogs. showPHoneRegister must run before any click or dismiss, because
 * it creates the views, the dialog and the database helper those paths use.
 */
package com.renvono.view.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sq.biz.control.CommonControl;
import com.sq.biz.control.UserRegLoginControl;
import com.sq.biz.http.SDKHttpBiz;
import com.sq.biz.http.UserHttpBiz;
import com.sq.callback.RENVONO_HttpDataCallBack;
import com.sq.core.DBUtilImpl;
import com.sq.core.ParseInt;
import com.sq.core.RENVONO_SDKInstace;
import com.sq.core.ValidateUtilImpl;
import com.sq.entity.UserInfoEntity;
import com.sq.view.common.FloatingPanel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the widgets, the countdown state and the last received SMS code for one registration
 * dialog; the same instance serves the click listener and both HTTP callbacks.
 */
public class PHoneRegister {

    private Activity activity;

    /**
     * Both edits are created in showPHoneRegister and read by the click listener, so they stay
     * null until the dialog has been built.
     */
    private EditText phoneEdit, codeEdit;
    private Button   sendBtn;
    /**
     * A new Timer is created on each successful code send, and the handler cancels it once the
     * count reaches zero.
     */
    private Timer timer;
    /**
     * Counts down from 60 after a code is sent. It starts at 0, so a submit before any code was
     * sent is rejected as timed out.
     */
    private int seconds;

    public PHoneRegister(Activity activity) {
        this.activity = activity;
    }

    /**
     * Code taken from the send-SMS reply, which the submit path compares against the typed code;
     * it stays null until a send succeeds.
     */
    private String SMSCode;

    /**
     * Builds the layout tree: an outer RelativeLayout fills the window and centers a 350x180 dp
     * vertical panel. The panel holds a title row, the phone row with the send button, the code
     * row and a button row. The tree then becomes the content of a new AlertDialog. The method
     * also creates the database helper that the registration callback uses later.
     */
    public void showPHoneRegister() {
        dbUtil = new DBUtilImpl(activity);
        RelativeLayout            outsideRelativeLayout = new RelativeLayout(activity);
        // The id gives the CENTER_IN_PARENT rule below a nonzero subject; this boolean rule only
        // checks that its value is nonzero.
        outsideRelativeLayout.setId(101);
        RelativeLayout.LayoutParams outsideLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout                  insideRelativeLayout   = new LinearLayout(activity);
        RelativeLayout.LayoutParams   insideParams           = new RelativeLayout.LayoutParams(dip2px(350), dip2px(180));
        insideRelativeLayout.setOrientation(LinearLayout.VERTICAL);
        // The panel background comes from assets through getLogoDrawable; if the image cannot be
        // opened, the drawable wraps a null bitmap.
        insideRelativeLayout.setBackgroundDrawable(getLogoDrawable("login_new.png"));
        insideParams.addRule(RelativeLayout.CENTER_IN_PARENT, outsideRelativeLayout.getId());
        insideRelativeLayout.setPadding(dip2px(20), dip2px(10), dip2px(20), dip2px(20));
        LinearLayout oneRelativeLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams     oneLayoutParams         = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(40));
        oneRelativeLayout.setOrientation(LinearLayout.HORIZONTAL);
        oneRelativeLayout.setGravity(Gravity.CENTER_VERTICAL);
        ImageView logoImage = new ImageView(activity);
        logoImage.setBackgroundDrawable(getLogoDrawable("logo.png"));
        LinearLayout.LayoutParams    logoImageParams = new LinearLayout.LayoutParams(dip2px(100), dip2px(36));
        // A 1 dp wide, 18 dp tall grey view that divides the logo from the title text.
        View logoTextxian = new View(activity);
        LinearLayout.LayoutParams logoTextxianParams = new LinearLayout.LayoutParams(dip2px(1), dip2px(18));
        logoTextxian.setBackgroundColor(Color.parseColor("#CDCDCD"));
        logoTextxianParams.setMargins(dip2px(5), dip2px(0), dip2px(5), dip2px(0));
        TextView                      logoText   = new TextView(activity);
        LinearLayout.LayoutParams     logoTextParams   = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        logoText.setText("手机注册");
        logoText.setTextColor(Color.WHITE);
        logoText.setTextSize(17);
        oneRelativeLayout.addView(logoImage, logoImageParams);
        oneRelativeLayout.addView(logoTextxian,logoTextxianParams);
         oneRelativeLayout.addView(logoText,logoTextParams);

        // The phone row: label at the left, the edit to the right of it, and the send button
        // pinned to the right edge.
        twoLinearLayout = new LinearLayout(activity); //id=201
        twoLinearLayout.setId(201);
        LinearLayout.LayoutParams twoLinearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(30));
        twoLinearLayoutParams.setMargins(dip2px(5), dip2px(10), dip2px(5), dip2px(1));
        RelativeLayout twoRelativeLayout = new RelativeLayout(activity); //id= 202
        twoRelativeLayout.setId(202);
        RelativeLayout.LayoutParams twoLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(30));
        twoRelativeLayout.setBackgroundColor(Color.WHITE);
        twoLinearLayout.addView(twoRelativeLayout, twoLayoutParams);
        TextView accountText = new TextView(activity);//用户账号  id= 203
        accountText.setId(203);
        accountText.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams  userTextParams   = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        accountText.setText("手机号：");
        userTextParams.leftMargin = dip2px(5);
        accountText.setTextSize(13);
        userTextParams.addRule(RelativeLayout.CENTER_VERTICAL, twoRelativeLayout.getId());
        phoneEdit = new EditText(activity);
        phoneEdit.setTextColor(Color.BLACK);
        phoneEdit.setTextSize(13);
        phoneEdit.setHint("请输入手机号");
        phoneEdit.setGravity(Gravity.CENTER_VERTICAL);
        phoneEdit.setPadding(dip2px(3), dip2px(7), dip2px(0), dip2px(0));
        // Caps the phone field at 12 characters; the format itself is only checked by
        // ValidateUtilImpl.matchPhone at click time.
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        phoneEdit.setSelection(phoneEdit.getText().length());
        phoneEdit.setHintTextColor(Color.parseColor("#D1D1D1"));
        phoneEdit.setSingleLine(true);
        phoneEdit.setBackgroundDrawable(null);
        RelativeLayout.LayoutParams phoneEditParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // RIGHT_OF needs the label's id, which is why the label got setId(203) above.
        phoneEditParams.addRule(RelativeLayout.RIGHT_OF, accountText.getId());
        userTextParams.addRule(RelativeLayout.CENTER_VERTICAL, twoRelativeLayout.getId());
        sendBtn = new Button(activity);
        // Ids 106, 111 and 113 are the cases the shared clickListener switches on, so changing one
        // here means changing the matching case.
        sendBtn.setId(106);
        sendBtn.setText("发送验证码");
        sendBtn.setBackgroundDrawable(getLogoDrawable("yanzinput.png"));
        sendBtn.setTextColor(Color.parseColor("#ec811a"));
        sendBtn.setTextSize(12);
        sendBtn.setOnClickListener(clickListener);
        RelativeLayout.LayoutParams  sendBtnParams    = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sendBtn.setPadding(dip2px(8), dip2px(2), dip2px(8), dip2px(2));
        sendBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, twoRelativeLayout.getId());
        twoRelativeLayout.addView(accountText, userTextParams);
        twoRelativeLayout.addView(phoneEdit, phoneEditParams);
        twoRelativeLayout.addView(sendBtn, sendBtnParams);
        LinearLayout threeLinearLayout = new LinearLayout(activity); //id = 301
        threeLinearLayout.setId(301);
        LinearLayout.LayoutParams threeLinearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(30));
        threeLinearLayoutParams.setMargins(dip2px(5), dip2px(0), dip2px(5), dip2px(0));
        RelativeLayout threeRelativeLayout = new RelativeLayout(activity); //id=302
        threeRelativeLayout.setId(302);
        RelativeLayout.LayoutParams threeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(30));
        threeRelativeLayout.setBackgroundColor(Color.WHITE);
        threeLinearLayout.addView(threeRelativeLayout, threeLayoutParams);
        TextView codeTipText = new TextView(activity);  //验证码提示 id=303
        codeTipText.setId(303);
        codeTipText.setTextSize(13);
        codeTipText.setTextColor(Color.BLACK);
        codeTipText.setEnabled(false);
        codeTipText.setText("验证码：");
        codeTipText.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams codeTipParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        codeTipParams.leftMargin = dip2px(5);
        codeTipParams.addRule(RelativeLayout.CENTER_VERTICAL, threeRelativeLayout.getId());
        codeEdit = new EditText(activity);
        codeEdit.setTextColor(Color.BLACK);
        codeEdit.setTextSize(13);
        codeEdit.setHint("请输入验证码");
        codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        codeEdit.setHintTextColor(Color.parseColor("#D1D1D1"));
        codeEdit.setPadding(dip2px(3), dip2px(2), dip2px(0), dip2px(0));
        codeEdit.setSingleLine(true);
        codeEdit.setGravity(Gravity.CENTER_VERTICAL);
        // The password input type masks the typed code.
        codeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        codeEdit.setBackgroundDrawable(null);
        RelativeLayout.LayoutParams codeEditParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        codeEditParams.addRule(RelativeLayout.CENTER_VERTICAL, threeRelativeLayout.getId());
        codeEditParams.addRule(RelativeLayout.RIGHT_OF, codeTipText.getId());
        threeRelativeLayout.addView(codeTipText, codeTipParams);
        threeRelativeLayout.addView(codeEdit, codeEditParams);
        LinearLayout fourLinearLayout = new LinearLayout(activity);
        fourLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams fourLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(30));
        fourLayoutParams.setMargins(dip2px(5), dip2px(10), dip2px(5), dip2px(5));
        Button backBtn = new Button(activity);
        backBtn.setId(111);
        backBtn.setOnClickListener(clickListener);
        backBtn.setText("返回");
        backBtn.setBackgroundColor(Color.parseColor("#ec811a"));
        backBtn.setTextColor(Color.WHITE);
        backBtn.setTextSize(13);
        // Width 0 with weight 1 on both buttons splits the row evenly between them.
        LinearLayout.LayoutParams backBtnParams = new LinearLayout.LayoutParams(dip2px(0), ViewGroup.LayoutParams.MATCH_PARENT);
        backBtnParams.weight = 1;
        backBtn.setPadding(dip2px(0), dip2px(4), dip2px(0), dip2px(4));
        Button registerBtn = new Button(activity);
        registerBtn.setId(113);
        registerBtn.setOnClickListener(clickListener);
        registerBtn.setText("完成注册");
        registerBtn.setBackgroundColor(Color.parseColor("#ec811a"));
        registerBtn.setTextColor(Color.WHITE);
        registerBtn.setTextSize(13);
        LinearLayout.LayoutParams registerBtnParams = new LinearLayout.LayoutParams(dip2px(0), ViewGroup.LayoutParams.MATCH_PARENT);
        registerBtn.setPadding(dip2px(0), dip2px(4), dip2px(0), dip2px(4));
        registerBtnParams.rightMargin = dip2px(5);
        registerBtnParams.weight = 1;
        // The register button is added first, so it sits on the left and back sits on the right;
        // its rightMargin keeps the two apart.
        fourLinearLayout.addView(registerBtn, registerBtnParams);
        fourLinearLayout.addView(backBtn, backBtnParams);
        insideRelativeLayout.addView(oneRelativeLayout, oneLayoutParams);
        insideRelativeLayout.addView(twoLinearLayout, twoLinearLayoutParams);
        insideRelativeLayout.addView(threeLinearLayout, threeLinearLayoutParams);
        insideRelativeLayout.addView(fourLinearLayout, fourLayoutParams);
        outsideRelativeLayout.addView(insideRelativeLayout, insideParams);
        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own content when it is first shown; setting the content afterwards replaces it. The
        // window is then stretched to full screen so the outer layout can center the panel.
        dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(outsideRelativeLayout, outsideLayoutParams);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }

    AlertDialog    dialog;
    LinearLayout twoLinearLayout;

    /**
     * The dialog is assigned only in showPHoneRegister, so calling this earlier throws a
     * NullPointerException.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Receives the countdown from the Timer thread. A no-argument Handler binds to the looper of
     * the thread that constructs this object, so the button changes run there rather than on the
     * Timer thread. msg.what carries the remaining seconds: 0 re-enables the button, turns it
     * green, shows a retry label and cancels the timer; any other value, e.g. 42, becomes the
     * label "42秒后再次获取".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                sendBtn.setEnabled(true);
                sendBtn.setBackgroundColor(Color.parseColor("#44b649"));
                sendBtn.setText("重新获取");
                timer.cancel();
            } else {
                sendBtn.setText(msg.what + "秒后再次获取");
            }
        }
    };
    /**
     * Assigned in showPHoneRegister and used by the registration success callback to store the new
     * user locally.
     */
    private DBUtilImpl dbUtil;
    /**
     * One listener for the three buttons, dispatched on view id: 113 submits registration, 111
     * goes back to the login dialog, 106 requests an SMS code.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case 113: {
                    String phone = phoneEdit.getText().toString();
                    if (ValidateUtilImpl.isEmpty(phone)) {
                        Toast.makeText(activity, "请填写手机号码!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!ValidateUtilImpl.matchPhone(phone)) {
                        Toast.makeText(activity, "请填写正确的手机号码!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String code = codeEdit.getText().toString();
                    if (ValidateUtilImpl.isEmpty(code)) {
                        Toast.makeText(activity, "请填验证码!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A value at or below zero means either no code was requested yet (initial 0)
                    // or the 60-second window ran out (the count ends at -1), so the code is
                    // treated as expired before it is compared.
                    if (seconds <= 0) {
                        Toast.makeText(activity, "验证码已超时,请重新发送!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // equals is called on the typed text, so a null SMSCode fails the match
                    // instead of throwing.
                    if (!code.equals(SMSCode)) {
                        Toast.makeText(activity, "验证码校验失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final ProgressDialog progressDialog = ProgressDialog.show(activity, "提示", "正在与服务器通信...");
                    // The phone number is passed as both the first and the third argument, with an
                    // empty string as the second.
                    UserHttpBiz.UserReg(phone, "", phone, new RENVONO_HttpDataCallBack() {
                        @Override
                        public void HttpSuccess(String _result) {
                            progressDialog.cancel();
                            // A '|' after the first character marks a success reply of
                            // pipe-separated fields. This branch reads fields 0 to 3, so the reply
                            // must carry at least four, and field 0 must parse as a long.
                            if (_result.indexOf('|') > 0) {
                                String loginDate = String.valueOf(System.currentTimeMillis());
                                String[] ReturnInfo = _result.split("\\|");
                                // Fields are passed in the order 0, 1, 3, 2, with the current time
                                // in milliseconds as the login date; field 1 is also copied to
                                // Mobile.
                                RENVONO_SDKInstace.uEntity = new UserInfoEntity(
                                        Long.valueOf(ReturnInfo[0]), ReturnInfo[1], ReturnInfo[3], ReturnInfo[2], loginDate, true
                                );
                                RENVONO_SDKInstace.uEntity.Mobile = ReturnInfo[1];
                                // Inserts the user into the local database only when no stored
                                // record matches field 1, so registering the same name again adds
                                // no second row.
                                if (!dbUtil.CheckUserInfoForName(ReturnInfo[1])) {
                                    dbUtil.InsertUser(RENVONO_SDKInstace.uEntity);
                                }
                                // When a global callback is set, it receives field 0 as a long and
                                // field 2. Afterwards the registration flow is closed, this dialog
                                // is dismissed and the floating panel is created on the SDK
                                // context.
                                if (UserRegLoginControl.callBack != null)
                                    UserRegLoginControl.callBack.Success(Long.valueOf(ReturnInfo[0]), ReturnInfo[2]);
                                UserRegLoginControl.Close();
                                dismiss();
                                FloatingPanel.singleton().createFloatView(RENVONO_SDKInstace.Context);
                            } else {
                                // A reply without a separator is read as a number, defaulting to
                                // -1 when it does not parse. 0 is reported as an already
                                // registered phone; every other value is reported as incomplete
                                // information.
                                int SDKResult = ParseInt.ConvertInt(_result, -1);
                                CommonControl.MsgBoxShow("注册失败", SDKResult == 0 ? "原因：该手机号已注册!" : "原因：注册信息不完整!", activity);
                            }
                        }

                        @Override
                        public void HttpFail(int ErrCode) {
                            progressDialog.cancel();
                            // Transport errors go to CommonControl.ServerTranError; unlike the SMS
                            // path, this path passes no failure to the global callback.
                            CommonControl.ServerTranError(ErrCode, activity, false);
                        }
                    });
                }
                break;
                // Shows the login dialog before this one is dismissed.
                case 111: {
                    UserLogin user = new UserLogin(activity);
                    user.showUserLogin();
                    dismiss();
                }
                break;
                case 106: {
                    String phone = phoneEdit.getText().toString();
                    if (ValidateUtilImpl.isEmpty(phone)) {
                        Toast.makeText(activity, "请填写手机号码!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!ValidateUtilImpl.matchPhone(phone)) {
                        Toast.makeText(activity, "请填写正确的手机号码!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final ProgressDialog progressDialog = ProgressDialog.show(activity, "提示", "验证码发送中..");
                    SDKHttpBiz.SendSMS(phone, "", 1, new RENVONO_HttpDataCallBack() {
                        @Override
                        public void HttpSuccess(String _result) {
                            progressDialog.cancel();
                            // A reply without '|' only closes the progress dialog and leaves the
                            // button unchanged.
                            if (_result.indexOf('|') > 0) {
                                // Limit -1 keeps trailing empty fields, so "1|" still yields two
                                // elements and ReturnInfo[1] is an empty string rather than out of
                                // range.
                                String[] ReturnInfo = _result.split("\\|", -1);
                                // "1" in field 0 means field 1 holds the code; any other value
                                // puts field 1 into the error message.
                                if (ReturnInfo[0].equals("1")) {
                                    SMSCode = ReturnInfo[1];
                                    sendBtn.setEnabled(false);
                                    sendBtn.setBackgroundColor(Color.parseColor("#c0c0c0"));
                                    // The count is reset to 60 before scheduling. With a zero
                                    // delay, the first tick posts 60 at once and then one lower
                                    // value each second, so the button reaches 0 and re-enables
                                    // about 60 seconds later.
                                    seconds = 60;
                                    timer = new Timer();
                                    // 每秒倒计时一次，由 handler 更新按钮
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            // Post-decrement sends the current value and then
                                            // lowers it, so the last message is 0 and seconds ends
                                            // at -1, which the submit path treats as expired.
                                            handler.sendEmptyMessage(seconds--);
                                        }
                                    }, 0, 1000);
                                } else {
                                    CommonControl.MsgBoxShow("发送失败", "原因：" + ReturnInfo[1], activity);
                                }
                            }
                        }

                        @Override
                        public void HttpFail(int ErrCode) {
                            progressDialog.cancel();
                            CommonControl.ServerTranError(ErrCode, activity, false);
                            // Besides the error box, a failed send reports "9999" to the global
                            // callback when one is set.
                            if (UserRegLoginControl.callBack != null) {
                                UserRegLoginControl.callBack.Fail("9999");
                            }
                        }
                    });
                }
                break;
            }
        }
    };

    /**
     * Converts dp to pixels with the display density, adding 0.5 before the int cast to round to
     * the nearest value. At density 1.5, 1 dp gives 1.5 + 0.5 = 2 and 20 dp gives 30.5, which
     * becomes 30.
     */
    private int dip2px(float dipValue) {
        float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Loads an image from assets under "SQNETSDK/Images/". The stream is closed in finally whether
     * or not decoding succeeded. An open failure is printed and leaves the bitmap null, so the
     * returned drawable then holds no bitmap.
     */
    protected BitmapDrawable getLogoDrawable(String logoName) {
        AssetManager am = activity.getAssets(); //获得资产管理器
        InputStream is = null;
        Bitmap bm = null;
        try {
            is = am.open("SQNETSDK/Images/" + logoName); //通过管理器打开文件并读取
            bm = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new BitmapDrawable(bm);
    }
}
