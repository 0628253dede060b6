/*
 * Builds a payment screen entirely in code, where the user spends the 爱娱乐币 balance held in
 * RENVONO_SDKInstace.uEntity. An amount box is prefilled from the shared PayActionControl.pEntity.
 * Labels show the user name, a product of the amount times ten followed by pEntity.MName, the
 * current balance and the amount to pay. A TextWatcher clamps the amount to 1–100000 and keeps
 * those labels in step. The pay button checks the amount against the balance and writes the
 * amount, the tenfold product value and a pay type into pEntity. It then sends pEntity through
 * PayHttpBiz.CHMoneyPay, and on a success reply lowers the shared balance and notifies
 * PayActionControl.callBack.
 */
package com.renvono.view.payment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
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
import com.sq.biz.http.PayHttpBiz;
import com.sq.callback.RENVONO_HttpDataCallBack;
import com.sq.core.ParseInt;
import com.sq.core.RENVONO_SDKInstace;
import com.sq.view.base.PayBaseFragment;

public class CHMoneyFragment extends PayBaseFragment{ 
	LinearLayout caoHuaPayLayout;//默认页面
	
	RelativeLayout caoHuaLayout;//整个布局
	RelativeLayout moneyRelativeLayout;//充值布局
	TextView moneyText;//充值多少
	EditText moneyEdit;//充值多少的文本框
	TextView productName;//商品名 
	/**
	 * Label for the amount to pay, shared with the watcher, which rewrites it on each accepted or
	 * clamped amount.
	 */
	TextView payMoneyNum;
	
	protected static final int MAX_MARK = 100000;//最大充值金额
	/**
	 * Toggle state for pullDownImg: true means the next click shows the user row and swaps in the
	 * collapse icon; false means it hides the row again.
	 */
	boolean flag = true;
	protected static final int  MIN_MARK = 1;//最小充值金额
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Root returned by onCreateView; it holds only caoHuaLayout, which holds the money block,
		// the info column and the pay button.
		caoHuaPayLayout=new LinearLayout(getActivity());
		caoHuaPayLayout.setId(1400);
		caoHuaLayout=new RelativeLayout(getActivity());
		caoHuaLayout.setId(1407);
		RelativeLayout.LayoutParams caoHuaParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// 点击布局时按输入金额刷新商品名
		caoHuaLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Recomputes the product label from the box, e.g. an amount of 30 gives "300"
				// followed by MName.
				productName.setText(Integer.parseInt(moneyEdit.getText()+"")*10+PayActionControl.pEntity.MName);
			}
		});
		moneyRelativeLayout=new RelativeLayout(getActivity());
		moneyRelativeLayout.setId(1401);
		moneyRelativeLayout.setPadding(dip2px(5),dip2px(10),dip2px(0),dip2px(10));
		moneyRelativeLayout.setBackgroundDrawable(getLogoDrawable("zhifu_content_bg.png"));
		RelativeLayout.LayoutParams moneyLayoutParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		moneyLayoutParams.setMargins(dip2px(20), dip2px(10), dip2px(10), dip2px(20));//状况条距离下边20
		
		RelativeLayout moneyLayout=new RelativeLayout(getActivity());
		moneyLayout.setId(1105);
		RelativeLayout.LayoutParams moneyRelativeLayoutParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		moneyEdit=new EditText(getActivity());
		moneyEdit.setId(1106);
		// The box is filled before the watcher is attached, because the watcher writes to
		// productName and payMoneyNum, which are only created further down.
		moneyEdit.setText(PayActionControl.pEntity.Money+"");
		moneyEdit.setTextSize(getFontSize(100));
		moneyEdit.setTextColor(Color.parseColor("#f0831a"));
		moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		moneyEdit.setGravity(Gravity.CENTER);
		moneyEdit.setPadding(dip2px(0),dip2px(5),dip2px(0),dip2px(5));

        
		// Keeps the amount between MIN_MARK (1) and MAX_MARK (100000). Calling setText from inside
		// onTextChanged runs this watcher again with the new text.
		moneyEdit.addTextChangedListener(new TextWatcher() {
               @Override  
               public void onTextChanged(CharSequence s, int start, int before, int count) {
                   // 设置数值范围  
            	   if(start>= MIN_MARK){
            		   int num=Integer.parseInt(s.toString());
	            	   // Example: text "200000" puts "100000" in the box, "1000000" plus MName in
	            	   // the product and "100000点" in the amount label. The re-entered call starts
	            	   // at 0, so it takes the else branch, where 100000 passes both checks and
	            	   // changes nothing.
	            	   if( num> MAX_MARK){  
	            	       String msg = String.valueOf(MAX_MARK);  
	            	       moneyEdit.setText(msg);  
	            	       productName.setText((MAX_MARK*10) + PayActionControl.pEntity.MName);
	            	       payMoneyNum.setText(MAX_MARK+"点");
		               }  else if (num>=MIN_MARK){
		            	   // Reads the box rather than s, but both hold the same text here; e.g.
		            	   // 50 gives "500" plus MName and "50点".
		            	   productName.setText((Integer.parseInt(moneyEdit.getText()+"")*10) + PayActionControl.pEntity.MName);
		               	   payMoneyNum.setText(Integer.parseInt(moneyEdit.getText()+"")+"点");
		               }else if(num<MIN_MARK){
		            	   moneyEdit.setText(String.valueOf(MIN_MARK));
		            	   productName.setText((MIN_MARK*10)+PayActionControl.pEntity.MName);
	               	       payMoneyNum.setText(MIN_MARK+"点");
		               }
            	   }else if(s!=null&&!s.equals("")){
            		   // markVal starts at 0, so text that does not parse as an int, such as more
            		   // than ten digits, falls through to the below-minimum reset. This path
            		   // changes the labels only when it resets the value.
            		   int markVal=0;
                   	try {
                   		markVal = Integer.parseInt(s.toString());
                   	} catch (NumberFormatException e) {

                   	}
	               	if(markVal > MAX_MARK){
	               		// The toast is shown first; the setText that follows re-enters the watcher
	               		// with "100000", which passes both checks.
	               		Toast.makeText(getActivity(), "充值不能超过"+MAX_MARK, Toast.LENGTH_SHORT).show();
	               	   	moneyEdit.setText(String.valueOf(MAX_MARK));
	               	   	productName.setText((Integer.parseInt(moneyEdit.getText()+"")*10) + PayActionControl.pEntity.MName);
	               	   	payMoneyNum.setText(Integer.parseInt(moneyEdit.getText()+"")+"点");
	               	}
	               	// Resets the box to "1", the product to 10 and the amount to "1点".
	               	if(markVal < MIN_MARK){
	               		Toast.makeText(getActivity(), "充值不能小于1", Toast.LENGTH_SHORT).show();
	               		moneyEdit.setText(String.valueOf(MIN_MARK));
	               		productName.setText((Integer.parseInt(moneyEdit.getText()+"")*10)+PayActionControl.pEntity.MName);
	               	    payMoneyNum.setText(Integer.parseInt(moneyEdit.getText()+"")+"点");
	               	}
            	   }
               }  
               @Override  
               public void beforeTextChanged(CharSequence s,int start ,int count, int after){
             
               } 
               @Override  
               public void afterTextChanged(Editable s) {  

               }  
           });
		RelativeLayout.LayoutParams moneyEditParams;
		// When PayCenter.YN_input is false, TYPE_NULL disables keyboard entry and the box is drawn
		// without a background, so the amount stays the prefilled pEntity.Money. Otherwise the box
		// is 80dp wide with an input background.
		if(!PayCenter.YN_input){
			moneyEdit.setInputType(InputType.TYPE_NULL);
			moneyEdit.setBackgroundDrawable(null);
			moneyEditParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}else{
			moneyEdit.setBackgroundDrawable(getLogoDrawable("pay_input.png"));
			moneyEditParams=new RelativeLayout.LayoutParams(dip2px(80), LayoutParams.WRAP_CONTENT);
		}
		moneyLayout.addView(moneyEdit,moneyEditParams);

		

		moneyText=new TextView(getActivity());
		moneyText.setId(1402);
		moneyText.setText(" 元");
		moneyText.setTextSize(getFontSize(100));
		moneyText.setTextColor(Color.parseColor("#f0831a"));
		RelativeLayout.LayoutParams moneytextParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		moneytextParams.addRule(RelativeLayout.RIGHT_OF, moneyEdit.getId());
		// Places the " 元" unit label directly right of the amount box.
		moneytextParams.addRule(RelativeLayout.CENTER_VERTICAL, moneyRelativeLayout.getId());
		moneyLayout.addView(moneyText, moneytextParams);
		
		// Final because the pullDownImg listener shows and hides it; it is placed below
		// moneyLayout through that view's id 1105, so the ids set here are what the RelativeLayout
		// rules resolve.
		final RelativeLayout userRelativeLayout=new RelativeLayout(getActivity());
		userRelativeLayout.setId(1756);
		RelativeLayout.LayoutParams userParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		userParams.addRule(RelativeLayout.BELOW, moneyLayout.getId());
		moneyRelativeLayout.addView(userRelativeLayout,userParams);
		
		TextView userText=new TextView(getActivity());
		userText.setId(1757);
		userText.setTextColor(Color.WHITE);
		userText.setTextSize(getFontSize(110));
		userText.setText("用户：");
		RelativeLayout.LayoutParams userTextParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		userRelativeLayout.addView(userText,userTextParams);
		userTextParams.setMargins(0,dip2px(10), 0, 0);
		
		TextView userName=new TextView(getActivity());
		userName.setId(1758);
		userName.setText(RENVONO_SDKInstace.uEntity.UserName);
		userName.setTextColor(Color.WHITE);
		userName.setTextSize(getFontSize(110));
		RelativeLayout.LayoutParams userNameParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		userNameParams.addRule(RelativeLayout.RIGHT_OF, userText.getId());
		userRelativeLayout.addView(userName, userNameParams);
		userNameParams.setMargins(0, dip2px(10), dip2px(10), 0);
		
		TextView productText=new TextView(getActivity());
		productText.setId(1759);
		productText.setText("商品：");
		productText.setTextColor(Color.WHITE);
		productText.setTextSize(getFontSize(110));
		RelativeLayout.LayoutParams productTextParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		productTextParams.addRule(RelativeLayout.RIGHT_OF, userName.getId());
		userRelativeLayout.addView(productText,productTextParams);
		productTextParams.setMargins(0,dip2px(10), 0, 0);
		
		productName= new TextView(getActivity());
		productName.setId(1760);
		// Initial product label from the prefilled amount, using the same amount × 10 + MName form
		// as the watcher.
		productName.setText((Integer.parseInt(moneyEdit.getText()+"")*10)+PayActionControl.pEntity.MName);
		productName.setTextColor(Color.WHITE);
		productName.setTextSize(getFontSize(110));
		RelativeLayout.LayoutParams productNameParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		productNameParams.addRule(RelativeLayout.RIGHT_OF, productText.getId());
		productNameParams.setMargins(0, dip2px(10), 0, 0);
		userRelativeLayout.addView(productName, productNameParams);
	
		final ImageView pullDownImg=new ImageView(getActivity());
		pullDownImg.setId(1403);
		pullDownImg.setBackgroundDrawable(getLogoDrawable("expand.png"));
		// Square icon whose side is the screen width divided by 80, then passed through dip2px.
		RelativeLayout.LayoutParams pullDownImgParams=new RelativeLayout.LayoutParams(dip2px(getScreenWidth()/80), dip2px(getScreenWidth()/80));
		pullDownImgParams.addRule(RelativeLayout.CENTER_HORIZONTAL, moneyRelativeLayout.getId());
		pullDownImgParams.topMargin=dip2px(25);
		pullDownImg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The first click finds flag true, so it shows the user row with the collapse
				// icon; each later click flips between the two states.
				if(flag){
					pullDownImg.setBackgroundDrawable(getLogoDrawable("shouqi.png"));
					userRelativeLayout.setVisibility(View.VISIBLE);
					flag=false;
				}else{
					pullDownImg.setBackgroundDrawable(getLogoDrawable("expand.png"));
					userRelativeLayout.setVisibility(View.GONE);
					flag=true;
				}
			}
		});
		
		
		ImageView baoZhangImg=new ImageView(getActivity());
		baoZhangImg.setId(1404);
		baoZhangImg.setPadding(0, dip2px(10), 0, 0);
		baoZhangImg.setBackgroundDrawable(getLogoDrawable("baozhang.png"));
		RelativeLayout.LayoutParams baoZhangImgParams=new RelativeLayout.LayoutParams(dip2px(getScreenWidth()/60), dip2px(getScreenWidth()/60));
		baoZhangImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyRelativeLayout.getId());
		baoZhangImgParams.addRule(RelativeLayout.CENTER_VERTICAL,moneyRelativeLayout.getId());
		baoZhangImgParams.rightMargin=dip2px(10);
		
		LinearLayout caoHuaMoneyInfo=new LinearLayout(getActivity());
		caoHuaMoneyInfo.setId(1140);
		caoHuaMoneyInfo.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams caoHuaMoneyInfoParams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		caoHuaMoneyInfoParams.setMargins(dip2px(20), dip2px(0), dip2px(20), dip2px(0));
		// The balance and amount-to-pay column sits below the money block, whose id is 1401.
		caoHuaMoneyInfoParams.addRule(RelativeLayout.BELOW, moneyRelativeLayout.getId());
		
		
		LinearLayout caoHuaBalance=new LinearLayout(getActivity());
		caoHuaBalance.setId(1141);
		caoHuaBalance.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams caoHuaBalanceParams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		caoHuaMoneyInfo.addView(caoHuaBalance,caoHuaBalanceParams);
		
        TextView caoHuaBalanceText=new TextView(getActivity());
        caoHuaBalanceText.setId(1142);
        caoHuaBalanceText.setText("您的爱娱乐币余额：");
        caoHuaBalanceText.setTextSize(getFontSize(120));
        caoHuaBalanceText.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams caoHuaBalanceTextParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        caoHuaBalance.addView(caoHuaBalanceText, caoHuaBalanceTextParams);
        
        TextView caoHuaBalanceNum=new TextView(getActivity());
        caoHuaBalanceNum.setId(1143);
        // %.0f rounds the balance to a whole number, e.g. 12.6 is shown as "13点".
        caoHuaBalanceNum.setText(String.format("%.0f", RENVONO_SDKInstace.uEntity.Money)+"点");
        caoHuaBalanceNum.setTextSize(getFontSize(120));
        caoHuaBalanceNum.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams caoHuaBalanceNumParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        caoHuaBalance.addView(caoHuaBalanceNum, caoHuaBalanceNumParams);
        
		LinearLayout payCaoHuaMoney=new LinearLayout(getActivity());
		payCaoHuaMoney.setId(1146);
		payCaoHuaMoney.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams payCaoHuaMoneyParams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		payCaoHuaMoneyParams.setMargins(dip2px(0), dip2px(15), 0, 0);
		caoHuaMoneyInfo.addView(payCaoHuaMoney,payCaoHuaMoneyParams);
		 
        TextView payMoneyText=new TextView(getActivity());
        payMoneyText.setId(1147);
        payMoneyText.setText("应支付爱娱乐币:");
        payMoneyText.setTextSize(getFontSize(120));
        payMoneyText.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams payMoneyTextParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        payCaoHuaMoney.addView(payMoneyText, payMoneyTextParams);
        
        payMoneyNum=new TextView(getActivity());
        payMoneyNum.setId(1148);
        // Shows the amount to pay in 点, unscaled; edits in the box replace it with the new amount.
        payMoneyNum.setText(PayActionControl.pEntity.Money+"点");
        payMoneyNum.setTextSize(getFontSize(120));
        payMoneyNum.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams payMoneyNumParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        payMoneyNumParams.setMargins(dip2px(5), 0, dip2px(10), 0);
        payCaoHuaMoney.addView(payMoneyNum, payMoneyNumParams);
	
        Button payBtn=new Button(getActivity());
        payBtn.setId(1108);
        payBtn.setText("立即支付");
        payBtn.setTextSize(getFontSize(100));
        payBtn.setTextColor(Color.parseColor("#ffffff"));
        payBtn.setBackgroundDrawable(getLogoDrawable("zhifu_btn.png"));
        // Button height is a twelfth of the screen height; it is aligned to the bottom of
        // caoHuaLayout.
        RelativeLayout.LayoutParams payBtnParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,getScreenHeight()/12);
        payBtn.setPadding(0, 0, 0, 0);
        payBtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,caoHuaLayout.getId());
        payBtnParams.setMargins(dip2px(20), dip2px(20), dip2px(20), dip2px(10));
        payBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {  
				 // The balance check weighs the amount in the box, which is what is charged.
				 float PayCHMoney=Integer.parseInt(moneyEdit.getText()+"");
				 if(PayCHMoney>RENVONO_SDKInstace.uEntity.Money){
					 Toast.makeText(getActivity(), "亲,您的爱娱乐币不足,不能进行此次支付!", Toast.LENGTH_SHORT).show();
				 }
					
				 else{	
				// The progress dialog stays up until one of the two callbacks cancels it.
				final Dialog progressDialog=ProgressDialog.show(getActivity(), "提示", "正在与服务器通信...");
				 
                 // The shared pEntity is overwritten before the request, so the callback and
                 // callBack.PaySuccess see the charged values. PMoney is ten times the amount,
                 // e.g. 50 gives 500, which matches the product label.
                 PayActionControl.pEntity.PayType=7;
                 PayActionControl.pEntity.Money=Integer.parseInt(moneyEdit.getText()+"");
                 PayActionControl.pEntity.PMoney=Integer.parseInt(moneyEdit.getText()+"")*10;
                 PayHttpBiz.CHMoneyPay(PayActionControl.pEntity, new RENVONO_HttpDataCallBack() {
 		    		@Override
 					public void HttpSuccess(String _result) {
                  		progressDialog.cancel();
                  		// The reply is expected as "code|text", and a '|' at index 0 counts as no
                  		// separator. For example, "0|A123" is a success with order number A123,
                  		// while "-1|reason" shows reason as the failure cause.
                  		if(_result.indexOf('|')>0){	
 	                 		// A limit of -1 keeps trailing empty fields, so ReturnInfo[1] exists
 	                 		// even for a reply such as "0|".
 	                 		String[] ReturnInfo=_result.split("\\|", -1);
 	                 		// The code field is parsed with ParseInt.ConvertInt, passing -1; a
 	                 		// result of 0 or more is treated as success.
 	                 		int errNum=ParseInt.ConvertInt(ReturnInfo[0], -1);
 	                 		if(errNum>=0){
 	                 			CommonControl.MsgBoxShowFinish("成功", "支付成功，祝您游戏愉快!",  getActivity());
 	                 			PayActionControl.pEntity.OrderNo=ReturnInfo[1];	
 	                 			// Lowers the balance in the shared user entity by the amount just
 	                 			// charged; the balance label built earlier in this method is not
 	                 			// rewritten here.
 	                 			RENVONO_SDKInstace.uEntity.Money-=PayActionControl.pEntity.Money;
 	                 			// The callback is optional, so success is reported only when
 	                 			// PayActionControl.callBack has been set.
 	                 			if(PayActionControl.callBack!=null){
 	                 				PayActionControl.callBack.PaySuccess(PayActionControl.pEntity);
 	                 			}
 	                 		}else{			
 		    					CommonControl.MsgBoxShow("失败", "原因："+ReturnInfo[1],  getActivity());  					
 	                		}
 	                 	}else{
 	                 		CommonControl.MsgBoxShow("失败", "原因：信息提交失败",  getActivity());
 	                 	}     									
 				}

 				@Override
 				public void HttpFail(int ErrCode) {
 					// Cancels the dialog first, then passes the error code to
 					// CommonControl.ServerTranError with false as its last argument.
 					progressDialog.cancel();
 					CommonControl.ServerTranError(ErrCode, getActivity(), false);   			
 				}
 			});
                 
		        
			}
			}
		});
        
      	// The views are assembled here, after every listener is wired. The money block holds the
      	// amount row and the baozhang icon, and caoHuaLayout stacks the money block, the info
      	// column and the pay button.
      	moneyRelativeLayout.addView(moneyLayout,moneyRelativeLayoutParams);
		moneyRelativeLayout.addView(baoZhangImg, baoZhangImgParams);
		caoHuaLayout.addView(moneyRelativeLayout, moneyLayoutParams);
		caoHuaLayout.addView(caoHuaMoneyInfo, caoHuaMoneyInfoParams);
		caoHuaLayout.addView(payBtn, payBtnParams);
		caoHuaPayLayout.addView(caoHuaLayout, caoHuaParams);
		return caoHuaPayLayout;
	}
}
