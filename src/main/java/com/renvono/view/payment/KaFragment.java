/*
 * Builds, entirely in code, a page for paying with a prepaid phone card and sends the card details
 * to the server. onCreateView reads the amount and product from the shared payment entity and
 * suggests the smallest face value that covers the amount. It also builds a row of three card-type
 * buttons that write the static PayType and FrpID pair, and a face-value row that opens a picker
 * dialog which rewrites the money field. The pay button validates the card number and password
 * locally, puts PayType into the payment entity and calls PayHttpBiz.KaPay with the face value
 * digits and FrpID. A reply whose first field is not negative stores the order number and hands
 * off to GetPayOrderResult.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * A PayBaseFragment subclass. dip2px, getFontSize, getScreenWidth, getScreenHeight,
 * getLogoDrawable and GetPayOrderResult are called here without a qualifier and are not declared
 * in this class, so they are inherited; all widgets are created in onCreateView instead of being
 * inflated from XML.
 */
public class KaFragment extends PayBaseFragment {

    /**
     * Read only when the pay button is tapped. The text is used exactly as typed, with no
     * trimming, so a stray space makes the digit check fail.
     */
    EditText txtCardNo;
    /**
     * Masked password field, read with txtCardNo in the pay handler and passed to KaPay as typed.
     */
    EditText txtCardPwd;
    /**
     * Holds every form row. It is a RelativeLayout, so each row's vertical place comes from its
     * BELOW rule rather than from the order it is added in.
     */
    RelativeLayout bankLayout;
    /**
     * Placed outside the scroll view and pinned to the bottom of mainlayout, so it stays visible
     * while the form scrolls.
     */
    Button payMoneyBtn;
    /**
     * Shows the order amount followed by "元"; later in onCreateView its text is parsed back, minus
     * that last character, to choose the default face value.
     */
    TextView moneyText;
    /**
     * Root view, returned from onCreateView. A new one replaces this field on every call.
     */
    LinearLayout backCardLayout;
    /**
     * Disabled field whose text, such as "50元", is the chosen face value. The picker dialog reads
     * it to decide which checkmark to show, and the pay handler strips its last character to get
     * the amount it sends.
     */
    EditText money;
    /**
     * Top panel holding the amount, the badge image and the user and product line.
     */
    RelativeLayout moneyRelativeLayout;
    /**
     * selectImage to selectImage7 are the checkmarks of the seven picker rows. They are replaced
     * with new views each time the picker opens, and changeBack reads all seven, so it needs the
     * picker to have been built at least once.
     */
    ImageView selectImage;
    ImageView selectImage2;
    ImageView selectImage3;
    ImageView selectImage4;
    ImageView selectImage5;
    ImageView selectImage6;
    ImageView selectImage7;
    /**
     * Static, so the chosen card type is shared by every instance of this fragment and is read at
     * payment time, not from the buttons. The pair 4 / "SZX" matches the first button, which
     * starts highlighted, and building the view sets it again.
     */
    public static int PayType = 4; //移动卡
    public static String FrpID = "SZX"; //移动卡
    /**
     * Always the dialog created most recently, either the face-value picker or the explanation.
     * Every close or row handler calls dismiss on whatever this field refers to at the moment of
     * the tap.
     */
    AlertDialog dialog;
    /**
     * Expand/collapse state used by the image1 listener: true means the next tap shows the user
     * and product views, false means it hides them.
     */
    boolean flag = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Only delegates. All widgets and the chosen card type are set up in onCreateView.
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the page from scratch on each call. PayActionControl.pEntity and
     * RENVONO_SDKInstace.uEntity must already be filled in, because their Money, PMoney, MName and
     * UserName are read right away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // 1500 here, like the other setId values, gives RelativeLayout rules something to anchor
        // to; the bottom padding adds space under the whole page.
        backCardLayout = new LinearLayout(getActivity());
        backCardLayout.setId(1500);
        backCardLayout.setPadding(0, 0, 0, dip2px(10));
        // ===========================创建背景布局全屏============================================
        RelativeLayout frameRelativeLayout = new RelativeLayout(getActivity());

        // ===========================主布局============================================

        RelativeLayout mainlayout = new RelativeLayout(getActivity());
        // Given an id because payMoneyBtn's ALIGN_PARENT_BOTTOM rule passes this id as its
        // argument.
        mainlayout.setId(1210);
        android.widget.RelativeLayout.LayoutParams mainlayoutParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);

        //=============================滚动视图=================================================

        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setId(1316);
        // Only bottom padding, so the end of the scrolled form has extra room in the area that the
        // bottom-aligned pay button also covers.
        scrollView.setPadding(dip2px(0), dip2px(0), dip2px(0), dip2px(50));

        // WRAP_CONTENT height, so the scroll view is only as tall as the form until the form
        // outgrows the screen.
        android.widget.RelativeLayout.LayoutParams scrollViewParams = new android.widget.RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout scrollLinearLayout = new LinearLayout(getActivity());
        scrollLinearLayout.setId(1216);
        LinearLayout.LayoutParams scrollLinearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A ScrollView takes a single direct child, so the whole form goes into this LinearLayout,
        // which in turn receives bankLayout at the end of the method.
        scrollView.addView(scrollLinearLayout, scrollLinearLayoutParams);
        // ====================================创建银行布局============================================
        bankLayout = new RelativeLayout(getActivity());
        bankLayout.setId(1507);
        android.widget.RelativeLayout.LayoutParams bankParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);

        // ====================================金额布局============================================
        moneyRelativeLayout = new RelativeLayout(getActivity());
        moneyRelativeLayout.setId(1201);
        moneyRelativeLayout.setPadding(dip2px(5), dip2px(10), dip2px(0), dip2px(10));
        // Background image for the amount panel, loaded through the inherited getLogoDrawable by
        // file name.
        moneyRelativeLayout.setBackgroundDrawable(getLogoDrawable("zhifu_content_bg.png"));

        android.widget.RelativeLayout.LayoutParams moneyLayoutParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Margins left 20, top 10, right 10, bottom 10; the rows below use left 20 too, so their
        // left edges line up.
        moneyLayoutParams.setMargins(dip2px(20), dip2px(10), dip2px(10), dip2px(10));
        moneyText = new TextView(getActivity());
        moneyText.setId(1502);
        // The amount is shown with "元" appended, for example a Money of 25 shows "25元". The
        // default face value below depends on this exact text form.
        moneyText.setText(PayActionControl.pEntity.Money + "元");
        // This call takes the size as raw pixels. The
        // one-argument setTextSize calls elsewhere take scaled sp, and the next line sets the size
        // again that way.
        moneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(40));
        moneyText.setTextSize(getFontSize(100));
        moneyText.setTextColor(Color.parseColor("#f0831a"));

        android.widget.RelativeLayout.LayoutParams moneytextParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);

        //===========================用户和商品============================================
        final RelativeLayout userRelativeLayout = new RelativeLayout(getActivity());
        userRelativeLayout.setId(1756);
        android.widget.RelativeLayout.LayoutParams userParams = new RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Puts the user and product line under the amount. moneyText is added to the same parent
        // only at the end of the method, but RelativeLayout resolves rules by id at layout time,
        // so the order of addView does not matter.
        userParams.addRule(RelativeLayout.BELOW, moneyText.getId());
        moneyRelativeLayout.addView(userRelativeLayout, userParams);

        final TextView userText = new TextView(getActivity());
        userText.setId(1757);
        userText.setTextColor(Color.WHITE);
        userText.setText("用户：");
        userText.setTextSize(getFontSize(110));
        android.widget.RelativeLayout.LayoutParams userTextParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        userRelativeLayout.addView(userText, userTextParams);
        // The margins are set after addView, which still works because the view keeps this same
        // params object and the next layout pass reads it.
        userTextParams.setMargins(0, dip2px(10), 0, 0);

        final TextView userName = new TextView(getActivity());
        userName.setId(1758);
        userName.setText(RENVONO_SDKInstace.uEntity.UserName);
        userName.setTextColor(Color.WHITE);
        userName.setTextSize(getFontSize(110));
        android.widget.RelativeLayout.LayoutParams userNameParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        // RIGHT_OF chains the four texts into one line: user label, user name, product label,
        // product name.
        userNameParams.addRule(RelativeLayout.RIGHT_OF, userText.getId());
        userRelativeLayout.addView(userName, userNameParams);
        userNameParams.setMargins(0, dip2px(10), dip2px(10), 0);

        final TextView productText = new TextView(getActivity());
        productText.setId(1759);
        productText.setText("商品：");
        productText.setTextColor(Color.WHITE);
        productText.setTextSize(getFontSize(110));
        android.widget.RelativeLayout.LayoutParams productTextParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Product label follows the user name, so a long user name pushes the product text to the
        // right.
        productTextParams.addRule(RelativeLayout.RIGHT_OF, userName.getId());
        userRelativeLayout.addView(productText, productTextParams);
        productTextParams.setMargins(0, dip2px(10), 0, 0);

        final TextView productName = new TextView(getActivity());
        productName.setId(1760);
        // PMoney and MName are joined with no separator, so a PMoney of 100 and an MName of
        // "coins" display as "100coins".
        productName.setText(String.valueOf(PayActionControl.pEntity.PMoney) + PayActionControl.pEntity.MName);
        productName.setTextColor(Color.WHITE);
        productName.setTextSize(getFontSize(110));
        android.widget.RelativeLayout.LayoutParams productNameParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        productNameParams.addRule(RelativeLayout.RIGHT_OF, productText.getId());
        productNameParams.setMargins(0, dip2px(10), 0, 0);
        userRelativeLayout.addView(productName, productNameParams);


        //===========================商品详情============================================
        // image1 is set up here but never added to a layout
        final ImageView image1 = new ImageView(getActivity());
        image1.setId(1303);
        image1.setBackgroundDrawable(getLogoDrawable("expand.png"));
        android.widget.RelativeLayout.LayoutParams imageParams1 = new android.widget.RelativeLayout.LayoutParams(
                dip2px((getScreenWidth() / 80)),
                dip2px((getScreenWidth() / 80)));
        // CENTER_HORIZONTAL takes no anchor, and RelativeLayout treats any nonzero second argument
        // as true, so passing the panel's id just switches the rule on.
        imageParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, moneyRelativeLayout.getId());
        imageParams1.topMargin = dip2px(25);


        // Toggles the four detail texts and their container together and swaps the icon between
        // "shouqi.png" and "expand.png" to match.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When flag is true the views are made visible and flag becomes false, so taps
                // alternate between showing and hiding.
                if (flag) {
                    image1.setBackgroundDrawable(getLogoDrawable("shouqi.png"));
                    userRelativeLayout.setVisibility(View.VISIBLE);
                    userText.setVisibility(View.VISIBLE);
                    userName.setVisibility(View.VISIBLE);
                    productText.setVisibility(View.VISIBLE);
                    productName.setVisibility(View.VISIBLE);
                    flag = false;
                } else {
                    // Collapse branch: GONE removes the views from layout entirely, and flag goes
                    // back to true for the next tap.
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
        //===========================保障============================================
        final ImageView image2 = new ImageView(getActivity());
        image2.setId(1304);
        image2.setPadding(0, dip2px(10), 0, 0);
        image2.setBackgroundDrawable(getLogoDrawable("baozhang.png"));
        android.widget.RelativeLayout.LayoutParams imageParams2 = new android.widget.RelativeLayout.LayoutParams(
                dip2px((getScreenWidth() / 60)),
                dip2px((getScreenWidth() / 60)));
        // ALIGN_PARENT_RIGHT and CENTER_VERTICAL are both boolean rules; the id argument is
        // nonzero and so counts as true. The badge sits at the right edge, centred vertically in
        // the amount panel.
        imageParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyRelativeLayout.getId());
        imageParams2.addRule(RelativeLayout.CENTER_VERTICAL, moneyRelativeLayout.getId());
        imageParams2.rightMargin = dip2px(10);
        //==============================================================================================
        final LinearLayout selectPMStyle = new LinearLayout(getActivity());
        selectPMStyle.setId(1549);
        // The row height is getScreenHeight() / 14 used directly as pixels; it is not passed
        // through dip2px like the margins.
        android.widget.RelativeLayout.LayoutParams selectPMStyleParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                getScreenHeight() / 14
        );
        // Left 20 and right 15 are the margins that the face value, card number and password rows
        // below also use, keeping the form's edges aligned.
        selectPMStyleParams.setMargins(dip2px(20), dip2px(0), dip2px(15), dip2px(10));
        // The card-type row sits directly under the amount panel, and the face-value row is
        // chained below it.
        selectPMStyleParams.addRule(RelativeLayout.BELOW, moneyRelativeLayout.getId());


        final Button selectYiDongBtn = new Button(getActivity());
        selectYiDongBtn.setText("移动卡");
        selectYiDongBtn.setTextColor(Color.WHITE);
        selectYiDongBtn.setTextSize(getFontSize(120));
        // Zero width plus weight 1 on all three buttons makes the LinearLayout split the row's
        // width equally among them, after the middle button's side margins are taken out.
        LinearLayout.LayoutParams selectYiDongBtnParams = new LinearLayout.LayoutParams(
                dip2px(0),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        selectYiDongBtn.setPadding(0, dip2px(5), 0, dip2px(5));
        selectYiDongBtnParams.weight = 1;
        // Orange #ec811a marks the selected card type and blue #537bff the others; each click
        // handler sets all three colours, so exactly one button is orange afterwards.
        selectYiDongBtn.setBackgroundColor(Color.parseColor("#ec811a"));
        // Reset on every build so the static pair agrees with the orange first button, even if an
        // earlier instance left another card type selected.
        KaFragment.PayType = 4;
        KaFragment.FrpID = "SZX";


        final Button selectDianXinBtn = new Button(getActivity());
        selectDianXinBtn.setText("电信卡");
        selectDianXinBtn.setTextColor(Color.WHITE);
        selectDianXinBtn.setTextSize(getFontSize(120));
        LinearLayout.LayoutParams selectDianXinBtnParams = new LinearLayout.LayoutParams(
                dip2px(0),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the middle button has side margins, which gives a 10-unit gap on each side of it.
        selectDianXinBtnParams.leftMargin = dip2px(10);
        selectDianXinBtnParams.rightMargin = dip2px(10);
        selectDianXinBtnParams.weight = 1;
        selectDianXinBtn.setPadding(0, dip2px(5), 0, dip2px(5));
        selectDianXinBtn.setBackgroundColor(Color.parseColor("#537bff"));

        final Button selectLianTongBtn = new Button(getActivity());
        selectLianTongBtn.setText("联通卡");
        selectLianTongBtn.setTextColor(Color.WHITE);
        selectLianTongBtn.setTextSize(getFontSize(120));
        LinearLayout.LayoutParams selectLianTongBtnParams = new LinearLayout.LayoutParams(
                dip2px(0),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        selectLianTongBtn.setBackgroundColor(Color.parseColor("#537bff"));
        selectLianTongBtnParams.weight = 1;
        selectLianTongBtn.setPadding(0, dip2px(5), 0, dip2px(5));

        // Added in display order: mobile, telecom, unicom. The PayType numbers do not follow that
        // order (4, 6, 5).
        selectPMStyle.addView(selectYiDongBtn, selectYiDongBtnParams);
        selectPMStyle.addView(selectDianXinBtn, selectDianXinBtnParams);
        selectPMStyle.addView(selectLianTongBtn, selectLianTongBtnParams);

        // Each of the three handlers writes a matching PayType and FrpID pair and recolours all
        // three buttons. The pay handler reads the static fields later, not the button colours.
        selectYiDongBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KaFragment.PayType = 4;
                KaFragment.FrpID = "SZX";
                selectYiDongBtn.setBackgroundColor(Color.parseColor("#ec811a"));
                selectDianXinBtn.setBackgroundColor(Color.parseColor("#537bff"));
                selectLianTongBtn.setBackgroundColor(Color.parseColor("#537bff"));
            }
        });

        selectDianXinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Telecom card: PayType 6 with FrpID "TELECOM".
                KaFragment.PayType = 6;
                KaFragment.FrpID = "TELECOM";
                selectYiDongBtn.setBackgroundColor(Color.parseColor("#537bff"));
                selectDianXinBtn.setBackgroundColor(Color.parseColor("#ec811a"));
                selectLianTongBtn.setBackgroundColor(Color.parseColor("#537bff"));
            }
        });

        selectLianTongBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unicom card: PayType 5 with FrpID "UNICOM".
                KaFragment.PayType = 5;
                KaFragment.FrpID = "UNICOM";
                selectYiDongBtn.setBackgroundColor(Color.parseColor("#537bff"));
                selectDianXinBtn.setBackgroundColor(Color.parseColor("#537bff"));
                selectLianTongBtn.setBackgroundColor(Color.parseColor("#ec811a"));
            }
        });

        // The whole face-value row is clickable and opens the picker. The money field inside it is
        // disabled, so this dialog is the only way the user can change the face value.
        final RelativeLayout payMoney = new RelativeLayout(getActivity());
        payMoney.setId(1523);
        payMoney.setClickable(true);
        payMoney.setBackgroundDrawable(getLogoDrawable("input_ca_num.png"));
        android.widget.RelativeLayout.LayoutParams payMoneyParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                getScreenHeight() / 12
        );
        payMoneyParams.addRule(RelativeLayout.BELOW, selectPMStyle.getId());
        payMoneyParams.setMargins(dip2px(20), dip2px(0), dip2px(15), dip2px(0));
        payMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker is rebuilt from scratch on every tap, so each opening reflects the
                // current money text rather than an earlier dialog's state.
                RelativeLayout listRelativeLayout = new RelativeLayout(getActivity());
                listRelativeLayout.setId(1600);
                RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // The wrapper fills the dialog window and keeps its child, the fixed-size picker
                // box, in the centre.
                listParams.addRule(RelativeLayout.CENTER_IN_PARENT);


                RelativeLayout selectMoney = new RelativeLayout(getActivity());
                selectMoney.setId(1601);
                selectMoney.setBackgroundColor(Color.WHITE);
                // setBackgroundDrawable replaces the white colour background set just before, so
                // the image is what shows.
                selectMoney.setBackgroundDrawable(getLogoDrawable("select_money.jpg"));
                RelativeLayout.LayoutParams selectMoneyParams = new RelativeLayout.LayoutParams(
                        dip2px(220), dip2px(300));


                // Boolean rule, switched on by the nonzero id, that centres the box in the
                // wrapper.
                selectMoneyParams.addRule(RelativeLayout.CENTER_IN_PARENT, listRelativeLayout.getId());


                ImageView textimage = new ImageView(getActivity());
                textimage.setId(1602);
                textimage.setBackgroundDrawable(getLogoDrawable("titi.png"));
                android.widget.RelativeLayout.LayoutParams textParams = new android.widget.RelativeLayout.LayoutParams(
                        dip2px(123), dip2px(19));
                textParams.setMargins(dip2px(10), dip2px(10), 0, dip2px(10));
                selectMoney.addView(textimage, textParams);


                ImageView closeImage = new ImageView(getActivity());
                closeImage.setId(1603);
                closeImage.setBackgroundDrawable(getLogoDrawable("x.png"));
                android.widget.RelativeLayout.LayoutParams closeImageParams = new android.widget.RelativeLayout.LayoutParams(
                        dip2px(25), dip2px(25));
                // The close icon goes at the top right of the box, aligned with the title image's
                // top margin of 10.
                closeImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, selectMoney.getId());
                closeImageParams.setMargins(dip2px(0), dip2px(10), dip2px(10), dip2px(0));
                selectMoney.addView(closeImage, closeImageParams);

                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // By the time this icon can be tapped, the dialog field already refers to
                        // this picker, because it is assigned just before the picker is shown.
                        dialog.dismiss();
                    }
                });

                /// item 10元
                RelativeLayout moneyNum = new RelativeLayout(getActivity());
                // Each row is a clickable RelativeLayout with its own id, so the next row's BELOW
                // rule can stack under it; the first row sits under the title image.
                moneyNum.setId(1610);
                moneyNum.setClickable(true);
                android.widget.RelativeLayout.LayoutParams moneyNumParams = new android.widget.RelativeLayout.LayoutParams(
                        dip2px(201), dip2px(27));
                moneyNum.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
                moneyNumParams.setMargins(dip2px(10), dip2px(0), dip2px(10), dip2px(5));
                moneyNumParams.addRule(RelativeLayout.BELOW, textimage.getId());
                selectMoney.addView(moneyNum, moneyNumParams);

                View view = new View(getActivity());
                view.setId(1700);
                view.setBackgroundColor(Color.parseColor("#f1f1f1"));
                RelativeLayout.LayoutParams viewParams = new android.widget.RelativeLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, dip2px(0));
                moneyNum.addView(view, viewParams);

                TextView num = new TextView(getActivity());
                num.setId(1611);
                // Each label's text exactly matches the string written into money when its row is
                // tapped. That match is what makes the checkmark test work on later openings.
                num.setText("10元");
                android.widget.RelativeLayout.LayoutParams numParams = new android.widget.RelativeLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
                numParams.addRule(RelativeLayout.BELOW, view.getId());
                numParams.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
                moneyNum.addView(num, numParams);

                selectImage = new ImageView(getActivity());
                selectImage.setId(1612);


                // Exact string comparison with the current face value: if money holds "10元" this
                // row's checkmark is the selected image, otherwise the unselected one.
                if (money.getText().toString().equals("10元")) {
                    selectImage.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
                } else {
                    selectImage.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
                }
                android.widget.RelativeLayout.LayoutParams selectImageParams = new android.widget.RelativeLayout.LayoutParams(
                        dip2px(18), dip2px(18));
                // The checkmark is pinned to the row's right edge by the boolean
                // ALIGN_PARENT_RIGHT rule, 10 units in from that edge.
                selectImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum.getId());
                selectImageParams.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
                moneyNum.addView(selectImage, selectImageParams);
                //// item 20元
                RelativeLayout moneyNum2 = new RelativeLayout(getActivity());
                moneyNum2.setId(1722);
                moneyNum2.setClickable(true);
                android.widget.RelativeLayout.LayoutParams moneyNumParams2 = new android.widget.RelativeLayout.LayoutParams(
                        dip2px(201), dip2px(27));
                moneyNum2.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
                moneyNumParams2.setMargins(dip2px(10), dip2px(0), dip2px(10), dip2px(5));
                // Second row, chained under the first by id; each following row anchors to the one
                // before it the same way.
                moneyNumParams2.addRule(RelativeLayout.BELOW, moneyNum.getId());
                selectMoney.addView(moneyNum2, moneyNumParams2);

                View view3 = new View(getActivity());
                view3.setId(1703);
                view3.setBackgroundColor(Color.parseColor("#f1f1f1"));
                RelativeLayout.LayoutParams viewParams3 = new android.widget.RelativeLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, dip2px(0));
                moneyNum2.addView(view3, viewParams3);

                TextView num2 = new TextView(getActivity());
                num2.setId(1723);
                num2.setText("20元");
                android.widget.RelativeLayout.LayoutParams numParams2 = new android.widget.RelativeLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
                numParams2.addRule(RelativeLayout.BELOW, view3.getId());
                numParams2.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
                moneyNum2.addView(num2, numParams2);

                selectImage2 = new ImageView(getActivity());
                selectImage2.setId(1725);
                // Selected only when money currently reads "20元". The seven tests use distinct
                // strings, so at most one checkmark starts selected.
                if (money.getText().toString().equals("20元")) {
                    selectImage2.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
                } else {
                    selectImage2.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
                }

                android.widget.RelativeLayout.LayoutParams selectImageParams2 = new android.widget.RelativeLayout.LayoutParams(
                        dip2px(18), dip2px(18));
                selectImageParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum2.getId());
                selectImageParams2.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
                moneyNum2.addView(selectImage2, selectImageParams2);

                /// item 30元
                RelativeLayout moneyNum3 = new RelativeLayout(getActivity());
                moneyNum3.setId(1732);
                moneyNum3.setClickable(true);
                android.widget.RelativeLayout.LayoutParams moneyNumParams3 = new android.widget.RelativeLayout.LayoutParams(
                        dip2px(201), dip2px(27));
                moneyNum3.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
                moneyNumParams3.setMargins(dip2px(10), dip2px(0), dip2px(10), dip2px(5));
                // Third row, anchored to the second row's id.
                moneyNumParams3.addRule(RelativeLayout.BELOW, moneyNum2.getId());
                selectMoney.addView(moneyNum3, moneyNumParams3);

                View view4 = new View(getActivity());
                view4.setId(1803);
                view4.setBackgroundColor(Color.parseColor("#f1f1f1"));
                RelativeLayout.LayoutParams viewParams4 = new android.widget.RelativeLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, dip2px(0));
                moneyNum3.addView(view4, viewParams4);

                TextView num3 = new TextView(getActivity());
                num3.setId(1823);
                num3.setText("30元");
                android.widget.RelativeLayout.LayoutParams numParams3 = new android.widget.RelativeLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
                numParams3.addRule(RelativeLayout.BELOW, view4.getId());
                numParams3.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
                moneyNum3.addView(num3, numParams3);

                selectImage3 = new ImageView(getActivity());
                selectImage3.setId(1825);
                // For example, a 25 order amount gives a default of "30元", so on the first opening
                // this is the checkmark that shows as selected.
                if (money.getText().toString().equals("30元")) {
                    selectImage3.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
                } else {
                    selectImage3.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
                }
                android.widget.RelativeLayout.LayoutParams selectImageParams3 = new android.widget.RelativeLayout.LayoutParams(
                        dip2px(18), dip2px(18));
                selectImageParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum3.getId());
                selectImageParams3.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
                moneyNum3.addView(selectImage3, selectImageParams3);

                /// item 50元
                RelativeLayout moneyNum4 = new RelativeLayout(getActivity());
                moneyNum4.setId(1932);
                moneyNum4.setClickable(true);
                android.widget.RelativeLayout.LayoutParams moneyNumParams4 = new android.widget.RelativeLayout.LayoutParams(
                        dip2px(201), dip2px(27));
                moneyNum4.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
                moneyNumParams4.setMargins(dip2px(10), dip2px(0), dip2px(10), dip2px(5));
                // Fourth row, under the third.
                moneyNumParams4.addRule(RelativeLayout.BELOW, moneyNum3.getId());
                selectMoney.addView(moneyNum4, moneyNumParams4);

                View view5 = new View(getActivity());
                view5.setId(1813);
                view5.setBackgroundColor(Color.parseColor("#f1f1f1"));
                RelativeLayout.LayoutParams viewParams5 = new android.widget.RelativeLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, dip2px(0));
                moneyNum4.addView(view5, viewParams5);

                TextView num4 = new TextView(getActivity());
                num4.setId(1833);
                num4.setText("50元");
                android.widget.RelativeLayout.LayoutParams numParams4 = new android.widget.RelativeLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
                numParams4.addRule(RelativeLayout.BELOW, view5.getId());
                numParams4.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
                moneyNum4.addView(num4, numParams4);

                selectImage4 = new ImageView(getActivity());
                selectImage4.setId(1835);
                // Selected when money reads "50元", such as when an amount from 31 to 50 set the
                // default.
                if (money.getText().toString().equals("50元")) {
                    selectImage4.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
                } else {
                    selectImage4.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
                }

                android.widget.RelativeLayout.LayoutParams selectImageParams4 = new android.widget.RelativeLayout.LayoutParams(
                        dip2px(18), dip2px(18));
                selectImageParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum4.getId());
                selectImageParams4.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
                moneyNum4.addView(selectImage4, selectImageParams4);
                /// item 100元
                RelativeLayout moneyNum5 = new RelativeLayout(getActivity());
                moneyNum5.setId(1942);
                moneyNum5.setClickable(true);
                android.widget.RelativeLayout.LayoutParams moneyNumParams5 = new android.widget.RelativeLayout.LayoutParams(
                        dip2px(201), dip2px(27));
                moneyNum5.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
                moneyNumParams5.setMargins(dip2px(10), dip2px(0), dip2px(10), dip2px(5));
                // Fifth row, for 100.
                moneyNumParams5.addRule(RelativeLayout.BELOW, moneyNum4.getId());
                selectMoney.addView(moneyNum5, moneyNumParams5);

                View view6 = new View(getActivity());
                view6.setId(1913);
                view6.setBackgroundColor(Color.parseColor("#f1f1f1"));
                RelativeLayout.LayoutParams viewParams6 = new android.widget.RelativeLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, dip2px(0));
                moneyNum5.addView(view6, viewParams6);

                TextView num5 = new TextView(getActivity());
                num5.setId(1843);
                num5.setText("100元");
                android.widget.RelativeLayout.LayoutParams numParams5 = new android.widget.RelativeLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
                numParams5.addRule(RelativeLayout.BELOW, view6.getId());
                numParams5.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
                moneyNum5.addView(num5, numParams5);

                selectImage5 = new ImageView(getActivity());
                selectImage5.setId(1845);
                // Selected when money reads "100元", the default for amounts from 51 to 100.
                if (money.getText().toString().equals("100元")) {
                    selectImage5.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
                } else {
                    selectImage5.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
                }

                android.widget.RelativeLayout.LayoutParams selectImageParams5 = new android.widget.RelativeLayout.LayoutParams(
                        dip2px(18), dip2px(18));
                selectImageParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum5.getId());
                selectImageParams5.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
                moneyNum5.addView(selectImage5, selectImageParams5);
                /// item 300元
                RelativeLayout moneyNum6 = new RelativeLayout(getActivity());
                moneyNum6.setId(1952);
                moneyNum6.setClickable(true);
                android.widget.RelativeLayout.LayoutParams moneyNumParams6 = new android.widget.RelativeLayout.LayoutParams(
                        dip2px(201), dip2px(27));
                moneyNum6.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
                moneyNumParams6.setMargins(dip2px(10), dip2px(0), dip2px(10), dip2px(5));
                // Sixth row, for 300.
                moneyNumParams6.addRule(RelativeLayout.BELOW, moneyNum5.getId());
                selectMoney.addView(moneyNum6, moneyNumParams6);

                View view7 = new View(getActivity());
                view7.setId(1923);
                view7.setBackgroundColor(Color.parseColor("#f1f1f1"));
                RelativeLayout.LayoutParams viewParams7 = new android.widget.RelativeLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, dip2px(0));
                moneyNum6.addView(view7, viewParams7);

                TextView num6 = new TextView(getActivity());
                num6.setId(1853);
                num6.setText("300元");
                android.widget.RelativeLayout.LayoutParams numParams6 = new android.widget.RelativeLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
                numParams6.addRule(RelativeLayout.BELOW, view7.getId());
                numParams6.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
                moneyNum6.addView(num6, numParams6);

                selectImage6 = new ImageView(getActivity());
                selectImage6.setId(1855);
                // Selected when money reads "300元", the default for amounts from 101 to 300.
                if (money.getText().toString().equals("300元")) {
                    selectImage6.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
                } else {
                    selectImage6.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
                }

                android.widget.RelativeLayout.LayoutParams selectImageParams6 = new android.widget.RelativeLayout.LayoutParams(
                        dip2px(18), dip2px(18));
                selectImageParams6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum6.getId());
                selectImageParams6.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
                moneyNum6.addView(selectImage6, selectImageParams6);

                /// item 500元
                RelativeLayout moneyNum7 = new RelativeLayout(getActivity());
                moneyNum7.setId(1962);
                moneyNum7.setClickable(true);
                android.widget.RelativeLayout.LayoutParams moneyNumParams7 = new android.widget.RelativeLayout.LayoutParams(
                        dip2px(201), dip2px(27));
                moneyNum7.setBackgroundDrawable(getLogoDrawable("select_num_bg.png"));
                moneyNumParams7.setMargins(dip2px(10), dip2px(0), dip2px(10), dip2px(5));
                // Seventh and last row, for 500, the largest face value offered.
                moneyNumParams7.addRule(RelativeLayout.BELOW, moneyNum6.getId());
                selectMoney.addView(moneyNum7, moneyNumParams7);

                View view8 = new View(getActivity());
                view8.setId(1933);
                view8.setBackgroundColor(Color.parseColor("#f1f1f1"));
                RelativeLayout.LayoutParams viewParams8 = new android.widget.RelativeLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, dip2px(0));
                moneyNum7.addView(view8, viewParams8);

                TextView num7 = new TextView(getActivity());
                num7.setId(1863);
                num7.setText("500元");
                android.widget.RelativeLayout.LayoutParams numParams7 = new android.widget.RelativeLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
                numParams7.addRule(RelativeLayout.BELOW, view8.getId());
                numParams7.setMargins(dip2px(10), dip2px(5), dip2px(0), dip2px(0));
                moneyNum7.addView(num7, numParams7);

                selectImage7 = new ImageView(getActivity());
                selectImage7.setId(1865);
                // Selected when money reads "500元", which is also the default for any amount above
                // 300.
                if (money.getText().toString().equals("500元")) {
                    selectImage7.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
                } else {
                    selectImage7.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
                }

                android.widget.RelativeLayout.LayoutParams selectImageParams7 = new android.widget.RelativeLayout.LayoutParams(
                        dip2px(18), dip2px(18));
                selectImageParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, moneyNum7.getId());
                selectImageParams7.setMargins(dip2px(0), dip2px(5), dip2px(10), dip2px(0));
                moneyNum7.addView(selectImage7, selectImageParams7);

                // Each row handler does three things in order: changeBack marks this row's
                // checkmark, money takes the row's label text, and the picker is dismissed. Only
                // the money text carries over, because the next opening rebuilds the checkmarks
                // from it.
                moneyNum7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        changeBack(selectImage7);
                        // This text is what the pay handler later strips to "500" and sends as the
                        // amount.
                        money.setText("500元");
                        dialog.dismiss();
                    }
                });

                moneyNum6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeBack(selectImage6);
                        // Stores "300元"; the other rows store their own labels the same way.
                        money.setText("300元");
                        dialog.dismiss();


                    }
                });
                moneyNum5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeBack(selectImage5);
                        money.setText("100元");
                        dialog.dismiss();

                    }
                });

                moneyNum4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeBack(selectImage4);
                        money.setText("50元");
                        dialog.dismiss();
                    }
                });

                moneyNum3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeBack(selectImage3);
                        money.setText("30元");
                        dialog.dismiss();
                    }
                });
                moneyNum2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeBack(selectImage2);
                        money.setText("20元");
                        dialog.dismiss();
                    }
                });
                moneyNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The 10 row uses selectImage, the field without a number suffix; the rows
                        // after it use selectImage2 to selectImage7 in order.
                        changeBack(selectImage);
                        money.setText("10元");
                        dialog.dismiss();
                    }
                });

                // The fixed-size box goes into the full-size wrapper, which becomes the dialog's
                // content below.
                listRelativeLayout.addView(selectMoney, selectMoneyParams);
                // A new AlertDialog is created on each tap and stored in the field that the close
                // and row handlers dismiss.
                dialog = new AlertDialog.Builder(getActivity()).create();
                // show() is called before the content is replaced, so the AlertDialog's own setup,
                // which happens on first show, has already run and does not override the custom
                // layout set afterwards.
                dialog.show();//显示对话框
                Window window = dialog.getWindow();

                // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard work with the dialog
                // window; AlertDialog can set this flag itself when its own content has no text
                // input.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                //显示自定义布局
                window.setContentView(listRelativeLayout, listParams);

                //设置宽高
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //设置布局的位置，相对于屏幕
                window.setGravity(Gravity.CENTER);
            }
        });
        //===================================面值================================================
        TextView mianZhi = new TextView(getActivity());
        // Label on the left of the face-value row; the money field is placed RIGHT_OF this id.
        mianZhi.setId(1600);
        mianZhi.setText("面   值：");
        mianZhi.setTextColor(Color.WHITE);
        mianZhi.setGravity(Gravity.CENTER_VERTICAL);
        mianZhi.setTextSize(getFontSize(120));
        android.widget.RelativeLayout.LayoutParams mianZhiParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Boolean rule, switched on by the nonzero id, that centres the label vertically in the
        // row.
        mianZhiParams.addRule(RelativeLayout.CENTER_VERTICAL, payMoney.getId());
        mianZhiParams.setMargins(dip2px(10), dip2px(8), dip2px(0), dip2px(0));
        payMoney.addView(mianZhi, mianZhiParams);
        //======================面值=====================
        money = new EditText(getActivity());
        money.setId(1505);
        // The amount text is read back from moneyText and its last character, the "元", removed:
        // "25元" becomes "25" and then 25.
        String payMoneyStr = moneyText.getText().toString();
        // parseInt accepts only a whole number here, so an amount such as 25.5 throws
        // NumberFormatException and the view is not built.
        int moneyNum = Integer.parseInt(payMoneyStr.substring(0, payMoneyStr.length() - 1));
        // The brackets do not overlap, so at most one setText below runs. Each face value covers
        // amounts above the previous one, up to and including itself: 25 gives "30元", 50 gives
        // "50元", 51 gives "100元", 0 or a negative amount gives "10元", and above 500 the largest card,
        // "500元".
        if (moneyNum <= 10) {
            money.setText("10元");
        }
        if (moneyNum > 10 && moneyNum <= 20) {
            money.setText("20元");
        }
        if (moneyNum > 20 && moneyNum <= 30) {
            money.setText("30元");
        }
        if (moneyNum > 30 && moneyNum <= 50) {
            money.setText("50元");
        }
        if (moneyNum > 50 && moneyNum <= 100) {
            money.setText("100元");
        }
        if (moneyNum > 100 && moneyNum <= 300) {
            money.setText("300元");
        }
        if (moneyNum > 300) {
            money.setText("500元");
        }
        // No background and disabled: the field looks like plain text and cannot be typed in, so
        // only the picker rows change it.
        money.setBackgroundDrawable(null);
        money.setEnabled(false);
        money.setTextSize(getFontSize(120));
        money.setTextColor(Color.WHITE);
        money.setGravity(Gravity.CENTER_VERTICAL);
        android.widget.RelativeLayout.LayoutParams moneyParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Right of the label and vertically centred, the same placement the card number and
        // password fields use.
        moneyParams.addRule(RelativeLayout.RIGHT_OF, mianZhi.getId());
        moneyParams.addRule(RelativeLayout.CENTER_VERTICAL, payMoney.getId());
        money.setPadding(dip2px(5), dip2px(0), dip2px(0), dip2px(0));
        payMoney.addView(money, moneyParams);
        //=====================向下键========================
        ImageView downImg = new ImageView(getActivity());
        downImg.setId(1767);
        downImg.setBackgroundDrawable(getLogoDrawable("right.png"));

        android.widget.RelativeLayout.LayoutParams downParams = new android.widget.RelativeLayout.LayoutParams(
                dip2px(15), dip2px(12));
        // The arrow sits at the right edge of the row, 10 units in, as a hint that tapping the row
        // opens the picker.
        downParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, payMoney.getId());
        downParams.addRule(RelativeLayout.CENTER_VERTICAL, payMoney.getId());
        downParams.setMargins(0, 0, dip2px(10), 0);
        payMoney.addView(downImg, downParams);


        final RelativeLayout frameLayout1 = new RelativeLayout(getActivity());
        frameLayout1.setId(1507);
        frameLayout1.setBackgroundDrawable(getLogoDrawable("input_ca_num.png"));
        android.widget.RelativeLayout.LayoutParams frameParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                getScreenHeight() / 12
        );
        // The card number row is chained under the face-value row by id; the password row anchors
        // to this row's id in turn.
        frameParams.addRule(RelativeLayout.BELOW, payMoney.getId());
        frameParams.setMargins(dip2px(20), dip2px(5), dip2px(15), 0);
        android.widget.RelativeLayout.LayoutParams txtParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        final TextView accountTip = new TextView(getActivity());
        accountTip.setId(1508);
        // A disabled TextView serving only as a label; it takes no input.
        accountTip.setEnabled(false);
        accountTip.setTextSize(getFontSize(120));
        accountTip.setText("卡   号：");
        accountTip.setTextColor(Color.WHITE);
        txtParams.setMargins(dip2px(10), dip2px(0), dip2px(0), dip2px(0));
        // CENTER_VERTICAL is boolean; the nonzero id switches it on.
        txtParams.addRule(RelativeLayout.CENTER_VERTICAL, frameLayout1.getId());
        android.widget.RelativeLayout.LayoutParams editviewParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        txtCardNo = new EditText(getActivity());
        txtCardNo.setBackgroundDrawable(null);
        // Single line, so Enter does not add a newline that would then fail the digit check.
        txtCardNo.setSingleLine(true);
        txtCardNo.setId(1514);
        txtCardNo.setTextSize(getFontSize(120));
        txtCardNo.setTextColor(Color.WHITE);
        txtCardNo.setHint("请输入卡号");
        // MATCH_PARENT width right of the label: the input fills the rest of the row.
        editviewParams.addRule(RelativeLayout.RIGHT_OF, accountTip.getId());
        txtCardNo.setPadding(dip2px(5), dip2px(0), dip2px(10), dip2px(0));
        editviewParams.addRule(RelativeLayout.CENTER_VERTICAL, frameLayout1.getId());

        frameLayout1.addView(accountTip, txtParams);
        frameLayout1.addView(txtCardNo, editviewParams);

        final RelativeLayout frameLayout2 = new RelativeLayout(getActivity());
        frameLayout2.setId(1528);
        frameLayout2.setBackgroundDrawable(getLogoDrawable("input_ca_num.png"));
        android.widget.RelativeLayout.LayoutParams frameParams2 = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                getScreenHeight() / 12

        );
        // Second input row, under the card number row.
        frameParams2.addRule(RelativeLayout.BELOW, frameLayout1.getId());
        frameParams2.setMargins(dip2px(20), dip2px(5), dip2px(15), 0);
        android.widget.RelativeLayout.LayoutParams passwordParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        final TextView passwordTip = new TextView(getActivity());
        passwordTip.setId(1529);
        passwordTip.setEnabled(false);
        passwordTip.setTextSize(getFontSize(120));
        passwordTip.setText("密   码：");
        passwordTip.setTextColor(Color.WHITE);
        passwordParams.setMargins(dip2px(10), dip2px(0), dip2px(0), dip2px(0));
        passwordParams.addRule(RelativeLayout.CENTER_VERTICAL, frameLayout2.getId());
        android.widget.RelativeLayout.LayoutParams passwordEditParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        txtCardPwd = new EditText(getActivity());
        txtCardPwd.setBackgroundDrawable(null);
        // The password variation masks the characters on screen; getText still returns them as
        // typed, and that is what KaPay receives.
        txtCardPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        txtCardPwd.setSingleLine(true);
        txtCardPwd.setId(1530);
        txtCardPwd.setTextSize(getFontSize(120));
        txtCardPwd.setTextColor(Color.WHITE);
        txtCardPwd.setHint("请输入密码");
        passwordEditParams.addRule(RelativeLayout.CENTER_VERTICAL, frameLayout2.getId());
        txtCardPwd.setPadding(dip2px(5), dip2px(0), dip2px(10), dip2px(0));
        passwordEditParams.addRule(RelativeLayout.RIGHT_OF, passwordTip.getId());

        frameLayout2.addView(passwordTip, passwordParams);
        frameLayout2.addView(txtCardPwd, passwordEditParams);

        //======================================在线充值提示================================

        TextView payTip = new TextView(getActivity());
        // Static notice; it explains that a card worth more than the amount paid keeps the
        // difference on the card.
        payTip.setText("当充值卡面值高于充值到游戏的金额时，余额仍存储在卡内。");
        payTip.setId(1531);
        payTip.setTextSize(getFontSize(120));
        android.widget.RelativeLayout.LayoutParams payTipParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        payTipParams.addRule(RelativeLayout.BELOW, frameLayout2.getId());
        payTipParams.setMargins(dip2px(20), dip2px(5), dip2px(20), dip2px(10));

        TextView payExplain = new TextView(getActivity());
        android.widget.RelativeLayout.LayoutParams payExplainParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Clickable orange text that opens a dialog describing the supported cards.
        payExplain.setText("充值说明");
        payExplain.setTextSize(getFontSize(100));
        payExplain.setTextColor(Color.parseColor("#f0831a"));
        payExplain.setId(1532);
        payExplainParams.addRule(RelativeLayout.BELOW, payTip.getId());
        payExplainParams.setMargins(dip2px(20), dip2px(0), dip2px(20), dip2px(0));

        // Builds the explanation dialog on each tap: a white 600 by 400 box with a title, a close
        // icon, a divider and a scrolling body text.
        payExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout MainLayout = new RelativeLayout(getActivity());
                MainLayout.setId(1423);
                RelativeLayout.LayoutParams MainParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                RelativeLayout checkNumLayout = new RelativeLayout(getActivity());
                checkNumLayout.setId(1400);
                checkNumLayout.setBackgroundColor(Color.WHITE);
                RelativeLayout.LayoutParams checkNumParams = new RelativeLayout.LayoutParams(
                        dip2px(600), dip2px(400));

                // CENTER_IN_PARENT is boolean; the nonzero id switches it on.
                checkNumParams.addRule(RelativeLayout.CENTER_IN_PARENT, MainLayout.getId());

                TextView checkNum = new TextView(getActivity());
                checkNum.setId(1401);
                checkNum.setText("充值卡充值说明");
                // Raw pixels, not sp, for the title of the explanation dialog.
                checkNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(40));
                checkNum.setTextColor(Color.parseColor("#f0831a"));
                android.widget.RelativeLayout.LayoutParams checkParams = new android.widget.RelativeLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
                checkParams.setMargins(dip2px(10), dip2px(10), dip2px(10), dip2px(10));

                ImageView close = new ImageView(getActivity());
                close.setId(1402);
                close.setBackgroundDrawable(getLogoDrawable("x.png"));
                android.widget.RelativeLayout.LayoutParams closeParams = new android.widget.RelativeLayout.LayoutParams(
                        dip2px(26), dip2px(22));
                // Close icon at the box's top right, 20 units in from the edge.
                closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, checkNumLayout.getId());
                closeParams.setMargins(dip2px(0), dip2px(10), dip2px(20), dip2px(0));
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the dialog field, which at this point refers to the
                        // explanation dialog assigned below.
                        dialog.dismiss();
                    }
                });


                View view = new View(getActivity());
                view.setId(1403);
                view.setBackgroundColor(Color.parseColor("#f1f1f1"));
                RelativeLayout.LayoutParams viewParams = new android.widget.RelativeLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, dip2px(1));
                viewParams.addRule(RelativeLayout.BELOW, checkNum.getId());
                viewParams.setMargins(dip2px(10), dip2px(0), dip2px(10), dip2px(10));


                // A new local scroll view, separate from the page's own scroll view even though
                // the name and id are the same.
                ScrollView scrollView = new ScrollView(getActivity());
                scrollView.setId(1316);
                RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                // The body scrolls in the space under the divider, inside the fixed 400-unit box.
                scrollViewParams.addRule(RelativeLayout.BELOW, view.getId());
                scrollViewParams.setMargins(dip2px(10), dip2px(0), dip2px(10), dip2px(0));
                LinearLayout scrollLinearLayout = new LinearLayout(getActivity());
                scrollLinearLayout.setId(1216);
                LinearLayout.LayoutParams scrollLinearLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                scrollView.addView(scrollLinearLayout, scrollLinearLayoutParams);

                TextView phTextView = new TextView(getActivity());
                phTextView.setId(1404);
                phTextView.setPadding(0, 0, 0, dip2px(10));
                // The card and password lengths listed here are the ones the number and password
                // checks accept.
                phTextView.setText("1.移动卡充值说明 \n ." + "充值卡账号和密码如有不符可能会导致交易失败，可能造成充值卡失效，并可能无法找回！" + "\n"
                        + " .支持全国卡 \n ." + "支持如下地方卡 \n 广州地方卡(卡号17位，卡密18位) \n 江苏地方卡(卡号16位，卡密17位) \n 浙江地方卡(卡号10位，卡密8位) \n 辽宁地方卡(卡号16位，卡密21位) \n 福建地方卡(卡号16位，卡密17位) \n 除此之外，其他地方卡均不支持 \n ."
                        + "不支持其他运营商发行的增值业务卡，例如彩铃卡等"
                        + "\n \n" + "2.联通卡充值说明" + "\n" + "." + "充值卡账号和密码如有不符可能会导致交易失败，可能造成充值卡失效，并可能无法找回！" + "\n"
                        + "." + "支持全国卡(卡号15位，卡密19位) \n" + "." + "不支持其他运营商发行的增值业务卡，例如彩铃卡等"
                        + "\n \n" + "3.电信卡充值说明 \n" + "." + "充值卡账号和密码如有不符可能会导致交易失败，可能造成充值卡失效，并可能无法找回！" + "\n"
                        + "." + "仅支持全国通用的中国电信充值付费卡(卡号19位，卡密18位)  \n" + "." + "不支持地方卡 \n"
                        + "." + "不支持其他运营商发行的增值业务卡，例如彩铃卡等");


                // Also raw pixels, unlike the sp sizes used in the main form.
                phTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(60));

                LinearLayout.LayoutParams phTextViewParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The body text goes inside the scroll view's single LinearLayout child, then the
                // title, close icon, divider and scroll view are added to the box.
                scrollLinearLayout.addView(phTextView, phTextViewParams);
                checkNumLayout.addView(checkNum, checkParams);
                checkNumLayout.addView(close, closeParams);
                checkNumLayout.addView(view, viewParams);
                checkNumLayout.addView(scrollView, scrollViewParams);
                MainLayout.addView(checkNumLayout, checkNumParams);

                // Overwrites the shared dialog field, so after this only this dialog is reachable
                // through it.
                dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.show();//显示对话框
                Window window = dialog.getWindow();
                // Same setup order as the picker: show first, then clear the input-method flag,
                // then replace the content and size the window.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                //显示自定义布局
                window.setContentView(MainLayout, MainParams);

                //设置宽高
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //设置布局的位置，相对于屏幕
                window.setGravity(Gravity.CENTER);


            }
        });
        //================================支付按钮===========================================
        payMoneyBtn = new Button(getActivity());

        // Added to mainlayout rather than to the scrolling form, so it stays fixed at the bottom.
        payMoneyBtn.setText("立即支付");

        // The button height actually used comes from payMoneyBtnParams, getScreenHeight() / 12
        // in pixels.
        payMoneyBtn.setHeight(dip2px(50));
        payMoneyBtn.setTextSize(getFontSize(100));
        payMoneyBtn.setTextColor(Color.parseColor("#FFFFFF"));
        payMoneyBtn.setBackgroundDrawable(getLogoDrawable("zhifu_btn.png"));

        android.widget.RelativeLayout.LayoutParams payMoneyBtnParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                getScreenHeight() / 12
        );
        payMoneyBtn.setPadding(0, 0, 0, 0);
        // Boolean rule, switched on by mainlayout's nonzero id, that pins the button to the bottom
        // of mainlayout.
        payMoneyBtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, mainlayout.getId());
        payMoneyBtnParams.setMargins(dip2px(20), dip2px(0), dip2px(20), dip2px(5));

        // Validates the inputs, then starts the card payment. Only the first failed check is
        // reported, and no request is sent unless all four pass.
        payMoneyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 校验卡号和密码
                String CardNo = txtCardNo.getText().toString();
                String CardPwd = txtCardPwd.getText().toString();
                // Checks run in this order: empty number, number format, empty password, password
                // format. For example, the number "12345" passes the first check and fails the
                // second, so only the format toast appears.
                if (CardNo == null || CardNo.equals("")) {
                    Toast.makeText(getActivity(), "卡号不能为空！", Toast.LENGTH_SHORT).show();
                } else if (!checkCardNum(CardNo)) {
                    Toast.makeText(getActivity(), "卡号必须为10位或15-19位纯数字！", Toast.LENGTH_SHORT).show();
                } else if (CardPwd == null || CardPwd.equals("")) {
                    Toast.makeText(getActivity(), "密码不能为空！", Toast.LENGTH_SHORT).show();
                } else if (!checkPassword(CardPwd)) {
                    Toast.makeText(getActivity(), "密码必须为8位或17-21位纯数字！", Toast.LENGTH_SHORT).show();
                } else {
                    // Reads the face value chosen in the picker, or the default set during build
                    // if the picker was never used.
                    String MoneyStr = money.getText().toString();
                    // Strips the trailing "元": "100元" becomes "100". The amount is sent as a
                    // string, not parsed.
                    String moneyNum = MoneyStr.substring(0, MoneyStr.length() - 1);
                    // 发起充值卡支付
                    PayActionControl.pEntity.PayType = PayType;
                    // The progress dialog is cancelled in both callbacks, so it closes whether the
                    // request succeeds or fails.
                    final Dialog progressDialog = ProgressDialog.show(getActivity(), "提示",
                            "正在与服务器通信...");
                    // Sends the payment entity, the face value digits, the card number, the
                    // password and the FrpID of the selected card type.
                    PayHttpBiz.KaPay(PayActionControl.pEntity, moneyNum, CardNo, CardPwd, FrpID, new RENVONO_HttpDataCallBack() {
                        @Override
                        public void HttpSuccess(String _result) {
                            progressDialog.cancel();
                            // Needs a '|' somewhere after the first character; a reply such as
                            // "|x", with the pipe first, or one with no pipe at all goes to the
                            // generic failure message.
                            if (_result.indexOf('|') > 0) {
                                // The -1 limit keeps trailing empty fields, so "0|" still gives
                                // two elements and ReturnInfo[1] exists whenever the pipe check
                                // passed.
                                String[] ReturnInfo = _result.split("\\|", -1);
                                // The first field is converted with -1 passed as the second
                                // argument; the branch below treats any result below zero as a
                                // failure.
                                int errNum = ParseInt.ConvertInt(ReturnInfo[0], -1);
                                if (errNum >= 0) {
                                    // For example, "0|ABC123" gives errNum 0, stores "ABC123" as
                                    // the order number and then asks for the order result.
                                    PayActionControl.pEntity.OrderNo = ReturnInfo[1];
                                    GetPayOrderResult();
                                } else {
                                    // For example, "-2|card used" shows a failure box with the
                                    // reason "card used" taken from the second field.
                                    CommonControl.MsgBoxShow("失败", "原因：" + ReturnInfo[1], getActivity());
                                }
                            } else {
                                CommonControl.MsgBoxShow("失败", "原因：信息提交失败", getActivity());
                            }
                        }

                        @Override
                        public void HttpFail(int ErrCode) {
                            progressDialog.cancel();
                            // Transport errors go to the shared handler with the error code and
                            // false as its last argument.
                            CommonControl.ServerTranError(ErrCode, getActivity(), false);
                        }
                    });
                }

            }
        });


        // The amount text and the badge join the top panel only now; the user line added earlier
        // already anchors below moneyText's id.
        moneyRelativeLayout.addView(moneyText, moneytextParams);
        moneyRelativeLayout.addView(image2, imageParams2);
        // The order in which the rows are added does not set their positions; each row's BELOW
        // rule does, starting from the amount panel.
        bankLayout.addView(moneyRelativeLayout, moneyLayoutParams);
        bankLayout.addView(selectPMStyle, selectPMStyleParams);
        bankLayout.addView(payMoney, payMoneyParams);
        bankLayout.addView(frameLayout1, frameParams);
        bankLayout.addView(frameLayout2, frameParams2);
        bankLayout.addView(payTip, payTipParams);
        bankLayout.addView(payExplain, payExplainParams);
        // bankLayout fills the scroll view's LinearLayout, and the scroll view and the pay button
        // then share mainlayout.
        scrollLinearLayout.addView(bankLayout, bankParams);
        mainlayout.addView(scrollView, scrollViewParams);
        mainlayout.addView(payMoneyBtn, payMoneyBtnParams);
        // mainlayout goes into the root LinearLayout with MATCH_PARENT in both directions.
        backCardLayout.addView(mainlayout, mainlayoutParams);

        // Each call returns a new tree, and the view fields above refer to the widgets of the most
        // recent call.
        return backCardLayout;
    }


    /**
     * 将所有面值图标设为未选中，再把传入的图标设为选中
     *
     * @param image 被选中面值的图标
     */
    public void changeBack(ImageView image) {
        // All seven checkmark fields must already be set, which is true whenever this runs from a
        // picker row because the picker creates them before any row can be tapped.
        selectImage.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
        selectImage2.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
        selectImage3.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
        selectImage4.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
        selectImage5.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
        selectImage6.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
        selectImage7.setBackgroundDrawable(getLogoDrawable("select_btn2.png"));
        // The passed image is set last, so it ends up selected even though the loop of resets
        // above also cleared it. For example, tapping the 50 row clears all seven and then marks
        // selectImage4.
        image.setBackgroundDrawable(getLogoDrawable("select_btn1.png"));
    }

    /**
     * 验证卡号是不是数字性且位数为10位或15-19位
     */
    private boolean checkCardNum(String value) {
        // matches() must match the whole string, so this accepts only 10 or 15 to 19 digits, the
        // lengths of the cards the explanation lists. 14 digits, spaces or letters fail.
        return value.matches("^(\\d{10}|\\d{15,19})$");
    }

    /**
     * 验证密码是不是数字性且位数为8位或17-21位
     */
    private boolean checkPassword(String value) {
        // Accepts only 8 or 17 to 21 digits for the whole string, the lengths of the cards the
        // explanation lists. A 16-digit value fails, and so does any value containing a non-digit.
        return value.matches("^(\\d{8}|\\d{17,21})$");
    }
}
