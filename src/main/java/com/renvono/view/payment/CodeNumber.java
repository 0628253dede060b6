/*
 * Builds and shows a centered dialog that displays a gift code and a button which copies that code
 * to the clipboard and closes the dialog. The constructor stores the activity and the code, and
 * showCodeNumber assembles the whole view tree in code. It relies on dip2px for sizes and on
 * getLogoDrawable for the background image, both of which read from the stored activity. The
 * dialog is reachable both from the dialog field and from the button's tag, which is how the click
 * listener finds it.
 */
package com.renvono.view.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class CodeNumber {

    private Activity activity;

    /**
     * Code text that is shown in the dialog and also copied to the clipboard on click.
     */
    String giftCodes;

    TextView giftCode;

    /**
     * Replaced by a new dialog on each call to showCodeNumber.
     */
    AlertDialog dialog;

    public CodeNumber(Activity activity,String giftCode) {
        this.activity = activity;
        this.giftCodes = giftCode;
    }

    public void showCodeNumber(){
        LinearLayout mainLayout = new LinearLayout(activity);
        mainLayout.setId(101);
        LayoutParams mainLayoutParams = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        // Inner box is 300 by 120 dp: the 80 dp upper part plus the 40 dp button row fill its
        // height exactly.
        LinearLayout inLayout = new LinearLayout(activity);
        LayoutParams inLayoutParams = new LayoutParams(
                dip2px(300), dip2px(120));
        inLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout upLayout = new LinearLayout(activity);
        LayoutParams upLayoutParams = new LayoutParams(
                LayoutParams.FILL_PARENT, dip2px(80));
        upLayout.setOrientation(LinearLayout.VERTICAL);
        // Background image is loaded from the app's assets through getLogoDrawable.
        upLayout.setBackgroundDrawable(this.getLogoDrawable("popbg.png"));
        TextView giftName = new TextView(activity);
        LayoutParams giftNameLayoutParams = new LayoutParams(
                LayoutParams.FILL_PARENT, dip2px(40));
        giftName.setText("您的礼包号是:");
        giftName.setTextSize(13.0f);
        giftName.setGravity(Gravity.CENTER);
        upLayout.addView(giftName,giftNameLayoutParams);
        giftCode = new TextView(activity);
        LayoutParams giftCodeLayoutParams = new LayoutParams(
                LayoutParams.FILL_PARENT, dip2px(40));
        giftCode.setGravity(Gravity.CENTER);
        giftCode.setText(giftCodes);
        giftCode.setTextSize(13.0f);
        upLayout.addView(giftCode, giftCodeLayoutParams);

        LinearLayout downLayout = new LinearLayout(activity);
        LayoutParams downLayoutParams = new LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, dip2px(40));
        downLayout.setOrientation(LinearLayout.VERTICAL);
        // A plain TextView with a click listener serves as the button.
        TextView codeButton = new TextView(activity);
        LayoutParams codeButtonLayoutParams = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        codeButton.setText("复制礼包码并返回礼包列表");
        codeButton.setGravity(Gravity.CENTER);
        codeButton.setBackgroundColor(Color.parseColor("#ec811a"));
        codeButton.setTextSize(13.0f);
        downLayout.addView(codeButton, codeButtonLayoutParams);
        //点击按钮 复制礼包码
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View arg0) {
                // Uses the android.content ClipboardManager, whose setText stores plain text.
                ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.getText();
                clip.setText(giftCodes);
                // Closes the dialog this button was shown in, kept on the button as its tag.
                ((AlertDialog) arg0.getTag()).dismiss();
            }
        });

        inLayout.addView(upLayout, upLayoutParams);
        inLayout.addView(downLayout, downLayoutParams);

        mainLayout.addView(inLayout, inLayoutParams);

        dialog = new AlertDialog.Builder(activity).create();
        // The tag is set before the dialog is shown, so it is already in place before any click
        // can reach the listener.
        codeButton.setTag(dialog);
        // The window's content view is set after show(), so mainLayout takes the place of the
        // dialog's own layout.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(mainLayout, mainLayoutParams);

        // Full-width window whose height wraps its content.
        window.setLayout(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Rounds to the nearest pixel, e.g. with density 1.5, 300 dp gives 450 + 0.5 = 450.5, which is
     * truncated to 450 px.
     */
    private int dip2px(float dipValue) {
        float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * Reads the named file from the SQNETSDK/Images asset folder and decodes it into a drawable.
     */
    protected  BitmapDrawable getLogoDrawable(String filepathString)
    {
        AssetManager am = activity.getAssets();
        InputStream is = null;
        Bitmap img = null;
        try
        {
            is = am.open("SQNETSDK/Images/"+filepathString);
            img = BitmapFactory.decodeStream(is);
        }
        catch (IOException e) {
            e.printStackTrace();
        }finally
        {
            // The stream is closed in finally so it is released whether or not decoding succeeded.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return new BitmapDrawable(img);
    }

}
