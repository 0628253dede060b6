/*
 * Builds the bank-card payment screen in code: an amount field in yuan, a collapsible summary row
 * with user name and product amount, bank-support and hint texts, and a next button. The amount
 * field's watcher keeps the value between MIN_MARK and MAX_MARK and rewrites the product text as
 * amount × MIN_MARK × 10 followed by pEntity.MName. The next button writes the amount into the
 * shared PayActionControl.pEntity and submits it through UserHttpBiz.UserPayAction. If the server
 * returns a usable order number, the button opens YiBaoPayActivity with a callback that calls
 * GetPayOrderResult. The view reads pEntity throughout, so it must be set before onCreateView
 * runs.
 */
package com.renvono.view.payment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sq.biz.control.CommonControl;
import com.sq.biz.control.PayActionControl;
import com.sq.biz.http.UserHttpBiz;
import com.sq.callback.RENVONO_HttpDataCallBack;
import com.sq.callback.SQ_AliPayCallBack;
import com.sq.core.ParseInt;
import com.sq.core.RENVONO_SDKInstace;
import com.sq.entity.RENVONO_PayOrderModel;
import com.sq.view.base.PayBaseFragment;

public class BankCardFragment extends PayBaseFragment{

	LinearLayout backCardLayout;

	RelativeLayout bankLayout;
	RelativeLayout cardRelativeLayout;

	RelativeLayout moneyRelativeLayout;

	private FragmentManager manager ;
	private FragmentTransaction transaction ;

	TextView moneyText;
	EditText moneyEdit;

	TextView supportTextView;
	EditText edit;
	Button nextBtn;

	public String cardNum;
	public String getCardNum() {
		return cardNum;
	}
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	TextView productName;
	/**
	 * True means the next tap on the expand icon shows the user and product rows and switches to
	 * the collapse icon; false means the tap hides them again.
	 */
	public boolean flag = true;

	/**
	 * MIN_MARK multiplies every product amount, so at 1 the product amount is ten times the yuan
	 * amount; MAX_MARK is the largest amount the watcher lets stand.
	 */
	protected static final int MIN_MARK=1;
	protected static final int MAX_MARK=50000;


	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

		// Clears the order number from an earlier attempt; a new one is stored only after the
		// server accepts the submission in the next-button handler.
		if(PayActionControl.pEntity!=null){
			PayActionControl.pEntity.OrderNo =null;
		}
		backCardLayout = new LinearLayout(getActivity());
		// Fixed ids let RelativeLayout rules such as BELOW and RIGHT_OF refer to these views.
		backCardLayout.setId(1200);

		bankLayout = new RelativeLayout(getActivity());
		bankLayout.setId(1207);

		RelativeLayout.LayoutParams bankParams =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// Tapping outside the field refreshes the product text from the typed amount, e.g. 30
		// becomes "300" followed by MName.
		bankLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 当点击输入框以外的UI上的值修改
				productName.setText(Integer.parseInt(moneyEdit.getText()+"")*MIN_MARK*10+PayActionControl.pEntity.MName);

			}
		});

		moneyRelativeLayout = new RelativeLayout(getActivity());
		moneyRelativeLayout.setId(1201);
		moneyRelativeLayout.setPadding(dip2px(5), dip2px(10), dip2px(0), dip2px(10));
		moneyRelativeLayout.setBackgroundDrawable(getLogoDrawable("zhifu_content_bg.png"));
		RelativeLayout.LayoutParams moneyLayoutParams =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		moneyLayoutParams.setMargins(dip2px(20), dip2px(10), dip2px(20), dip2px(20));

		RelativeLayout moneyLayout = new RelativeLayout(getActivity());
		moneyLayout.setId(1105);
		RelativeLayout.LayoutParams moneyRelativeLayoutParams =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		// 在输入框的地方添加一个单位编辑框
		moneyEdit =new EditText(getActivity());
		moneyEdit.setId(1106);
		moneyEdit.setText(PayActionControl.pEntity.Money+"");
		moneyEdit.setTextSize(getFontSize(100));
		moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER);  
		//设置最大长度为6
		moneyEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		moneyEdit.setTextColor(Color.parseColor("#f0831a"));
		moneyEdit.setPadding(dip2px(0), dip2px(5), dip2px(0), dip2px(5));
		
		// 设置editText 居中
		moneyEdit.setGravity(Gravity.CENTER);
		// 为输入框添加观察者
		moneyEdit.addTextChangedListener(new TextWatcher() {			
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// start is where the change begins. Edits from the second character on take this
				// branch. An edit at position 0 takes the else branch, and that includes the full
				// replacement made by setText.
				if (start >= 1) {
					// 当用户多次输入时将字符串转化为数字
					int num = Integer.parseInt(s.toString());

					if (num > MAX_MARK) {// 当编辑框中值大于最大值时
						// E.g. typing 60000 sets the field to 50000 and the product text to 500000
						// plus MName. The setText call re-enters this watcher with start 0, where
						// the value is in range, so nothing more changes.
						s = String.valueOf(MAX_MARK);
						moneyEdit.setText(s);
						productName.setText(new StringBuilder(String.valueOf(MAX_MARK*MIN_MARK*10)+PayActionControl.pEntity.MName));
					} else if (num >= MIN_MARK) {// 当编辑框中值在最小值与最大值之间时，商品的显示做出反应
						productName.setText(new StringBuilder(String.valueOf(num*MIN_MARK*10)+PayActionControl.pEntity.MName));
					} else if (num < MIN_MARK) {// 当编辑框中值低于输入框是取为1
						moneyEdit.setText(String.valueOf(MIN_MARK));
						productName.setText(new StringBuilder(String.valueOf(MIN_MARK*10+PayActionControl.pEntity.MName)));
					}

				}else{
					if(moneyEdit != null && !moneyEdit.equals("")){
					int money=0;
					try {
						// Text that fails to parse, including an empty field after deleting
						// everything, counts as 0. It then falls into the below-minimum case,
						// which shows a toast and resets the field to 1.
						money = Integer.parseInt(s.toString());
					} catch (NumberFormatException e) {
						money=0;
					}
					
					if(money > MAX_MARK){
						Toast.makeText(getActivity(), "充值不能超过"+MAX_MARK, Toast.LENGTH_SHORT).show();
						moneyEdit.setText(String.valueOf(MAX_MARK));
						productName.setText(Integer.parseInt(moneyEdit.getText()+"")*MIN_MARK*10+PayActionControl.pEntity.MName);
					}
					
					if(money < MIN_MARK){
						Toast.makeText(getActivity(), "充值不能小于1", Toast.LENGTH_SHORT).show();
						moneyEdit.setText(String.valueOf(MIN_MARK));
						productName.setText(Integer.parseInt(moneyEdit.getText()+"")*MIN_MARK*10+PayActionControl.pEntity.MName);
					}
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		
		RelativeLayout.LayoutParams moneyEditParams;
		// When PayCenter.YN_input is false the amount is fixed. TYPE_NULL turns off keyboard
		// input, and the field drops its input background and fixed width.
		if(!PayCenter.YN_input){//不能输入
			moneyEdit.setInputType(InputType.TYPE_NULL);
			moneyEdit.setBackgroundDrawable(null);
			moneyEditParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		}else{
			moneyEdit.setBackgroundDrawable(getLogoDrawable("pay_input.png"));
			moneyEditParams=new RelativeLayout.LayoutParams(dip2px(80), LayoutParams.WRAP_CONTENT);
		}
		moneyLayout.addView(moneyEdit, moneyEditParams);

		moneyText =new TextView(getActivity());
		moneyText.setId(1202);
		moneyText.setText(" 元");
		moneyText.setTextSize(getFontSize(100));
		moneyText.setTextColor(Color.parseColor("#f0831a"));
		RelativeLayout.LayoutParams moneytextParams =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		moneytextParams.addRule(RelativeLayout.RIGHT_OF,moneyEdit.getId());
		moneytextParams.addRule(RelativeLayout.CENTER_VERTICAL,moneyRelativeLayout.getId());
		moneyLayout.addView(moneyText, moneytextParams);

		final RelativeLayout userRelativeLayout = new RelativeLayout(getActivity());
		userRelativeLayout.setId(1756);
		RelativeLayout.LayoutParams userParams =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		userParams.addRule(RelativeLayout.BELOW,moneyLayout.getId());
		moneyRelativeLayout.addView(userRelativeLayout, userParams);

		final TextView userText = new TextView(getActivity());
		userText.setId(1757);
		userText.setTextColor(Color.WHITE);
		userText.setText("用户：");
		userText.setTextSize(getFontSize(110));
		RelativeLayout.LayoutParams userTextParams =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		userRelativeLayout.addView(userText, userTextParams);
		userTextParams.setMargins(0, dip2px(10), 0, 0);

		final TextView userName = new TextView(getActivity());
		userName.setId(1758);
		userName.setText(RENVONO_SDKInstace.uEntity.UserName);
		userName.setTextColor(Color.WHITE);
		userName.setTextSize(getFontSize(110));
		RelativeLayout.LayoutParams userNameParams =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		userNameParams.addRule(RelativeLayout.RIGHT_OF,userText.getId());
		userRelativeLayout.addView(userName, userNameParams);
		userNameParams.setMargins(0, dip2px(10), dip2px(10), 0);

		final TextView productText = new TextView(getActivity());
		productText.setId(1759);
		productText.setText("商品：");
		productText.setTextColor(Color.WHITE);
		productText.setTextSize(getFontSize(110));
		RelativeLayout.LayoutParams productTextParams =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		productTextParams.addRule(RelativeLayout.RIGHT_OF,userName.getId());
		userRelativeLayout.addView(productText, productTextParams);
		productTextParams.setMargins(0, dip2px(10), 0, 0);

		productName = new TextView(getActivity());
		productName.setId(1760);
		// The first product text comes from the stored PMoney, not from the amount field, so it
		// matches the field only while PMoney is ten times Money.
		productName.setText(PayActionControl.pEntity.PMoney + PayActionControl.pEntity.MName);
		productName.setTextColor(Color.WHITE);
		productName.setTextSize(getFontSize(110));
		RelativeLayout.LayoutParams productNameParams =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		productNameParams.addRule(RelativeLayout.RIGHT_OF,productText.getId());
		productNameParams.setMargins(0, dip2px(10), 0, 0);
		userRelativeLayout.addView(productName, productNameParams);

		// 展开收起按钮
		final ImageView image1 = new ImageView(getActivity());
		image1.setId(1303);
		image1.setBackgroundDrawable(getLogoDrawable("expand.png"));
		// Icon sizes scale with the screen width: getScreenWidth() is divided by 80, or by 60 for
		// the guarantee icon, then passed through dip2px.
		RelativeLayout.LayoutParams imageParams1 = new RelativeLayout.LayoutParams(dip2px(getScreenWidth() / 80),
			dip2px(getScreenWidth() / 80));
		imageParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, moneyRelativeLayout.getId());
		imageParams1.topMargin = dip2px(25);

		// 添加保障
		ImageView image2 = new ImageView(getActivity());
		image2.setId(1304);
		image2.setPadding(0, dip2px(10), 0, 0);

		image2.setBackgroundDrawable(getLogoDrawable("baozhang.png"));
		RelativeLayout.LayoutParams imageParams2 = new RelativeLayout.LayoutParams(dip2px(getScreenWidth() / 60),
			dip2px(getScreenWidth() / 60));
		imageParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyRelativeLayout.getId());
		imageParams2.addRule(RelativeLayout.CENTER_VERTICAL, moneyRelativeLayout.getId());
		imageParams2.rightMargin = dip2px(10);
		image1.setOnClickListener(new OnClickListener() {
			// 根据标记切换用户和商品信息的展开与收起
			public void onClick(View v) {
				if (flag) {
					image1.setBackgroundDrawable(getLogoDrawable("shouqi.png"));
					userRelativeLayout.setVisibility(View.VISIBLE);
					userText.setVisibility(View.VISIBLE);
					userName.setVisibility(View.VISIBLE);
					productText.setVisibility(View.VISIBLE);
					productName.setVisibility(View.VISIBLE);
					flag = false;
				} else {
					image1.setBackgroundDrawable(getLogoDrawable("expand.png"));
					userRelativeLayout.setVisibility(View.GONE);
					userText.setVisibility(View.GONE);
					userName.setVisibility(View.GONE);
					productText.setVisibility(View.GONE);
					productName.setVisibility(View.GONE);
					flag = true;
				}
			}
		});

		supportTextView =new TextView(getActivity());
		supportTextView.setId(1205);
		supportTextView.setText(".支持工、招、建、中、农等主流银行");
		supportTextView.setTextColor(Color.WHITE);
		supportTextView.setTextSize(getFontSize(120));
		RelativeLayout.LayoutParams supportParams =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		supportParams.addRule(RelativeLayout.BELOW,moneyRelativeLayout.getId());
		supportParams.setMargins(dip2px(20), dip2px(0), dip2px(0), dip2px(0));



		// 提示内容
		TextView TishiText = new TextView(getActivity());
		TishiText.setText("点击下一步---一键支付付款---请点击完成确认付款成功");
		TishiText.setTextColor(Color.WHITE);
		TishiText.setTextSize(getFontSize(120));
		RelativeLayout.LayoutParams TishiTextParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		TishiTextParams.addRule(RelativeLayout.BELOW, supportTextView.getId());
		TishiTextParams.setMargins(dip2px(20), dip2px(10), dip2px(0), dip2px(0));



		edit = new EditText(getActivity());
		edit.setId(1108);
		edit.setHint("请输入银行卡卡号");
		edit.setBackgroundDrawable(getLogoDrawable("input_ca_num.png"));
		edit.setTextSize(8);
		edit.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(dip2px(515), dip2px(25));
		editParams.addRule(RelativeLayout.BELOW, supportTextView.getId());
		editParams.setMargins(dip2px(20), dip2px(20), dip2px(10), dip2px(0));
		edit.setPadding(dip2px(10), dip2px(0), dip2px(0), dip2px(0));



		moneyRelativeLayout.addView(moneyLayout, moneyRelativeLayoutParams);
		moneyRelativeLayout.addView(image2, imageParams2);

		nextBtn =new Button(getActivity());
		nextBtn.setText("下一步");
		nextBtn.setTextColor(Color.parseColor("#FFFFFF"));
		nextBtn.setHeight(dip2px(50));
		nextBtn.setTextSize(getFontSize(100));
		nextBtn.setBackgroundDrawable(getLogoDrawable("zhifu_btn.png"));
		// The button's height is a twelfth of the screen height, and it is pinned to the bottom of
		// bankLayout.
		RelativeLayout.LayoutParams nextBtnParams =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,getScreenHeight()/12);
		nextBtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,bankLayout.getId());
		nextBtn.setPadding(0, 0, 0, 0);
		nextBtnParams.setMargins(dip2px(20), dip2px(0), dip2px(20), dip2px(10));

		nextBtn.setOnClickListener(new OnClickListener(){
		
			public void onClick(View v){
				
				RENVONO_PayOrderModel pModel =PayActionControl.pEntity;
				// pModel and PayActionControl.pEntity are the same object, so the type and amounts
				// written here are the values sent below. PayType 2 is the type submitted from
				// this screen.
				pModel.PayType = 2;
				
				// Both amounts come from the field, e.g. 50 yuan gives Money 50 and PMoney 500.
				PayActionControl.pEntity.Money=Integer.parseInt(moneyEdit.getText()+"");
				PayActionControl.pEntity.PMoney = Integer.parseInt(moneyEdit.getText()+"")*MIN_MARK*10;
 				
				UserHttpBiz.UserPayAction(pModel.OutPayNo, pModel.ServerNo, pModel.PayType, pModel.Money
				, pModel.PMoney, new RENVONO_HttpDataCallBack() {

					@Override
					public void HttpSuccess(String _result) {

						// The reply is read as "code|order number or message". The limit -1 keeps
						// trailing empty fields, so index 1 exists whenever a "|" is present.
						String[] ReturnInfo =_result.split("\\|", -1);
						
						// A code that is not a number becomes -1 and is treated as a failure.
						int errNum=ParseInt.ConvertInt(ReturnInfo[0],-1);
						
						// The reply must contain "|" after at least one character; otherwise the
						// generic submission error is shown.
						if(_result.indexOf("|")>0)
						{
							if(errNum >=0)
							{
								String OrderNo=ReturnInfo[1];
								
								// Only an order number longer than three characters is stored and
								// opens the payment page; a shorter one ends without any message.
								if(OrderNo.length()>3)
								{
									PayActionControl.pEntity.OrderNo=OrderNo;
			
									// Set before the activity starts so YiBaoPayActivity can
									// report back. On success it asks for the order result through
									// GetPayOrderResult; a failure does nothing here.
									YiBaoPayActivity.callBack = new SQ_AliPayCallBack(){

										@Override
										public void Success() {
											
											GetPayOrderResult();
										}

										@Override
										public void Fail(String ErrorCode) {
											
										}
										
									};
									
									Intent info =new Intent(RENVONO_SDKInstace.Context,YiBaoPayActivity.class);
									// The activity is started from the SDK's stored Context, which
									// may not be an Activity, so FLAG_ACTIVITY_NEW_TASK is needed.
									info.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									RENVONO_SDKInstace.Context.startActivity(info);
								}
								
							}
							else
							{
								// A negative code shows the text after "|" as the server's
								// message.
								CommonControl.MsgBoxShow("订单提交失败", ReturnInfo[1], getActivity());
							}
							
						}
						else
						{
							CommonControl.MsgBoxShow("订单提交失败", "订单提交出现错误", getActivity());
						}
						
					}

					@Override
					public void HttpFail(int ErrCode) {
						// Transport failures are passed with their error code to
						// CommonControl.ServerTranError.
						CommonControl.ServerTranError(ErrCode,getActivity(),false);
					}
				});
		
			}
		});


		// All sections hang off bankLayout, which fills backCardLayout; backCardLayout is returned
		// as the fragment's root view.
		bankLayout.addView(nextBtn,nextBtnParams);
		bankLayout.addView(moneyRelativeLayout,moneyLayoutParams);
		bankLayout.addView(supportTextView,supportParams);
		bankLayout.addView(TishiText, TishiTextParams);
		backCardLayout.addView(bankLayout,bankParams);


		return backCardLayout;
	}

}
