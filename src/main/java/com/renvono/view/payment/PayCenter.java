/*
 * Builds a landscape payment screen entirely in code: a header strip across the top, a narrow
 * column of payment-method tabs on the left, and a container on the right whose content is swapped
 * per tab. Each tab's click handler first calls changeBack to highlight itself, then replaces
 * whatever fragment sits in the container with id 1116. onCreate ends by selecting the zhifubao
 * tab, so a fragment is shown before any click. The relative-layout rules and the fragment
 * transactions look views up by the ids set here, so those ids must stay unique and unchanged.
 */
package com.renvono.view.payment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.sq.view.base.PayFragment;

/**
 * PayFragment is used here as an activity: it supplies onCreate, setContentView, finish and
 * getSupportFragmentManager, plus the getScreenWidth, getScreenHeight, dip2px, getFontSize and
 * getImagesDrawable helpers called throughout.
 */
public class PayCenter extends PayFragment {
    /**
     * changeBack touches all six tab views, so every one must be assigned in onCreate before
     * changeBack first runs, or it throws a NullPointerException.
     */
    TextView caohuaPay;
    TextView bankCard;
    TextView zhifubao;
    TextView dianxin;
    TextView shenzhouxing;
    TextView morePay;

    /**
     * Reassigned on every tab click. A FragmentTransaction can be committed only once, so each
     * click begins a fresh one rather than reusing the field.
     */
    private FragmentManager manager;
    private FragmentTransaction transaction;
    public static boolean YN_input = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Root of the whole hierarchy; the header, left column and right area are positioned
        // relative to one another inside it.
        RelativeLayout mainRelativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams mainRelativeParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        mainRelativeLayout.setId(1101);
        mainRelativeLayout.setBackgroundDrawable(getImagesDrawable("bg.jpg"));

        // --------------------------header-----------------------------
        RelativeLayout payHeaderLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams payHeaderLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.MATCH_PARENT);
        // Header height is a tenth of the screen height plus dip2px(30); for example, a 720 px
        // tall screen gives 72 + dip2px(30).
        payHeaderLayoutParams.height = getScreenHeight() / 10 + dip2px(30);// 页面的10%
        payHeaderLayout.setId(1102);
        payHeaderLayout.setBackgroundDrawable(getImagesDrawable("zhifu_left_up.png"));


        // Offsets the header by the same screenWidth/8 used as the left column's width, so the
        // header starts where the column ends instead of drawing over it.
        payHeaderLayoutParams.leftMargin = getScreenWidth() / 8;

        RelativeLayout caohuaImageLayout = new RelativeLayout(this);
        LayoutParams caohuaImageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        caohuaImageLayout.setId(1104);
        // CENTER_IN_PARENT is a yes/no rule. RelativeLayout treats any non-zero value as true, so
        // passing the header id has the same effect as RelativeLayout.TRUE.
        caohuaImageParams.addRule(RelativeLayout.CENTER_IN_PARENT, payHeaderLayout.getId());
        ImageView caohuaLogo = new ImageView(this);
        // Both sizes derive from the header height h with integer division, evaluated left to
        // right: width = dip2px(h/3*201/73*2/3) and height = dip2px(h/3)*2/3. With h = 132: 132/3
        // = 44, 44*201 = 8844, 8844/73 = 121, 121*2 = 242, 242/3 = 80, so width is dip2px(80) and
        // height is dip2px(44)*2/3.
        LayoutParams caohuaLogoParams = new LayoutParams(dip2px((getScreenHeight() / 10 + dip2px(30)) / 3 * 201 / 73 * 2 / 3), dip2px((getScreenHeight() / 10 + dip2px(30)) / 3) * 2 / 3);
        caohuaLogo.setId(1105);
        caohuaLogoParams.addRule(RelativeLayout.CENTER_VERTICAL, caohuaImageLayout.getId());

        caohuaLogo.setImageDrawable(getImagesDrawable("logo.png"));
        caohuaImageLayout.addView(caohuaLogo, caohuaLogoParams);

        LinearLayout czCanterlayout = new LinearLayout(this);
        LayoutParams czCanterlayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Pins the two-language title row to the bottom of the header, inset 10 dp from the left
        // and lifted 5 dp.
        czCanterlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, payHeaderLayout.getId());
        czCanterlayoutParams.leftMargin = dip2px(10);
        czCanterlayoutParams.bottomMargin = dip2px(5);
        czCanterlayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView czCanterText = new TextView(this);
        LinearLayout.LayoutParams czCanterTextlayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        czCanterText.setText("充值中心");

        czCanterText.setTextSize(getFontSize(130));

        czCanterText.setTextColor(Color.WHITE);

        // A plain TextView holding a pipe character separates the two titles, with 3 dp on each
        // side.
        TextView viewline = new TextView(this);
        LinearLayout.LayoutParams viewlinelayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        viewline.setTextColor(Color.WHITE);
        viewline.setText("|");
        viewlinelayoutParams.leftMargin = dip2px(3);
        viewlinelayoutParams.rightMargin = dip2px(3);
        viewline.setTextSize(getFontSize(120));

        TextView czCanterEText = new TextView(this);
        LinearLayout.LayoutParams czCanterETextlayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        czCanterEText.setText("Recharge Center");
        czCanterEText.setTextSize(getFontSize(120));
        czCanterEText.setTextColor(Color.WHITE);

        czCanterlayout.addView(czCanterText, czCanterTextlayoutParams);
        czCanterlayout.addView(viewline, viewlinelayoutParams);
        czCanterlayout.addView(czCanterEText, czCanterETextlayoutParams);
        payHeaderLayout.addView(czCanterlayout, czCanterlayoutParams);

        payHeaderLayout.addView(caohuaImageLayout, caohuaImageParams);
        // --------------------------leftpart-----------------------------

        RelativeLayout leftRelativeLayout = new RelativeLayout(this);
        // The column is screenWidth/8 wide and full height. It sits at the parent's left edge
        // because no position rule is added, and the header's left margin matches this width.
        RelativeLayout.LayoutParams leftlayoutParams = new RelativeLayout.LayoutParams(getScreenWidth() / 8, LayoutParams.FILL_PARENT);
        leftRelativeLayout.setId(1107);
        leftRelativeLayout.setPadding(dip2px(0), dip2px(0), dip2px(0), dip2px(0));
        leftRelativeLayout.setBackgroundColor(Color.parseColor("#f0831a"));

        final LinearLayout leftLinearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        leftLinearLayout.setId(1108);
        leftLinearLayout.setOrientation(LinearLayout.VERTICAL);
        leftLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        final Button backBtn = new Button(this);
        // The back button is a tenth of the screen height tall, while each tab below is an eighth.
        LinearLayout.LayoutParams backBtnParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getScreenHeight() / 10);
        backBtn.setId(1103);
        backBtn.setBackgroundDrawable(getImagesDrawable("return.png"));
        backBtn.setText("返回");
        backBtn.setTextColor(Color.WHITE);
        backBtnParams.topMargin = dip2px(15);
        backBtnParams.bottomMargin = dip2px(15);
        backBtnParams.rightMargin = dip2px(15);
        backBtnParams.leftMargin = dip2px(15);
        backBtn.setTextSize(getFontSize(110));

        backBtn.setPadding(0, 0, 0, 0);
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without setting any result.
                PayCenter.this.finish();
            }

        });

        this.bankCard = new TextView(this);
        this.bankCard.setText("银行卡");
        // This drawable does not last: the changeBack(zhifubao) call at the end of onCreate clears
        // every tab's background, including this one.
        this.bankCard.setBackgroundDrawable(getImagesDrawable("left.png"));

        this.bankCard.setClickable(true);
        this.bankCard.setId(1109);
        this.bankCard.setGravity(Gravity.CENTER);

        this.bankCard.setTextColor(Color.WHITE);

        this.bankCard.setTextSize(getFontSize(110));
        LinearLayout.LayoutParams bankCardParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getScreenHeight() / 8);
        this.bankCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tab handler follows this order: highlight the tab via changeBack, then
                // replace the content of container 1116 with a new fragment instance. Repeated
                // clicks on the same tab still build a new fragment each time.
                changeBack(bankCard);
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                BankCardFragment sysFragment = new BankCardFragment();
                // replace removes whatever fragment currently occupies 1116 before adding this
                // one, so only one payment form is shown at a time.
                transaction.replace(1116, sysFragment, "sysFragment");
                transaction.commit();
            }
        });

        this.zhifubao = new TextView(this);
        this.zhifubao.setText("支付宝");
        this.zhifubao.setClickable(true);
        this.zhifubao.setId(1110);
        zhifubao.setGravity(Gravity.CENTER);

        this.zhifubao.setTextColor(Color.WHITE);

        this.zhifubao.setTextSize(getFontSize(110));
        LinearLayout.LayoutParams zhifubaoParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getScreenHeight() / 8);
        this.zhifubao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBack(zhifubao);
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                ZhiFuBaoFragment zhifubaoFragment = new ZhiFuBaoFragment();
                transaction.replace(1116, zhifubaoFragment, "zhifubaoFragment");
                transaction.commit();

            }
        });

        this.shenzhouxing = new TextView(this);
        this.shenzhouxing.setText("话费卡");
        this.shenzhouxing.setId(1112);
        shenzhouxing.setClickable(true);
        this.shenzhouxing.setGravity(Gravity.CENTER);

        this.shenzhouxing.setTextColor(Color.WHITE);

        this.shenzhouxing.setTextSize(getFontSize(110));
        LinearLayout.LayoutParams shenzhouxingParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getScreenHeight() / 8);

        this.shenzhouxing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBack(shenzhouxing);
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                // The shenzhouxing and dianxin tabs both show KaFragment under the same tag
                // "kFragment"; only the highlighted tab differs between them.
                KaFragment kFragment = new KaFragment();
                transaction.replace(1116, kFragment, "kFragment");
                transaction.commit();

            }
        });

        this.morePay = new TextView(this);
        this.morePay.setText("更多充值卡");
        this.morePay.setId(1113);
        this.morePay.setClickable(true);
        morePay.setGravity(Gravity.CENTER);
        this.morePay.setTextColor(Color.WHITE);
        this.morePay.setTextSize(getFontSize(110));
        LinearLayout.LayoutParams morePayParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getScreenHeight() / 8);
        this.morePay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBack(morePay);
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                MorePayFragment mFragment = new MorePayFragment();
                transaction.replace(1116, mFragment, "mFragment");
                transaction.commit();

            }
        });

        this.dianxin = new TextView(this);
        this.dianxin.setText("电信卡");
        this.dianxin.setId(1114);
        this.dianxin.setClickable(true);
        this.dianxin.setGravity(Gravity.CENTER);
        this.dianxin.setTextColor(Color.WHITE);
        this.dianxin.setTextSize(getFontSize(110));
        LinearLayout.LayoutParams dianxinParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getScreenHeight() / 8);
        this.dianxin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBack(dianxin);
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                KaFragment kFragment = new KaFragment();
                transaction.replace(1116, kFragment, "kFragment");
                transaction.commit();

            }
        });

        this.caohuaPay = new TextView(this);
        this.caohuaPay.setText("爱娱乐币");
        this.caohuaPay.setId(1111);
        this.caohuaPay.setClickable(true);
        this.caohuaPay.setGravity(Gravity.CENTER);
        this.caohuaPay.setTextColor(Color.WHITE);
        this.caohuaPay.setTextSize(getFontSize(110));
        LinearLayout.LayoutParams caohuaPayParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getScreenHeight() / 8);
        this.caohuaPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBack(caohuaPay);
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                CHMoneyFragment caohuaFragment = new CHMoneyFragment();
                transaction.replace(1116, caohuaFragment, "caohuaFragment");
                transaction.commit();

            }
        });

        // The add order fixes the column's top-to-bottom order, which differs from the order the
        // tabs were created: back, zhifubao, bankCard, shenzhouxing, dianxin, morePay, caohuaPay.
        leftLinearLayout.addView(backBtn, backBtnParams);
        leftLinearLayout.addView(zhifubao, zhifubaoParams);
        leftLinearLayout.addView(bankCard, bankCardParams);
        leftLinearLayout.addView(shenzhouxing, shenzhouxingParams);
        leftLinearLayout.addView(dianxin, dianxinParams);
        leftLinearLayout.addView(morePay, morePayParams);
        leftLinearLayout.addView(caohuaPay, caohuaPayParams);
        leftRelativeLayout.addView(leftLinearLayout, leftLayoutParams);

        // --------------------------rightpart-----------------------------

        RelativeLayout rightLayout = new RelativeLayout(this);
        rightLayout.setId(1115);
        RelativeLayout.LayoutParams rightlayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Placed below the header and right of the left column, so it fills the remaining
        // lower-right area. Both anchor ids must already be set when these rules are added, which
        // they are above.
        rightlayoutParams.addRule(RelativeLayout.BELOW, payHeaderLayout.getId());
        rightlayoutParams.addRule(RelativeLayout.RIGHT_OF, leftRelativeLayout.getId());

        LinearLayout rightLinearLayout = new LinearLayout(this);
        // Id 1116 is the container that every fragment transaction in this class targets. Changing
        // it means changing every replace call as well.
        rightLinearLayout.setId(1116);
        LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rightLayout.addView(rightLinearLayout, rightLayoutParams);

        // --------------------------mainpart-----------------------------

        mainRelativeLayout.addView(payHeaderLayout, payHeaderLayoutParams);
        mainRelativeLayout.addView(leftRelativeLayout, leftlayoutParams);
        mainRelativeLayout.addView(rightLayout, rightlayoutParams);
        // setContentView must come before the first transaction, so that container 1116 is in the
        // activity's view hierarchy when the fragment is attached.
        setContentView(mainRelativeLayout, mainRelativeParams);

        // Initial selection mirrors the zhifubao click handler: it highlights that tab and shows
        // its fragment, so the right side is never empty on entry.
        this.changeBack(zhifubao);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        ZhiFuBaoFragment zhifubaoFragment = new ZhiFuBaoFragment();
        transaction.replace(1116, zhifubaoFragment, "zhifubaoFragment");
        transaction.commit();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without adding any items leaves the options menu empty.
        return true;
    }


    /**
     * Single-selection highlight: clears the background of all six tabs, then paints the given one
     * in #d66a08, a darker shade than the column's #f0831a. If passed a view outside the six, that
     * view is still highlighted while every tab loses its background.
     */
    public void changeBack(TextView text) {
        this.bankCard.setBackgroundDrawable(null);
        this.zhifubao.setBackgroundDrawable(null);
        this.caohuaPay.setBackgroundDrawable(null);
        this.shenzhouxing.setBackgroundDrawable(null);
        this.morePay.setBackgroundDrawable(null);
        this.dianxin.setBackgroundDrawable(null);

        text.setBackgroundColor(Color.parseColor("#d66a08"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        // Forces landscape on every resume. The check skips the call when landscape is already
        // requested, because setRequestedOrientation can restart the activity when the orientation
        // actually changes.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only delegates to the base class; nothing is rebuilt here, so the views created in
        // onCreate stay as they are.
        super.onConfigurationChanged(newConfig);
    }

}
