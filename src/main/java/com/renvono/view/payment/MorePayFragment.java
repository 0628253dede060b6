/*
 * Builds, entirely in code, a screen for paying an order with a prepaid card. The user picks a
 * card type and a face value from popups, types a card number and password, and submits. The
 * card-type popup writes the katype text and the static PayType/FrpID pair. The face-value popup
 * writes only the money text. The pay button validates both inputs, copies PayType onto
 * PayActionControl.pEntity, and calls PayHttpBiz.KaPay with FrpID and the face value minus its
 * unit character. Both popups reuse the selectImage fields and the single dialog field, and
 * changeBack moves the selection mark among whichever rows those fields point to at the time.
 */
package com.renvono.view.payment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sq.biz.control.CommonControl;
import com.sq.biz.control.PayActionControl;
import com.sq.biz.http.PayHttpBiz;
import com.sq.callback.RENVONO_HttpDataCallBack;
import com.sq.core.ParseInt;
import com.sq.core.RENVONO_SDKInstace;
import com.sq.view.base.PayBaseFragment;

/**
 * The helpers used throughout (dip2px, getLogoDrawable, getFontSize, getScreenWidth,
 * getScreenHeight, GetPayOrderResult) are called unqualified and are not defined in this class, so
 * they come from PayBaseFragment or its ancestors. Every view is created and laid out in
 * onCreateView with numeric ids and RelativeLayout rules rather than an XML layout.
 */
public class MorePayFragment extends PayBaseFragment {
	/**
	 * Header box at the top of the form. It holds the amount text, the collapsible user/product
	 * line and the image on its right edge.
	 */
	RelativeLayout moneyRelativeLayout;
	/**
	 * Disabled field showing the chosen face value with its unit character, for example "50元". The
	 * pay button strips the last character and sends the remaining digits as the amount. Only the
	 * face-value popup and onCreateView write to it.
	 */
	EditText money;
	/**
	 * Disabled field showing the chosen card type's name. Its text decides which row the card-type
	 * popup marks as selected when it opens, and whether the pay button checks the card-number
	 * format. Both popups compare against it by exact string equality.
	 */
	EditText katype;
	EditText txtCardNo;
	EditText txtCardPwd;
	/**
	 * Holds the order amount followed by its unit character. onCreateView reads this text back to
	 * choose the default face value, so its format matters beyond display.
	 */
	TextView moneyText;
	/**
	 * One field shared by all three popups: card type, face value and recharge notes. Each popup's
	 * handler assigns a fresh AlertDialog here. The close buttons and row listeners dismiss
	 * whatever this field points to when they are clicked, which is the dialog created by the same
	 * handler unless another popup was opened in between.
	 */
	AlertDialog dialog;
	/**
	 * These defaults match the card type katype shows when the view is built, and building the
	 * view sets them again, so paying without opening the card popup sends this pair. Both values
	 * are shared by all instances of this fragment.
	 */
	public static int PayType = 9;//盛大卡
	/**
	 * Channel code sent to PayHttpBiz.KaPay as its own argument. It is set together with PayType
	 * by each card-type row and by onCreateView.
	 */
	public static String FrpID = "SNDACARD";
	RelativeLayout bankLayout;
	/**
	 * The selection marks of the popup rows. Each time a popup opens it reassigns these fields to
	 * its new rows. The face-value popup fills the first seven, and the card-type popup fills all
	 * eleven. changeBack resets whatever they currently point to.
	 */
	ImageView selectImage,selectImage2,selectImage3,selectImage4,selectImage5,selectImage6,selectImage7,selectImage8,selectImage9,selectImage10,selectImage11;
	/**
	 * Root view returned from onCreateView. It has a 10dp bottom padding.
	 */
	LinearLayout backCardLayout;
	Button payMoneyBtn;

	/**
	 * boolean flag是第一次点击扩大图片显示扩大后的图片效果，再点击时缩小。
	 */
	boolean flag = true;
	/**
	 * Adds nothing to the base class's creation step. All view construction happens in
	 * onCreateView.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Builds the view tree from the root down: backCardLayout holds mainlayout, which holds a
	 * ScrollView and the pay button. The ScrollView holds a LinearLayout that holds bankLayout,
	 * where the header and the form rows are stacked with BELOW rules. Most children are created
	 * and configured first and attached near the end. RelativeLayout resolves rules by id during
	 * layout, so the attach order does not affect placement. Creating the view also resets the
	 * static PayType/FrpID pair to the default card.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		backCardLayout = new LinearLayout(getActivity());
		// Ids are set by hand because RelativeLayout rules refer to siblings by id. Changing an id
		// here means updating every addRule that names it.
		backCardLayout.setId(1500);
		backCardLayout.setPadding(0, 0, 0, dip2px(10));
		RelativeLayout bodyLayout = new RelativeLayout(getActivity());
		RelativeLayout mainlayout=new RelativeLayout(getActivity());
		mainlayout.setId(1210);
		// Fills the root in both directions. mainlayout is the parent the pay button aligns its
		// bottom edge to.
		RelativeLayout.LayoutParams mainlayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		//设置可滑动的界面组件
		 ScrollView scrollView=new ScrollView(getActivity());
		 // The popup for the recharge notes creates another ScrollView with this same id. The two
		 // live in separate windows, so their BELOW rules do not see each other.
		 scrollView.setId(1316);
		 // Leaves 50dp of empty space under the scrolled content, so the last rows can scroll up
		 // from behind the pay button that mainlayout pins over the bottom of this view.
		 scrollView.setPadding(dip2px(0), dip2px(0), dip2px(0), dip2px(50));
		 RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		 LinearLayout scrollLinearLayout=new LinearLayout(getActivity());
		 scrollLinearLayout.setId(1216);
		 LinearLayout.LayoutParams scrollLinearLayoutParams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		// A ScrollView takes a single direct child, so every form row goes into this LinearLayout
		// through bankLayout instead of into the ScrollView itself.
		scrollView.addView(scrollLinearLayout,scrollLinearLayoutParams);
		bankLayout = new RelativeLayout(getActivity());
		bankLayout.setId(1507);
		// bankLayout is the RelativeLayout in which the header, card type row, face value row,
		// card number row, password row, tip and notes link are chained with BELOW rules.
		RelativeLayout.LayoutParams bankParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		moneyRelativeLayout=new RelativeLayout(getActivity());
		moneyRelativeLayout.setId(1201);
		moneyRelativeLayout.setPadding(dip2px(5),dip2px(10),dip2px(0),dip2px(10));
		moneyRelativeLayout.setBackgroundDrawable(getLogoDrawable("zhifu_content_bg.png"));
		RelativeLayout.LayoutParams moneyLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		// These margins set the header's inset from the screen edges. The form rows below use
		// slightly different side margins.
		moneyLayoutParams.setMargins(dip2px(20),dip2px(10),dip2px(10),dip2px(10));
		moneyText = new TextView(getActivity());
		moneyText.setId(1502);
		// Shows the amount followed by the unit character. Later in this method the last character
		// is stripped and the rest is parsed with Integer.parseInt, so Money must print as a plain
		// whole number. A value such as 25.5 would make the parse throw while the view is being
		// built.
		moneyText.setText( PayActionControl.pEntity.Money+"元");
		// The second setTextSize call replaces this one. The text ends up at getFontSize(100) in
		// scaled pixels, not getFontSize(40) in raw pixels.
		moneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(40));
		moneyText.setTextSize(getFontSize(100));
		// The "充值说明" link uses the same orange, which ties the two visually.
		moneyText.setTextColor(Color.parseColor("#f0831a"));
		// No rules are added, so the amount sits at the top-left of the header inside its padding.
		RelativeLayout.LayoutParams moneytextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		RelativeLayout userRelativeLayout = new RelativeLayout(getActivity());
		userRelativeLayout.setId(1756);
		RelativeLayout.LayoutParams userParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// The rule names moneyText's id even though moneyText is added to the header only at the
		// end of the method. The rule resolves during layout, once both are children.
		userParams.addRule(RelativeLayout.BELOW, moneyText.getId());
		// This container holds one line made of four views: user label, user name, product label
		// and product name. image1's listener shows or hides the whole container.
		moneyRelativeLayout.addView(userRelativeLayout, userParams);
		
		//用户
		TextView userText = new TextView(getActivity());
		userText.setId(1757);
		userText.setTextColor(Color.WHITE);
		userText.setText("用户：");
		userText.setTextSize(getFontSize(110));
		RelativeLayout.LayoutParams userTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		userRelativeLayout.addView(userText, userTextParams);
		// The margin is changed after addView. This still takes effect because the view keeps this
		// same params object and reads it at the next layout pass.
		userTextParams.setMargins(0,dip2px(10), 0, 0);
		
		TextView userName = new TextView(getActivity());
		userName.setId(1758);
		// The user name comes from the SDK's shared user entity. It is read once when the view is
		// built, so later changes to that entity are not shown until the view is rebuilt.
		userName.setText(RENVONO_SDKInstace.uEntity.UserName);
		userName.setTextColor(Color.WHITE);
		userName.setTextSize(getFontSize(110));
		RelativeLayout.LayoutParams userNameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Each view in this line is placed RIGHT_OF the one before it: user label, user name,
		// product label, product name. Removing one view means re-pointing the next view's rule.
		userNameParams.addRule(RelativeLayout.RIGHT_OF,userText.getId());
		userRelativeLayout.addView(userName, userNameParams);
		userNameParams.setMargins(0,dip2px(10),dip2px(10), 0);
		
		//商品
		TextView productText = new TextView(getActivity());
		productText.setId(1759);
		productText.setText("商品：");
		productText.setTextColor(Color.WHITE);
		productText.setTextSize(getFontSize(110));
		RelativeLayout.LayoutParams productTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		productTextParams.addRule(RelativeLayout.RIGHT_OF,userName.getId());
		userRelativeLayout.addView(productText, productTextParams);
		productTextParams.setMargins(0,dip2px(10), 0, 0);
		
		TextView productName = new TextView(getActivity());
		productName.setId(1760);
		// The product text is built from PMoney and MName with no separator between them.
		productName.setText(PayActionControl.pEntity.PMoney + PayActionControl.pEntity.MName);
		productName.setTextColor(Color.WHITE);
		productName.setTextSize(getFontSize(110));
		RelativeLayout.LayoutParams productNameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		productNameParams.addRule(RelativeLayout.RIGHT_OF,productText.getId());
		productNameParams.setMargins(0, dip2px(10), 0, 0);
		userRelativeLayout.addView(productName, productNameParams);
		
		// image1 toggles the user/product line. Its listener swaps its own picture between the
		// expand and collapse images.
		ImageView image1 = new ImageView(getActivity());//扩展的图片imageView。
		image1.setId(1303);

		image1.setBackgroundDrawable(getLogoDrawable("expand.png"));
		// The side length comes from the screen width divided by 80 in integer arithmetic, then
		// converted by dip2px. For example, a width of 720 gives 9, and a width of 799 also gives
		// 9.
		RelativeLayout.LayoutParams imageParams1 = new RelativeLayout.LayoutParams(dip2px(getScreenWidth()/80),dip2px(getScreenWidth()/80));
		// For parent-relative verbs such as CENTER_HORIZONTAL, RelativeLayout only checks that the
		// rule value is non-zero. Passing the header's id therefore acts the same as passing
		// RelativeLayout.TRUE.
		imageParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, moneyRelativeLayout.getId());
		imageParams1.topMargin = dip2px(25);
		// Each click flips flag and sets the container and its four children to the same
		// visibility. The LinearLayout.VISIBLE and LinearLayout.GONE constants used here are
		// View's constants inherited through LinearLayout.
		image1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// When flag is true, the next click shows the details and switches to the collapse
				// image. Otherwise it hides them and switches back to the expand image.
				if(flag){
					image1.setBackgroundDrawable(getLogoDrawable("shouqi.png"));
					userRelativeLayout.setVisibility(LinearLayout.VISIBLE);
					userText.setVisibility(LinearLayout.VISIBLE);
					userName.setVisibility(LinearLayout.VISIBLE);
					productText.setVisibility(LinearLayout.VISIBLE);
					productName.setVisibility(LinearLayout.VISIBLE);
					flag = false;
				}
				else{
					image1.setBackgroundDrawable(getLogoDrawable("expand.png"));
					userRelativeLayout.setVisibility(LinearLayout.GONE);
					userText.setVisibility(LinearLayout.GONE);
					userName.setVisibility(LinearLayout.GONE);
					productText.setVisibility(LinearLayout.GONE);
					productName.setVisibility(LinearLayout.GONE);
					flag = true;
				}
			}
		});
		ImageView image2 = new ImageView(getActivity());
		image2.setId(1304);
		image2.setPadding(0, dip2px(10), 0, 0);
		image2.setBackgroundDrawable(getLogoDrawable("baozhang.png"));
		// Sized the same way as image1 but from a divisor of 60, so it is larger. For example, a
		// width of 720 gives 12 before dip2px.
		RelativeLayout.LayoutParams imageParams2 = new RelativeLayout.LayoutParams(dip2px(getScreenWidth()/60),dip2px(getScreenWidth()/60));
		// ALIGN_PARENT_RIGHT together with CENTER_VERTICAL puts the image at the header's right
		// edge, vertically centered. The 10dp right margin keeps it off the edge.
		imageParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyRelativeLayout.getId());
		imageParams2.addRule(RelativeLayout.CENTER_VERTICAL, moneyRelativeLayout.getId());
		imageParams2.rightMargin = dip2px(10);
		
		
		//选择支付方式
		RelativeLayout selectPMStyle = new RelativeLayout(getActivity());
		selectPMStyle.setId(1549);
		// The row height uses getScreenHeight()/12 as raw pixels, without dip2px, unlike the
		// margins. The integer division truncates. The card number, password and pay button rows
		// use the same height.
		LayoutParams selectPMStyleParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,getScreenHeight()/12);
		selectPMStyleParams.setMargins(dip2px(20), dip2px(0), dip2px(15), dip2px(5));
		selectPMStyle.setBackgroundDrawable(getLogoDrawable("input_ca_num.png"));
		// The first form row, attached under the header. The face-value row is attached under this
		// one.
		selectPMStyleParams.addRule(RelativeLayout.BELOW, moneyRelativeLayout.getId());
		TextView selectKaType = new TextView(getActivity());
		selectKaType.setId(1600);
		selectKaType.setText("卡类型：");
		selectKaType.setTextColor(Color.WHITE);
		// Vertical centering in the text view, plus the CENTER_VERTICAL rule on its params, keeps
		// the label level with the katype field next to it.
		selectKaType.setGravity(Gravity.CENTER_VERTICAL);
		selectKaType.setTextSize(getFontSize(120));
		RelativeLayout.LayoutParams selectKaTypeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		selectKaTypeParams.addRule(RelativeLayout.CENTER_VERTICAL, selectPMStyle.getId());
		selectKaTypeParams.setMargins(dip2px(10),dip2px(8),dip2px(0),dip2px(0));
		selectPMStyle.addView(selectKaType,selectKaTypeParams);
		
		//显示的内容
		 katype = new EditText(getActivity());
		 katype.setBackgroundDrawable(null);
		 katype.setEnabled(false);
		 // The text and the static pair are set together because the card-type popup marks its
		 // selected row by comparing this text. If the text and the pair went out of step, the
		 // popup would show one card while the payment used another.
		 katype.setText("盛大卡");
		 FrpID = "SNDACARD";
		 PayType = 9;//盛大卡
		 katype.setTextSize(getFontSize(120));
		 katype.setTextColor(Color.WHITE);
		 katype.setGravity(Gravity.CENTER_VERTICAL);
		 RelativeLayout.LayoutParams katypeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		 katypeParams.addRule(RelativeLayout.RIGHT_OF, selectKaType.getId());
		 katypeParams.addRule(RelativeLayout.CENTER_VERTICAL, selectPMStyle.getId());
		 katype.setPadding(dip2px(5),dip2px(0),dip2px(0),dip2px(0));
		 selectPMStyle.addView(katype, katypeParams);
		 
		//箭头图片
		 ImageView downImg2 = new ImageView(getActivity());
		 downImg2.setId(1769);
		 downImg2.setBackgroundDrawable(getLogoDrawable("right.png"));
		 // The arrow is a fixed 15×12dp image at the row's right edge. It only signals that
		 // tapping the row opens a list.
		 RelativeLayout.LayoutParams downParams2 =new RelativeLayout.LayoutParams(dip2px(15),dip2px(12));
		 downParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, selectPMStyle.getId());
		 downParams2.addRule(RelativeLayout.CENTER_VERTICAL, selectPMStyle.getId());
		 downParams2.setMargins(0, 0, dip2px(10), 0);
		 selectPMStyle.addView(downImg2, downParams2);
		 
		//卡类型对话框
		 selectPMStyle.setOnClickListener(new OnClickListener() {
			 
			 @SuppressWarnings("deprecation")
			@Override
			public void onClick(View v){
				//支付方式对话框主窗口
				RelativeLayout listRelativeLayout =new RelativeLayout(getActivity());
				listRelativeLayout.setId(1600);
				RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
				listParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				
				//支付方式主体源
				RelativeLayout bodyMoney = new RelativeLayout(getActivity());
				bodyMoney.setId(1501);
				bodyMoney.setBackgroundColor(Color.WHITE);//设置内容的颜色
				bodyMoney.setBackgroundDrawable(getLogoDrawable("select_money.jpg"));
				// A fixed 220×300dp panel. It is shorter than eleven 27dp rows plus their margins
				// and the title, so the rows scroll inside it.
				LayoutParams bodyMoneyParams = new RelativeLayout.LayoutParams(dip2px(220), dip2px(300));
				bodyMoneyParams.addRule(RelativeLayout.CENTER_IN_PARENT, listRelativeLayout.getId());
			    //滚动视图
			    ScrollView scrollView=new ScrollView(getActivity());
			    RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
			 	// The ScrollView fills the fixed panel, and the list of rows becomes its single
			 	// child further down.
			 	bodyMoney.addView(scrollView,scrollViewParams);
			    //图片上的文字内容
				 RelativeLayout selectMoney=new RelativeLayout(getActivity());
				 selectMoney.setId(1601);
				 selectMoney.setBackgroundColor(Color.WHITE);
				 selectMoney.setBackgroundDrawable(getLogoDrawable("select_money.jpg"));
				 // The list is 220dp wide and has no fixed height, so the eleven rows can extend
				 // past the 300dp panel and be scrolled.
				 LayoutParams selectMoneyParams = new RelativeLayout.LayoutParams(dip2px(220),LayoutParams.FILL_PARENT);
				 
				 ImageView textimage= new ImageView(getActivity());
				 textimage.setId(1602);
				 textimage.setBackgroundDrawable(getLogoDrawable("titi.png"));
				 RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(dip2px(123),dip2px(19));
				 // The title image is the anchor for the first row's BELOW rule, so its bottom
				 // margin sets the gap above the list.
				 textParams.setMargins(dip2px(10), dip2px(10), 0, dip2px(10));
				 selectMoney.addView(textimage,textParams);

				 ImageView closeImage= new ImageView(getActivity());
				 closeImage.setId(1603);
				 closeImage.setBackgroundDrawable(getLogoDrawable("x.png"));
				 LayoutParams closeImageParams = new RelativeLayout.LayoutParams(dip2px(25),dip2px(25));
				closeImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, selectMoney.getId());
				closeImageParams.setMargins(dip2px(0), dip2px(10), dip2px(10),dip2px(0));
				selectMoney.addView(closeImage,closeImageParams);
				// The listener reads the dialog field when clicked, not when it is built. By then
				// the field holds the AlertDialog created at the end of this handler.
				closeImage.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						dialog.dismiss();
					}
				});
				 
				 RelativeLayout moneyNum=new RelativeLayout(getActivity());
				 moneyNum.setId(1610);
				 moneyNum.setClickable(true);
				 // Each row is a fixed 201×27dp box. With 10dp side margins it fills the 220dp
				 // list width minus a few dp.
				 LayoutParams moneyNumParams = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        		 moneyNum.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 moneyNumParams.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 moneyNumParams.addRule(RelativeLayout.BELOW, textimage.getId());
				 selectMoney.addView(moneyNum, moneyNumParams);
				 
			        View view=new View(getActivity());
			        view.setId(1700);
			        view.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        // Zero height, so this view draws nothing. It serves as the anchor for the
			        // label's BELOW rule, putting the label at the row's top plus its 5dp margin.
			        LayoutParams viewParams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum.addView(view,viewParams);
			        
			        TextView num=new TextView(getActivity());
			        num.setId(1611);
			        num.setText("盛大卡");
			        LayoutParams numParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams.addRule(RelativeLayout.BELOW, view.getId());
			        numParams.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum.addView(num,numParams);
			        
			        
			        selectImage = new ImageView(getActivity());
					selectImage.setId(1612);
					// The row shows the selected image when katype already holds this row's name,
					// so the popup reopens with the current choice marked. The comparison is
					// exact, so the name here and the name written by the row's listener must
					// match character for character.
					if(katype.getText().toString().equals("盛大卡")){
						selectImage.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					RelativeLayout.LayoutParams selectImageParams = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum.getId());
					selectImageParams.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum.addView(selectImage, selectImageParams);
					
					// Each further row repeats the first row's pattern: a row box BELOW the
					// previous row, a zero-height anchor, a label and a mark. Only ids, label text
					// and the compared name change, so adding a card type means copying one such
					// block, chaining it BELOW the last row, and adding a matching listener.
					RelativeLayout moneyNum2=new RelativeLayout(getActivity());
					moneyNum2.setId(1722);
					moneyNum2.setClickable(true);
					LayoutParams moneyNumParams2 = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        			moneyNum2.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 	moneyNumParams2.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 	moneyNumParams2.addRule(RelativeLayout.BELOW, moneyNum.getId());
				 	selectMoney.addView(moneyNum2, moneyNumParams2);
			        
			        View view2=new View(getActivity());
			        view2.setId(1703);
			        view2.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        LayoutParams viewParams2=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum2.addView(view2,viewParams2);
			        
			        TextView num2=new TextView(getActivity());
			        num2.setId(1723);
			        num2.setText("骏网一卡通");
			        LayoutParams numParams2= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams2.addRule(RelativeLayout.BELOW, view2.getId());
			        numParams2.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum2.addView(num2,numParams2);
			        
					// Marked the same way as the first row, by comparing katype's text with this
					// row's own name.
					selectImage2 = new ImageView(getActivity());
					selectImage2.setId(1725);
					if(katype.getText().toString().equals("骏网一卡通")){
						selectImage2.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage2.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					RelativeLayout.LayoutParams selectImageParams2 = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum2.getId());
					selectImageParams2.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum2.addView(selectImage2, selectImageParams2);
					
					RelativeLayout moneyNum3=new RelativeLayout(getActivity());
					moneyNum3.setId(1732);
					moneyNum3.setClickable(true);
					LayoutParams moneyNumParams3 = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        			moneyNum3.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 	moneyNumParams3.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 	moneyNumParams3.addRule(RelativeLayout.BELOW, moneyNum2.getId());
				 	selectMoney.addView(moneyNum3, moneyNumParams3);
			        
			        
					View view3=new View(getActivity());
			        view3.setId(1803);
			        view3.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        LayoutParams viewParams3=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum3.addView(view3,viewParams3);
					
					TextView num3=new TextView(getActivity());
			        num3.setId(1823);
			        num3.setText("征途卡");
			        LayoutParams numParams3= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams3.addRule(RelativeLayout.BELOW, view3.getId());
			        numParams3.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum3.addView(num3,numParams3);
			        
					selectImage3 = new ImageView(getActivity());
					selectImage3.setId(1825);
					if(katype.getText().toString().equals("征途卡")){
						selectImage3.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage3.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					RelativeLayout.LayoutParams selectImageParams3 = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum3.getId());
					selectImageParams3.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum3.addView(selectImage3, selectImageParams3);
					
					RelativeLayout moneyNum4=new RelativeLayout(getActivity());
					moneyNum4.setId(1932);
					moneyNum4.setClickable(true);
					LayoutParams moneyNumParams4 = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        			moneyNum4.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 	moneyNumParams4.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 	moneyNumParams4.addRule(RelativeLayout.BELOW, moneyNum3.getId());
				 	selectMoney.addView(moneyNum4, moneyNumParams4);
			        
			        
					View view4=new View(getActivity());
			        view4.setId(1813);
			        view4.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        LayoutParams viewParams4=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum4.addView(view4,viewParams4);
					
					TextView num4=new TextView(getActivity());
			        num4.setId(1833);
			        num4.setText("搜狐一卡通");
			        LayoutParams numParams4= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams4.addRule(RelativeLayout.BELOW, view4.getId());
			        numParams4.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum4.addView(num4,numParams4);
			        
					selectImage4 = new ImageView(getActivity());
					selectImage4.setId(1835);
					if(katype.getText().toString().equals("搜狐一卡通")){
						selectImage4.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage4.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					RelativeLayout.LayoutParams selectImageParams4 = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum4.getId());
					selectImageParams4.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum4.addView(selectImage4, selectImageParams4);
					
					RelativeLayout moneyNum5=new RelativeLayout(getActivity());
					moneyNum5.setId(1942);
					moneyNum5.setClickable(true);
					LayoutParams moneyNumParams5 = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        			moneyNum5.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 	moneyNumParams5.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 	moneyNumParams5.addRule(RelativeLayout.BELOW, moneyNum4.getId());
				 	selectMoney.addView(moneyNum5, moneyNumParams5);
			        
			        
					View view5=new View(getActivity());
			        view5.setId(1913);
			        view5.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        LayoutParams viewParams5=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum5.addView(view5,viewParams5);
					
					TextView num5=new TextView(getActivity());
			        num5.setId(1843);
			        num5.setText("天下通一卡通");
			        LayoutParams numParams5= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams5.addRule(RelativeLayout.BELOW, view5.getId());
			        numParams5.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum5.addView(num5,numParams5);
			        
					selectImage5 = new ImageView(getActivity());
					selectImage5.setId(1845);
					if(katype.getText().toString().equals("天下通一卡通")){
						selectImage5.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage5.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					LayoutParams selectImageParams5 = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum5.getId());
					selectImageParams5.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum5.addView(selectImage5, selectImageParams5);
			        
					RelativeLayout moneyNum6=new RelativeLayout(getActivity());
					moneyNum6.setId(1952);
					moneyNum6.setClickable(true);
					LayoutParams moneyNumParams6 = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        			moneyNum6.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 	moneyNumParams6.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 	moneyNumParams6.addRule(RelativeLayout.BELOW, moneyNum5.getId());
				 	selectMoney.addView(moneyNum6, moneyNumParams6);
			        
			        View view6=new View(getActivity());
			        view6.setId(1923);
			        view6.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        LayoutParams viewParams6=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum6.addView(view6,viewParams6);
			        
			        TextView num6=new TextView(getActivity());
			        num6.setId(1853);
			        num6.setText("纵游一卡通");
			        LayoutParams numParams6= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams6.addRule(RelativeLayout.BELOW, view6.getId());
			        numParams6.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum6.addView(num6,numParams6);
					
			        
			        selectImage6 = new ImageView(getActivity());
					selectImage6.setId(1855);
					if(katype.getText().toString().equals("纵游一卡通")){
						selectImage6.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage6.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					RelativeLayout.LayoutParams selectImageParams6 = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum6.getId());
					selectImageParams6.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum6.addView(selectImage6, selectImageParams6);
					
					RelativeLayout moneyNum7=new RelativeLayout(getActivity());
					moneyNum7.setId(1962);
					moneyNum7.setClickable(true);
					LayoutParams moneyNumParams7 = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        			moneyNum7.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 	moneyNumParams7.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 	moneyNumParams7.addRule(RelativeLayout.BELOW, moneyNum6.getId());
				 	selectMoney.addView(moneyNum7, moneyNumParams7);
			        
			        
					View view7=new View(getActivity());
			        view7.setId(1933);
			        view7.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        LayoutParams viewParams7=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum7.addView(view7,viewParams7);
					
					TextView num7=new TextView(getActivity());
			        num7.setId(1863);
			        num7.setText("天宏一卡通");
			        LayoutParams numParams7= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams7.addRule(RelativeLayout.BELOW, view7.getId());
			        numParams7.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum7.addView(num7,numParams7);
					
					selectImage7 = new ImageView(getActivity());
					selectImage7.setId(1865);
					if(katype.getText().toString().equals("天宏一卡通")){
						selectImage7.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage7.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					RelativeLayout.LayoutParams selectImageParams7 = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum7.getId());
					selectImageParams7.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum7.addView(selectImage7, selectImageParams7);
					
					RelativeLayout moneyNum8=new RelativeLayout(getActivity());
					moneyNum8.setId(1964);
					moneyNum8.setClickable(true);
					LayoutParams moneyNumParams8 = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        			moneyNum8.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 	moneyNumParams8.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 	moneyNumParams8.addRule(RelativeLayout.BELOW, moneyNum7.getId());
				 	selectMoney.addView(moneyNum8, moneyNumParams8);
			        
			        
					View view8=new View(getActivity());
			        view8.setId(1934);
			        view8.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        LayoutParams viewParams8=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum8.addView(view8,viewParams8);
					
					TextView num8=new TextView(getActivity());
			        num8.setId(1864);
			        num8.setText("Q币卡");
			        LayoutParams numParams8= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams8.addRule(RelativeLayout.BELOW, view7.getId());
			        numParams8.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum8.addView(num8,numParams8);
			        
					selectImage8 = new ImageView(getActivity());
					selectImage8.setId(1866);
					if(katype.getText().toString().equals("Q币卡")){
						selectImage8.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage8.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					RelativeLayout.LayoutParams selectImageParams8 = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams8.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum8.getId());
					selectImageParams8.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum8.addView(selectImage8, selectImageParams8);
					
					RelativeLayout moneyNum9=new RelativeLayout(getActivity());
					moneyNum9.setId(1965);
					moneyNum9.setClickable(true);
					LayoutParams moneyNumParams9 = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        			moneyNum9.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 	moneyNumParams9.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 	moneyNumParams9.addRule(RelativeLayout.BELOW, moneyNum8.getId());
				 	selectMoney.addView(moneyNum9, moneyNumParams9);
			        
			        
					View view9=new View(getActivity());
			        view9.setId(1935);
			        view9.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        LayoutParams viewParams9=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum9.addView(view9,viewParams9);
					
					TextView num9=new TextView(getActivity());
			        num9.setId(1865);
			        num9.setText("久游一卡通");
			        LayoutParams numParams9= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams9.addRule(RelativeLayout.BELOW, view8.getId());
			        numParams9.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum9.addView(num9,numParams9);
					
					selectImage9 = new ImageView(getActivity());
					selectImage9.setId(1867);
					if(katype.getText().toString().equals("久游一卡通")){
						selectImage9.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage9.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					RelativeLayout.LayoutParams selectImageParams9 = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum9.getId());
					selectImageParams9.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum9.addView(selectImage9, selectImageParams9);
					
					RelativeLayout moneyNum10=new RelativeLayout(getActivity());
					moneyNum10.setId(1966);
					moneyNum10.setClickable(true);
					LayoutParams moneyNumParams10 = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        			moneyNum10.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 	moneyNumParams10.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 	moneyNumParams10.addRule(RelativeLayout.BELOW, moneyNum9.getId());
				 	selectMoney.addView(moneyNum10, moneyNumParams10);
			        
			        
					View view10=new View(getActivity());
			        view10.setId(1936);
			        view10.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        LayoutParams viewParams10=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum10.addView(view10,viewParams10);
					
					TextView num10=new TextView(getActivity());
			        num10.setId(1866);
			        num10.setText("网易一卡通");
			        LayoutParams numParams10= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams10.addRule(RelativeLayout.BELOW, view9.getId());
			        numParams10.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum10.addView(num10,numParams10);
			        
					selectImage10 = new ImageView(getActivity());
					selectImage10.setId(1868);
					if(katype.getText().toString().equals("网易一卡通")){
						selectImage10.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage10.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					RelativeLayout.LayoutParams selectImageParams10 = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams10.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum10.getId());
					selectImageParams10.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum10.addView(selectImage10, selectImageParams10);
					
					RelativeLayout moneyNum11=new RelativeLayout(getActivity());
					moneyNum11.setId(1967);
					moneyNum11.setClickable(true);
					LayoutParams moneyNumParams11 = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        			moneyNum11.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 	moneyNumParams11.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 	moneyNumParams11.addRule(RelativeLayout.BELOW, moneyNum10.getId());
				 	selectMoney.addView(moneyNum11, moneyNumParams11);
			        
			        
					View view11=new View(getActivity());
			        view11.setId(1936);
			        view11.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        LayoutParams viewParams11=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum11.addView(view11,viewParams11);
					
					TextView num11=new TextView(getActivity());
			        num11.setId(1866);
			        num11.setText("完美一卡通");
			        LayoutParams numParams11= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams11.addRule(RelativeLayout.BELOW, view9.getId());
			        numParams11.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum11.addView(num11,numParams11);
			        
					// The eleventh mark. Only this popup creates rows for fields selectImage8 to
					// selectImage11, which is why changeBack has to allow them to be null.
					selectImage11 = new ImageView(getActivity());
					selectImage11.setId(1868);
					if(katype.getText().toString().equals("完美一卡通")){
						selectImage11.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage11.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					RelativeLayout.LayoutParams selectImageParams11 = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum11.getId());
					selectImageParams11.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum11.addView(selectImage11, selectImageParams11);
					
					
					// Every row listener performs the same four steps: changeBack moves the mark
					// to this row, katype gets the row's name, the popup closes, and the static
					// FrpID/PayType pair is set. The pair is what the pay button sends, so a new
					// row needs its own distinct pair here.
					moneyNum11.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// changeBack also touches selectImage1 to selectImage7 without null
							// checks. This popup has just assigned all eleven fields to its own
							// rows, so every field it resets is set.
							changeBack(selectImage11);
							katype.setText("完美一卡通");
							dialog.dismiss();
							// The channel code and the PayType value are passed on as written.
							// Nothing in this class reads their meaning.
							FrpID = "WANMEI";
							PayType = 14;//完美一卡通
						}
					});
					
					moneyNum10.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							changeBack(selectImage10);
							katype.setText("网易一卡通");
							dialog.dismiss();
							FrpID = "NETEASE";
							PayType = 13;//网易一卡通
						}
					});
					
					moneyNum9.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							changeBack(selectImage9);
							katype.setText("久游一卡通");
							dialog.dismiss();
							FrpID = "JIUYOU";
							PayType = 12;//久游一卡通
						}
					});
					
					moneyNum8.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							changeBack(selectImage8);
							katype.setText("Q币卡");
							dialog.dismiss();
							FrpID = "QQCARD";
							PayType = 11;//Q币卡
						}
					});
					
					moneyNum7.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							changeBack(selectImage7);
							katype.setText("天宏一卡通");
							dialog.dismiss();
							FrpID = "TIANHONG";
							PayType = 18;//天宏一卡通
						}
					});
					
					moneyNum6.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							changeBack(selectImage6);
							katype.setText("纵游一卡通");
							dialog.dismiss();
							FrpID = "ZONGYOU";
							PayType = 16;//纵游一卡通
						}
					});
					
					moneyNum5.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							changeBack(selectImage5);
							katype.setText("天下通一卡通");
							dialog.dismiss();
							FrpID = "TIANXIA";
							PayType = 17;//天下通
						}
					});
					
					moneyNum4.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							changeBack(selectImage4);
							katype.setText("搜狐一卡通");
							dialog.dismiss();
							FrpID = "SOHU";
							PayType = 15;//搜狐一卡通
						}
					});
					
					moneyNum3.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							changeBack(selectImage3);
							katype.setText("征途卡");
							dialog.dismiss();
							FrpID = "ZHENGTU";
							PayType = 10;//征途卡
						}
					});
					
					moneyNum2.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							changeBack(selectImage2);
							katype.setText("骏网一卡通");
							dialog.dismiss();
							FrpID = "JUNNET";
							PayType = 8;//骏网一卡通
						}
					});
			        
			        moneyNum.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							changeBack(selectImage);
							katype.setText("盛大卡");
							dialog.dismiss();
							FrpID = "SNDACARD";
							PayType = 9;//盛大卡
						}
					});
				 // The whole list goes into the ScrollView as its one child, which allows the rows
				 // to scroll inside the fixed-height panel.
				 scrollView.addView(selectMoney,selectMoneyParams);
				 listRelativeLayout.addView(bodyMoney,bodyMoneyParams);
				//主界面显示方式
				dialog=new AlertDialog.Builder(getActivity()).create();
				// show() comes before setContentView because AlertDialog installs its own content
				// the first time it is shown. Replacing the window content afterward keeps the
				// custom view from being overwritten.
				dialog.show();
				Window window = dialog.getWindow();
				// Clearing this flag allows the input method to attach to views in the dialog
				// window.
				dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				window.setContentView(listRelativeLayout, listParams);
				// Applied after the content is set, this makes the window full-width and as tall
				// as its content. Gravity then centers the window on the screen.
				window.setLayout(WindowManager.LayoutParams.FILL_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
				window.setGravity(Gravity.CENTER);
			}
		});
	 
		// The face-value row. Tapping it opens a popup of seven face values, and the chosen value
		// shows in the money field inside the row.
		RelativeLayout payMoney=new RelativeLayout(getActivity());
		payMoney.setId(1523);
		payMoney.setClickable(true);
		payMoney.setBackgroundDrawable(getLogoDrawable("input_ca_num.png"));
		// Uses the same raw-pixel height as the card-type row above it. For example, a screen
		// height of 1280 gives 106 pixels.
		LayoutParams payMoneyParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,getScreenHeight()/12);
		payMoneyParams.addRule(RelativeLayout.BELOW, selectPMStyle.getId());
		payMoneyParams.setMargins(dip2px(20), dip2px(0), dip2px(15), dip2px(0));
		// The face-value popup follows the card-type popup's layout but has seven rows and no
		// ScrollView. Its rows change only the money text and leave FrpID and PayType as they are.
		// It reassigns selectImage1 to selectImage7 to its own rows, while selectImage8 to
		// selectImage11 keep whatever the card-type popup last set.
		payMoney.setOnClickListener(new OnClickListener() {
			
			 @SuppressWarnings("deprecation")
			@Override
			public void onClick(View v){
				//面值对话框主窗口
				RelativeLayout listRelativeLayout =new RelativeLayout(getActivity());
				listRelativeLayout.setId(1600);
				RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
				listParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				
				 RelativeLayout selectMoney=new RelativeLayout(getActivity());
				 selectMoney.setId(1601);
				 selectMoney.setBackgroundColor(Color.WHITE);
				 selectMoney.setBackgroundDrawable(getLogoDrawable("select_money.jpg"));
				 // Unlike the card-type popup, the list is the panel itself: a fixed 220×300dp box
				 // centered in the window, which holds the seven rows without scrolling.
				 LayoutParams selectMoneyParams = new RelativeLayout.LayoutParams(dip2px(220), dip2px(300));
				 selectMoneyParams.addRule(RelativeLayout.CENTER_IN_PARENT,listRelativeLayout.getId());
				 
				 ImageView textimage= new ImageView(getActivity());
				 textimage.setId(1602);
				 textimage.setBackgroundDrawable(getLogoDrawable("titi.png"));
				 RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(dip2px(123),dip2px(19));
				 textParams.setMargins(dip2px(10), dip2px(10), 0, dip2px(10));
				 selectMoney.addView(textimage,textParams);

				 ImageView closeImage= new ImageView(getActivity());
				 closeImage.setId(1603);
				 closeImage.setBackgroundDrawable(getLogoDrawable("x.png"));
				 LayoutParams closeImageParams = new RelativeLayout.LayoutParams(dip2px(25),dip2px(25));
				closeImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, selectMoney.getId());
				closeImageParams.setMargins(dip2px(0), dip2px(10), dip2px(10),dip2px(0));
				selectMoney.addView(closeImage,closeImageParams);
				closeImage.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						dialog.dismiss();
					}
				});
				 
				 RelativeLayout moneyNum=new RelativeLayout(getActivity());
				 moneyNum.setId(1610);
				 moneyNum.setClickable(true);
				 LayoutParams moneyNumParams = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        		 moneyNum.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 moneyNumParams.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 moneyNumParams.addRule(RelativeLayout.BELOW, textimage.getId());
				 selectMoney.addView(moneyNum, moneyNumParams);
				 
			        View view=new View(getActivity());
			        view.setId(1700);
			        view.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        LayoutParams viewParams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum.addView(view,viewParams);
			        
			        TextView num=new TextView(getActivity());
			        num.setId(1611);
			        // Each label's text is what ends up in the money field and is compared to mark
			        // the current row, so it keeps the number-plus-unit form the pay button
			        // strips.
			        num.setText("10元");
			        LayoutParams numParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams.addRule(RelativeLayout.BELOW, view.getId());
			        numParams.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum.addView(num,numParams);
			        
			        
			        selectImage = new ImageView(getActivity());
					selectImage.setId(1612);
					// Marks the row whose label equals the current money text, for example "10元".
					// The default set in onCreateView uses the same labels, so the popup opens
					// with that value marked.
					if(money.getText().toString().equals("10元")){
						selectImage.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					RelativeLayout.LayoutParams selectImageParams = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum.getId());
					selectImageParams.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum.addView(selectImage, selectImageParams);
					
					RelativeLayout moneyNum2=new RelativeLayout(getActivity());
					moneyNum2.setId(1722);
					moneyNum2.setClickable(true);
					LayoutParams moneyNumParams2 = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        			moneyNum2.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 	moneyNumParams2.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 	moneyNumParams2.addRule(RelativeLayout.BELOW, moneyNum.getId());
				 	selectMoney.addView(moneyNum2, moneyNumParams2);
			        
			        View view2=new View(getActivity());
			        view2.setId(1703);
			        view2.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        LayoutParams viewParams2=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum2.addView(view2,viewParams2);
			        
			        TextView num2=new TextView(getActivity());
			        num2.setId(1723);
			        num2.setText("20元");
			        LayoutParams numParams2= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams2.addRule(RelativeLayout.BELOW, view2.getId());
			        numParams2.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum2.addView(num2,numParams2);
			        
					selectImage2 = new ImageView(getActivity());
					selectImage2.setId(1725);
					if(money.getText().toString().equals("20元")){
						selectImage2.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage2.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					RelativeLayout.LayoutParams selectImageParams2 = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum2.getId());
					selectImageParams2.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum2.addView(selectImage2, selectImageParams2);
					
					RelativeLayout moneyNum3=new RelativeLayout(getActivity());
					moneyNum3.setId(1732);
					moneyNum3.setClickable(true);
					LayoutParams moneyNumParams3 = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        			moneyNum3.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 	moneyNumParams3.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 	moneyNumParams3.addRule(RelativeLayout.BELOW, moneyNum2.getId());
				 	selectMoney.addView(moneyNum3, moneyNumParams3);
			        
			        
					View view3=new View(getActivity());
			        view3.setId(1803);
			        view3.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        LayoutParams viewParams3=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum3.addView(view3,viewParams3);
					
					TextView num3=new TextView(getActivity());
			        num3.setId(1823);
			        num3.setText("30元");
			        LayoutParams numParams3= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams3.addRule(RelativeLayout.BELOW, view3.getId());
			        numParams3.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum3.addView(num3,numParams3);
			        
					selectImage3 = new ImageView(getActivity());
					selectImage3.setId(1825);
					if(money.getText().toString().equals("30元")){
						selectImage3.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage3.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					RelativeLayout.LayoutParams selectImageParams3 = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum3.getId());
					selectImageParams3.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum3.addView(selectImage3, selectImageParams3);
					
					RelativeLayout moneyNum4=new RelativeLayout(getActivity());
					moneyNum4.setId(1932);
					moneyNum4.setClickable(true);
					LayoutParams moneyNumParams4 = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        			moneyNum4.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 	moneyNumParams4.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 	moneyNumParams4.addRule(RelativeLayout.BELOW, moneyNum3.getId());
				 	selectMoney.addView(moneyNum4, moneyNumParams4);
			        
			        
					View view4=new View(getActivity());
			        view4.setId(1813);
			        view4.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        LayoutParams viewParams4=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum4.addView(view4,viewParams4);
					
					TextView num4=new TextView(getActivity());
			        num4.setId(1833);
			        num4.setText("50元");
			        LayoutParams numParams4= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams4.addRule(RelativeLayout.BELOW, view4.getId());
			        numParams4.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum4.addView(num4,numParams4);
			        
					selectImage4 = new ImageView(getActivity());
					selectImage4.setId(1835);
					if(money.getText().toString().equals("50元")){
						selectImage4.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage4.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					RelativeLayout.LayoutParams selectImageParams4 = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum4.getId());
					selectImageParams4.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum4.addView(selectImage4, selectImageParams4);
					
					RelativeLayout moneyNum5=new RelativeLayout(getActivity());
					moneyNum5.setId(1942);
					moneyNum5.setClickable(true);
					LayoutParams moneyNumParams5 = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        			moneyNum5.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 	moneyNumParams5.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 	moneyNumParams5.addRule(RelativeLayout.BELOW, moneyNum4.getId());
				 	selectMoney.addView(moneyNum5, moneyNumParams5);
			        
			        
					View view5=new View(getActivity());
			        view5.setId(1913);
			        view5.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        LayoutParams viewParams5=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum5.addView(view5,viewParams5);
					
					TextView num5=new TextView(getActivity());
			        num5.setId(1843);
			        num5.setText("100元");
			        LayoutParams numParams5= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams5.addRule(RelativeLayout.BELOW, view5.getId());
			        numParams5.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum5.addView(num5,numParams5);
			        
					selectImage5 = new ImageView(getActivity());
					selectImage5.setId(1845);
					if(money.getText().toString().equals("100元")){
						selectImage5.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage5.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					LayoutParams selectImageParams5 = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum5.getId());
					selectImageParams5.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum5.addView(selectImage5, selectImageParams5);
			        
					RelativeLayout moneyNum6=new RelativeLayout(getActivity());
					moneyNum6.setId(1952);
					moneyNum6.setClickable(true);
					LayoutParams moneyNumParams6 = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        			moneyNum6.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 	moneyNumParams6.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 	moneyNumParams6.addRule(RelativeLayout.BELOW, moneyNum5.getId());
				 	selectMoney.addView(moneyNum6, moneyNumParams6);
			        
			        View view6=new View(getActivity());
			        view6.setId(1923);
			        view6.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        LayoutParams viewParams6=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum6.addView(view6,viewParams6);
			        
			        TextView num6=new TextView(getActivity());
			        num6.setId(1853);
			        num6.setText("300元");
			        LayoutParams numParams6= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams6.addRule(RelativeLayout.BELOW, view6.getId());
			        numParams6.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum6.addView(num6,numParams6);
					
			        
			        selectImage6 = new ImageView(getActivity());
					selectImage6.setId(1855);
					if(money.getText().toString().equals("300元")){
						selectImage6.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage6.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					RelativeLayout.LayoutParams selectImageParams6 = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum6.getId());
					selectImageParams6.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum6.addView(selectImage6, selectImageParams6);
					
					RelativeLayout moneyNum7=new RelativeLayout(getActivity());
					moneyNum7.setId(1962);
					moneyNum7.setClickable(true);
					LayoutParams moneyNumParams7 = new RelativeLayout.LayoutParams(dip2px(201), dip2px(27));
        			moneyNum7.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
				 	moneyNumParams7.setMargins(dip2px(10), dip2px(0),dip2px(10), dip2px(5));
				 	moneyNumParams7.addRule(RelativeLayout.BELOW, moneyNum6.getId());
				 	selectMoney.addView(moneyNum7, moneyNumParams7);
			        
			        
					View view7=new View(getActivity());
			        view7.setId(1933);
			        view7.setBackgroundColor(Color.parseColor("#f1f1f1"));
			        LayoutParams viewParams7=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(0));
			        moneyNum7.addView(view7,viewParams7);
					
					TextView num7=new TextView(getActivity());
			        num7.setId(1863);
			        num7.setText("500元");
			        LayoutParams numParams7= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			        numParams7.addRule(RelativeLayout.BELOW, view7.getId());
			        numParams7.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
			        moneyNum7.addView(num7,numParams7);
					
					selectImage7 = new ImageView(getActivity());
					selectImage7.setId(1865);
					if(money.getText().toString().equals("500元")){
						selectImage7.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
					}else{
						selectImage7.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
					}
					RelativeLayout.LayoutParams selectImageParams7 = new RelativeLayout.LayoutParams(dip2px(18),dip2px(18));
					selectImageParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum7.getId());
					selectImageParams7.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
					moneyNum7.addView(selectImage7, selectImageParams7);
					
					// Each face-value listener moves the mark with changeBack, writes its label
					// into money and closes the popup. The card-type pair is not changed here.
					moneyNum7.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// changeBack also resets selectImage8 to selectImage11. If the
							// card-type popup was opened earlier, they still point to its rows,
							// which are no longer on screen, so resetting them has no visible
							// effect.
							changeBack(selectImage7);
							money.setText("500元");
							dialog.dismiss();
						}
					});
					
					moneyNum6.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							changeBack(selectImage6);
							money.setText("300元");
							dialog.dismiss();
						}
					});
					
					moneyNum5.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							changeBack(selectImage5);
							money.setText("100元");
							dialog.dismiss();
						}
					});
					
					moneyNum4.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							changeBack(selectImage4);
							money.setText("50元");
							dialog.dismiss();
						}
					});
					
					moneyNum3.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							changeBack(selectImage3);
							money.setText("30元");
							dialog.dismiss();
						}
					});
					
					moneyNum2.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							changeBack(selectImage2);
							money.setText("20元");
							dialog.dismiss();
						}
					});
			        
			        moneyNum.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							changeBack(selectImage);
							money.setText("10元");
							dialog.dismiss();
						}
					});
			        
				 // With no ScrollView in between, the panel goes straight into the centered
				 // container.
				 listRelativeLayout.addView(selectMoney,selectMoneyParams);
				//主界面显示方式
				dialog=new AlertDialog.Builder(getActivity()).create();
				dialog.show();
				Window window = dialog.getWindow();
				dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				window.setContentView(listRelativeLayout, listParams);
				window.setLayout(WindowManager.LayoutParams.FILL_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
				window.setGravity(Gravity.CENTER);
			}
		});
		
		//面值
		TextView mianZhi = new TextView(getActivity());
		mianZhi.setId(1600);
		mianZhi.setText("面   值：");
		mianZhi.setTextColor(Color.WHITE);
		mianZhi.setGravity(Gravity.CENTER_VERTICAL);
		 mianZhi.setTextSize(getFontSize(120));
		RelativeLayout.LayoutParams mianZhiParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Centered vertically in the face-value row, level with the money field placed to its
		// right.
		mianZhiParams.addRule(RelativeLayout.CENTER_VERTICAL, payMoney.getId());
		mianZhiParams.setMargins(dip2px(10),dip2px(8),dip2px(0),dip2px(0));
		payMoney.addView(mianZhi,mianZhiParams);
		
		 money = new EditText(getActivity());
		 money.setId(1505);
		// This text comes from moneyText, which was set to the amount followed by one unit
		// character.
		String payMoneyStr=moneyText.getText().toString();
		// Removes the final character and parses the remaining text. For example, "25元" has length
		// 3, substring(0, 2) gives "25", and the result is 25. An empty Money value would leave
		// only the unit character, and parsing an empty string throws.
		int moneyNum = Integer.parseInt(payMoneyStr.substring(0, payMoneyStr.length()-1));
		// This rounds the order amount up to the nearest card face value: 25 becomes 30元, 10 stays
		// 10元, and 0 or a negative amount also gets 10元. The ranges do not overlap, so at most one
		// branch writes even though these are separate ifs. An amount above 500 gets the largest
		// card, 500元.
		if(moneyNum<=10){
			money.setText("10元");
		}if(moneyNum>10 && moneyNum<=20){
			money.setText("20元");
		}if(moneyNum>20 && moneyNum<=30){
			money.setText("30元");
		}if(moneyNum>30 && moneyNum<=50){
			money.setText("50元");
		}if(moneyNum>50 && moneyNum<=100){
			money.setText("100元");
		}if(moneyNum>100 && moneyNum<=300){
			money.setText("300元");
		}if(moneyNum>300){
			money.setText("500元");
		}
		 // Styled like katype: no background and disabled, so the popup is the only way to change
		 // the value.
		 money.setBackgroundDrawable(null);
		 money.setEnabled(false);
		 money.setTextSize(getFontSize(120));
		 money.setTextColor(Color.WHITE);
		 money.setGravity(Gravity.CENTER_VERTICAL);
		 RelativeLayout.LayoutParams moneyParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		 moneyParams.addRule(RelativeLayout.RIGHT_OF, mianZhi.getId());
		 moneyParams.addRule(RelativeLayout.CENTER_VERTICAL, payMoney.getId());
		 money.setPadding(dip2px(5),dip2px(0),dip2px(0),dip2px(0));
		 // The money field sits to the right of the label and is centered vertically in the row,
		 // matching katype's position in the row above.
		 payMoney.addView(money, moneyParams);
		 
		 ImageView downImg = new ImageView(getActivity());
		 downImg.setId(1767);
		 downImg.setBackgroundDrawable(getLogoDrawable("right.png"));
		 RelativeLayout.LayoutParams downParams =new RelativeLayout.LayoutParams(dip2px(15),dip2px(12));
		 downParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, payMoney.getId());
		 downParams.addRule(RelativeLayout.CENTER_VERTICAL, payMoney.getId());
		 downParams.setMargins(0, 0, dip2px(10), 0);
		 payMoney.addView(downImg, downParams);
		 
		 
		//卡号
		 RelativeLayout frameLayout1 = new RelativeLayout(getActivity());
		 frameLayout1.setId(1507);
		 frameLayout1.setBackgroundDrawable(getLogoDrawable("input_ca_num.png"));
		 // The card-number row has the same raw-pixel height as the rows above it and sits 5dp
		 // below the face-value row.
		 RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,getScreenHeight()/12);
		 frameParams.addRule(RelativeLayout.BELOW, payMoney.getId());
		 frameParams.setMargins(dip2px(20), dip2px(5), dip2px(15), 0);
		 RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		 //卡号：
		 TextView accountTip = new TextView(getActivity());
		 accountTip.setId(1508);
		 accountTip.setEnabled(false);
		 accountTip.setTextSize(getFontSize(120));
		 accountTip.setText("卡   号：");
		 accountTip.setTextColor(Color.WHITE);
		 txtParams.setMargins(dip2px(10),  dip2px(0),  dip2px(0), dip2px(0));
		 // The label is centered vertically in the row, and the input to its right uses the same
		 // rule, so the two line up.
		 txtParams.addRule(RelativeLayout.CENTER_VERTICAL, frameLayout1.getId());
		 // FILL_PARENT together with RIGHT_OF gives the input all the space from the label to the
		 // row's right edge.
		 RelativeLayout.LayoutParams editviewParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		 txtCardNo = new EditText(getActivity());//卡号编辑框。
		 txtCardNo.setBackgroundDrawable(null);
		 // Single-line input keeps the Enter key from adding line breaks, which the digit-only
		 // check at submit would reject anyway.
		 txtCardNo.setSingleLine(true);
		 txtCardNo.setId(1514);
		 txtCardNo.setTextSize(getFontSize(120));
		 txtCardNo.setTextColor(Color.WHITE);
		 txtCardNo.setHint("请输入卡号");
		 editviewParams.addRule(RelativeLayout.RIGHT_OF, accountTip.getId());
		 txtCardNo.setPadding(dip2px(5), dip2px(0), dip2px(10), dip2px(0));
		 editviewParams.addRule(RelativeLayout.CENTER_VERTICAL, frameLayout1.getId());
		 frameLayout1.addView(accountTip, txtParams);
		 frameLayout1.addView(txtCardNo, editviewParams);
		 
		 //密码
		 RelativeLayout frameLayout2 = new RelativeLayout(getActivity());
		 frameLayout2.setId(1528);
		 frameLayout2.setBackgroundDrawable(getLogoDrawable("input_ca_num.png"));
		 RelativeLayout.LayoutParams frameParams2 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,getScreenHeight()/12);
				 // The password row is chained below the card-number row by its id, 5dp lower.
				 frameParams2.addRule(RelativeLayout.BELOW, frameLayout1.getId());
				 frameParams2.setMargins(dip2px(20), dip2px(5), dip2px(15), 0);
		 RelativeLayout.LayoutParams passwordParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		 TextView passwordTip = new TextView(getActivity());
		 passwordTip.setId(1529);
		 passwordTip.setEnabled(false);
		 passwordTip.setTextSize(getFontSize(120));
		 passwordTip.setText("密   码：");
		 passwordTip.setTextColor(Color.WHITE);
		 passwordParams.setMargins(dip2px(10),  dip2px(0),  dip2px(0), dip2px(0));
		 passwordParams.addRule(RelativeLayout.CENTER_VERTICAL, frameLayout2.getId());
		 RelativeLayout.LayoutParams passwordEditParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		 txtCardPwd = new EditText(getActivity());//密码
		 txtCardPwd.setBackgroundDrawable(null);
		 // The text input class with the password variation masks the typed characters. It does
		 // not restrict them to digits, so digit-only input is enforced by checkPassword at submit
		 // time.
		 txtCardPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		 txtCardPwd.setSingleLine(true);
		 txtCardPwd.setId(1530);
		 txtCardPwd.setTextSize(getFontSize(120));
		 txtCardPwd.setTextColor(Color.WHITE);
		 txtCardPwd.setHint("请输入密码");
		 passwordEditParams.addRule(RelativeLayout.CENTER_VERTICAL, frameLayout2.getId());
		 txtCardPwd.setPadding(dip2px(5), dip2px(0), dip2px(10), dip2px(0));
		 passwordEditParams.addRule(RelativeLayout.RIGHT_OF, passwordTip.getId());
		 frameLayout2.addView(passwordTip,passwordParams);
		 frameLayout2.addView(txtCardPwd,passwordEditParams);
		 
		//提示
		 TextView payTip = new TextView(getActivity());
		 payTip.setText("当充值卡面值高于充值到游戏的金额时，余额仍存储在卡内。");
		 payTip.setId(1531);
		 payTip.setTextSize(getFontSize(120));
		 RelativeLayout.LayoutParams payTipParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		 // The tip goes under the password row and is the anchor for the "充值说明" link below it.
		 payTipParams.addRule(RelativeLayout.BELOW, frameLayout2.getId());
		 payTipParams.setMargins(dip2px(20), dip2px(5), dip2px(20), dip2px(10));
		//充值说明
		 TextView payExplain = new TextView(getActivity());
		 RelativeLayout.LayoutParams payExplainParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		 payExplain.setText("充值说明");
		 payExplain.setTextSize(getFontSize(100));
		 payExplain.setTextColor(Color.parseColor("#f0831a"));
		 payExplain.setId(1532);
		 payExplainParams.addRule(RelativeLayout.BELOW, payTip.getId());
		 payExplainParams.setMargins(dip2px(20), dip2px(0), dip2px(20), dip2px(0));
		 // Opens a third kind of popup, a white 600×400dp panel with a title, a close image, a 1dp
		 // divider and scrolling notes text. Like the others it is created anew on each tap and
		 // stored in the shared dialog field.
		 payExplain.setOnClickListener(new OnClickListener() {
			
			 @SuppressWarnings("deprecation")
			@Override
			public void onClick(View v){
				//充值说明对话框主窗口
				RelativeLayout MainLayout = new RelativeLayout(getActivity());
				MainLayout.setId(1423);
				RelativeLayout.LayoutParams MainParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
				
				//充值说明源
				RelativeLayout checkNumLayout=new RelativeLayout(getActivity());
				checkNumLayout.setId(1400);
				checkNumLayout.setBackgroundColor(Color.WHITE);
				RelativeLayout.LayoutParams checkNumParams=new RelativeLayout.LayoutParams(dip2px(600), dip2px(400));
				// For parent-relative verbs RelativeLayout only checks that the rule value is
				// non-zero, so the parent's id here acts as true and centers the panel.
				checkNumParams.addRule(RelativeLayout.CENTER_IN_PARENT, MainLayout.getId());
				
				TextView checkNum=new TextView(getActivity());
				checkNum.setId(1401);
				checkNum.setText("充值卡充值说明");
				// Raw pixels, so this size follows getFontSize but ignores the user's
				// font scale setting.
				checkNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(40));
				checkNum.setTextColor(Color.parseColor("#f0831a"));
				RelativeLayout.LayoutParams checkParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				checkParams.setMargins(dip2px(10), dip2px(10), dip2px(10), dip2px(10));
				
				//关闭按钮
				ImageView close= new ImageView(getActivity());
				close.setId(1402);
				close.setBackgroundDrawable(getLogoDrawable("x.png"));
				RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(dip2px(26),dip2px(22));
				closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, checkNumLayout.getId());
				closeParams.setMargins(dip2px(0), dip2px(10), dip2px(20),dip2px(0));
				// Dismisses the dialog field when clicked. Since this handler assigns the field
				// last, the click closes this notes popup.
				close.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				//分割线
				View view=new View(getActivity());
				view.setId(1403);
				view.setBackgroundColor(Color.parseColor("#f1f1f1"));
				// A 1dp light line placed under the title. The scrolling notes area is anchored
				// below it.
				RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(1));
				viewParams.addRule(RelativeLayout.BELOW, checkNum.getId());
				viewParams.setMargins(dip2px(10), dip2px(0), dip2px(10), dip2px(10));
				
				//可滑动读取说明内容
				 ScrollView scrollView=new ScrollView(getActivity());
				 scrollView.setId(1316);
				 RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
				 // The notes area fills the rest of the panel under the divider, and the long text
				 // scrolls inside it.
				 scrollViewParams.addRule(RelativeLayout.BELOW, view.getId());
				 scrollViewParams.setMargins(dip2px(10), dip2px(0), dip2px(10), dip2px(0));
				 LinearLayout scrollLinearLayout=new LinearLayout(getActivity());
				 scrollLinearLayout.setId(1216);
				 LinearLayout.LayoutParams scrollLinearLayoutParams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
				 scrollView.addView(scrollLinearLayout,scrollLinearLayoutParams);

				 //说明内容
				 TextView phTextView=new TextView(getActivity());
				 phTextView.setId(1404);
				 phTextView.setPadding(0, 0, 0, dip2px(10));
				 phTextView.setText("1.移动卡充值说明 \n .充值卡账号和密码如有不符可能会导致交易失败，可能造成充值卡失效，并可能无法找回！\n .支持全国卡 \n .支持如下地方卡 \n 广州地方卡(卡号17位，卡密18位) \n 江苏地方卡(卡号16位，卡密17位) \n 浙江地方卡(卡号10位，卡密8位) \n 辽宁地方卡(卡号16位，卡密21位) \n 福建地方卡(卡号16位，卡密17位) \n 除此之外，其他地方卡均不支持 \n .不支持其他运营商发行的增值业务卡，例如彩铃卡等\n \n2.联通卡充值说明\n.充值卡账号和密码如有不符可能会导致交易失败，可能造成充值卡失效，并可能无法找回！\n.支持全国卡(卡号15位，卡密19位) \n.不支持其他运营商发行的增值业务卡，例如彩铃卡等\n \n3.电信卡充值说明 \n.充值卡账号和密码如有不符可能会导致交易失败，可能造成充值卡失效，并可能无法找回！\n.仅支持全国通用的中国电信充值付费卡(卡号19位，卡密18位)  \n.不支持地方卡 \n.不支持其他运营商发行的增值业务卡，例如彩铃卡等");
				 // Raw pixels, like the title, so the notes text ignores the user's font scale
				 // setting.
				 phTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(60));
				 LinearLayout.LayoutParams phTextViewParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				 scrollLinearLayout.addView(phTextView,phTextViewParams);
				
				 checkNumLayout.addView(checkNum,checkParams);
				 checkNumLayout.addView(close,closeParams);
				 checkNumLayout.addView(view,viewParams);
				 checkNumLayout.addView(scrollView,scrollViewParams);
				 // Only the panel is added to the window's root. The root uses FILL_PARENT width
				 // and WRAP_CONTENT height for the window content.
				 MainLayout.addView(checkNumLayout,checkNumParams);

				//主界面显示方式
				dialog=new AlertDialog.Builder(getActivity()).create();
				dialog.show();
				Window window = dialog.getWindow();
				dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				// setContentView runs after show() for the same reason as in the other popups:
				// AlertDialog would otherwise install its own layout over this one.
				window.setContentView(MainLayout, MainParams);
				window.setLayout(WindowManager.LayoutParams.FILL_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
				window.setGravity(Gravity.CENTER);
			}
		});
		 
		 //立即支付
        payMoneyBtn = new Button(getActivity());
        payMoneyBtn.setText( "立即支付");
        payMoneyBtn.setHeight(dip2px(50));
        payMoneyBtn.setTextSize(getFontSize(100));
        payMoneyBtn.setTextColor(Color.parseColor("#FFFFFF"));
        payMoneyBtn.setBackgroundDrawable(getLogoDrawable("zhifu_btn.png"));
        // The button's layout height is a raw-pixel share of the screen, like the form rows. For
        // example, a screen height of 1280 gives 106 pixels.
        RelativeLayout.LayoutParams payMoneyBtnParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,getScreenHeight()/12);
        
        payMoneyBtn.setPadding(0, 0, 0, 0);
        // Pinned to mainlayout's bottom edge, the button stays in place while the ScrollView's
        // content moves behind it. The ScrollView's bottom padding leaves room for this.
        payMoneyBtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, mainlayout.getId());
        payMoneyBtnParams.setMargins(dip2px(20), dip2px(0), dip2px(20), dip2px(5));
        // Checks run in a fixed order, and the first failure shows a toast and stops: card number
        // empty, card number format, password empty, password format. Only if all four pass is the
        // request sent. The card-number format check is skipped for one card type named in the
        // condition, which is compared against katype's text.
        payMoneyBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String CardNo = txtCardNo.getText().toString();//卡号
				String CardPwd =  txtCardPwd.getText().toString();//密码
				// getText().toString() returns an empty string for an empty field, so a blank
				// entry is caught by the equals("") test before the format checks run.
				if (CardNo == null || CardNo.equals("")) {
					 Toast.makeText(getActivity(), "卡号不能为空！",
	                            Toast.LENGTH_SHORT).show();
				}else if(!katype.getText().toString().equals("天宏一卡通") && !checkCardNum(CardNo)){
					//天宏一卡通不校验卡号格式
                	Toast.makeText(getActivity(), "卡号必须为9-20位纯数字！",
                            Toast.LENGTH_SHORT).show();
				}else if (CardPwd == null || CardPwd.equals("")) {
	            	// The password checks come only after the card number has passed. A user with
	            	// both fields wrong sees only the card-number message first.
	            	Toast.makeText(getActivity(), "密码不能为空！",
                            Toast.LENGTH_SHORT).show();
				}else if (!checkPassword(CardPwd)) {
                	// For example, "1234567" (7 digits) fails, "12345678" passes, and "1234 5678"
                	// fails because of the space.
                	Toast.makeText(getActivity(), "密码必须为8-19位纯数字！",
                            Toast.LENGTH_SHORT).show();
				}else{
	            	// The face-value text is reduced to its number. For example, "100元" becomes
	            	// "100", and that string is what KaPay receives as the amount.
	            	String MoneyStr =  money.getText().toString();
					MoneyStr = MoneyStr.substring(0, MoneyStr.length()-1);
					
					// PayType and FrpID are static. They hold whichever row was last picked since
					// this fragment's view was built, which resets them to 盛大卡. PayType is
					// copied onto the shared entity here, while FrpID is passed to KaPay directly.
					PayActionControl.pEntity.PayType = PayType;
					
					 // The progress dialog stays up until one of the two callbacks below cancels
					 // it. There is no other path that closes it.
					 final Dialog progDiag = ProgressDialog
							 	.show(getActivity(),
								 "提示",
								 "正在与服务器通信...");
				 
					 // KaPay receives the shared entity, with PayType just updated, plus the
					 // amount, card number, password and the static FrpID. The callback reports
					 // the outcome either as a reply string or as an error code.
					 PayHttpBiz.KaPay(PayActionControl.pEntity,MoneyStr,CardNo,CardPwd,FrpID, new RENVONO_HttpDataCallBack() {

							@Override
							public void HttpSuccess(String _result) {
								// The progress dialog is cancelled first on both paths, so it is
								// gone before any message box or the next step appears.
								progDiag.cancel();

								// The reply must contain "|" at a position after the first
								// character. For example, "0|A1" has the bar at index 1 and is
								// parsed, while "|A1" or a reply with no bar goes to the generic
								// failure message.
								if (_result.indexOf('|') > 0) {
									// The limit of -1 keeps trailing empty parts. For example,
									// "0|" splits into ["0", ""], so ReturnInfo[1] exists whenever
									// the bar was found.
									String[] ReturnInfo = _result.split("\\|", -1);
									int errNum = ParseInt.ConvertInt(ReturnInfo[0], -1);
									// A code of zero or more counts as success, and the second
									// part is then taken as the order number. A negative code uses
									// the second part as the failure reason in the message.
									if (errNum >= 0) {
										// The order number is stored on the shared entity before
										// GetPayOrderResult is called, so it is already in place
										// on the entity when that next step runs.
										PayActionControl.pEntity.OrderNo = ReturnInfo[1];

										GetPayOrderResult();

									} else {
										CommonControl.MsgBoxShow("失败","原因："+ ReturnInfo[1],getActivity());
									}
								} else {
									// Covers replies with no usable bar, shown with a fixed reason
									// instead of text from the server.
									CommonControl.MsgBoxShow("失败", "原因：信息提交失败",getActivity());
								}
							}

							@Override
							public void HttpFail(int ErrCode) {
								progDiag.cancel();
								// Transport failures pass only the numeric code on to
								// CommonControl, and the third argument is false.
								CommonControl.ServerTranError(ErrCode,getActivity(), false);
							}
						});
				}
			}		
		});
        
        // The header's own children go in last. The user/product container placed BELOW moneyText
        // earlier only gets its anchor here.
        moneyRelativeLayout.addView(moneyText, moneytextParams);
        moneyRelativeLayout.addView(image2, imageParams2);
        bankLayout.addView(moneyRelativeLayout, moneyLayoutParams);
        // The rows are added in visual order, but their positions come from the BELOW rules set
        // earlier, which chain header, card type, face value, card number and password.
        bankLayout.addView(selectPMStyle, selectPMStyleParams);
		bankLayout.addView(payMoney,payMoneyParams);
	    
        bankLayout.addView(frameLayout1, frameParams);//卡号
        bankLayout.addView(frameLayout2, frameParams2);//密码
	    
        bankLayout.addView(payTip,payTipParams);
        bankLayout.addView(payExplain, payExplainParams);//充值说明  
        // bankLayout becomes the scrolled content. The pay button goes directly into mainlayout,
        // which keeps it outside the scrolling area.
        scrollLinearLayout.addView(bankLayout,bankParams);
        mainlayout.addView(scrollView, scrollViewParams);
        mainlayout.addView(payMoneyBtn, payMoneyBtnParams);
        // The returned root holds only mainlayout. The fragment shows whatever tree this call
        // built, and the static PayType/FrpID pair has been reset to the default card along with
        // it.
        backCardLayout.addView(mainlayout,mainlayoutParams);
		return backCardLayout;
	}
	
	
	/**
	 * Moves the selection mark in whichever popup is open: every mark field it can reach is set to
	 * the unselected image, then the given image gets the selected one. Both popups pass one of
	 * their own rows' marks, which they have just assigned to these fields.
	 */
	public void changeBack(ImageView image){
		selectImage.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
		selectImage2.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
		selectImage3.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
		selectImage4.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
		selectImage5.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
		selectImage6.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
		selectImage7.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
		//面值对话框不创建第8-11项，卡类型对话框未打开过时它们为空
		if(selectImage8 != null){
			selectImage8.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
		}
		if(selectImage9 != null){
			selectImage9.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
		}
		if(selectImage10 != null){
			selectImage10.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
		}
		if(selectImage11 != null){
			selectImage11.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
		}
		// This has to come last. The given image is also one of the fields reset above, and
		// setting it earlier would have it overwritten back to the unselected image.
		image.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
	}


	/**
	 * 验证卡号（9-20位数字）
	 * @param cardNum
	 */
	private boolean checkCardNum(String cardNum) {
		// String.matches must match the whole string, and \d in a Java pattern matches only ASCII
		// 0 to 9 by default. For example, "12345678" (8 digits) fails, "123456789" passes, and a
		// 21-digit number fails.
		return cardNum.matches("^\\d{9,20}$");
	}
	
	/**
	 * 验证密码（8-19位数字）
	 * @param password
	 */
	private boolean checkPassword(String password){
		// Same whole-string digit check with bounds of 8 to 19. For example, a 19-digit password
		// passes and a 20-digit one fails.
		return password.matches("^\\d{8,19}$");
	}


}
