/*
 * Shows a full-width, centred consent panel whose message holds tappable links to agreement texts,
 * with close, accept and reject buttons, and reports the choice through the shared AdLoader
 * instance. onCreate reads AppConfig to pick which rating labels and which age-tip image to show,
 * and builds the message with createSpannableString. It tags the buttons 1 to 3 so the single
 * onClick can route them. Depending on the type from getAgreementFlag, closing or rejecting either
 * records a rejection at once or first opens a confirmation dialog from createMyDialog, which
 * reuses createSpannableString with shorter offsets.
 */
package com.pelrirel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.scdr.mi.R;

import app.privacy.AdLoader;
import app.privacy.dialog.CommonDialog;
import sdk.common.core.base.agreement.AgreementEntry;
import sdk.common.core.base.config.AppConfig;
import sdk.common.core.base.report.AppLifecycleImpl;
import sdk.common.core.util.log.ActivityRegistry;
import sdk.common.core.util.log.Logger2;

public class PelriRelActivity extends FragmentActivity implements View.OnClickListener{
    /**
     * The main panel: hidden while the confirmation dialog is up, and made visible again when that
     * dialog is dismissed without a decision.
     */
    private View rootView = null;
    /**
     * Holds the latest confirmation dialog; its own button listeners cancel it through this field,
     * so it is assigned before show is called.
     */
    private Dialog cancelDialog;
    private Button closeBtn;
    private Button negativeBtn;
    private Button positiveBtn;
    private ImageView ageAppropriateTips;
    /**
     * Copy of the AppConfig flag value; 1, 2 and 3 each select an age-tip image, and the same
     * value is passed to getRouteUrl when the tip is tapped.
     */
    public int flag = 0;
    /**
     * Read from the launching intent with a default of 0, and passed to every AgreementEntry open
     * call made by the message links.
     */
    public int companyIndex = 0;
    private final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
      // Orientation is left unset on API 26-27 when targeting API 28 or higher
      if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // On those platform versions only a log entry is written; on all others the
            // orientation comes from AppConfig.
            Logger2.write(Base64DecryptUtils.decrypt(new byte[]{}, 214),
                HexDecryptUtils.decrypt(new byte[]{}, 247));
      } else {
            setRequestedOrientation(AppConfig.getConfig().getOrientation());
      }
        // init runs after getOrientation has already been read above, so the orientation uses
        // whatever the config held before this call.
        AppConfig.getConfig().init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upm);
        rootView = findViewById(R.id.hm5);
        // Full width and content height, centred, so the activity shows as a panel rather than
        // filling the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        TextView adcg11Text = findViewById(R.id.k5w);
        TextView adpg13Text = findViewById(R.id.sx);
        TextView adpgm18Text = findViewById(R.id.k15);
        // All three rating labels start hidden; each is shown only when a category contains its
        // key, and several can be shown at once.
        adcg11Text.setVisibility(View.GONE);
        adpg13Text.setVisibility(View.GONE);
        adpgm18Text.setVisibility(View.GONE);
        String[] categories = AppConfig.getConfig().getCategories();
        if(categories != null && categories.length > 0){
            // Each category is tested against all three keys, so one category can turn on more
            // than one label.
            for (int i = 0; i< AppConfig.getConfig().getCategories().length; i ++){
                String category = AppConfig.getConfig().getCategories()[i];
                if(category.contains(HexDecryptUtils.decrypt(new byte[]{}, 104))){
                    adpg13Text.setVisibility(View.VISIBLE);
                    adpg13Text.setText(getResources().getString(R.string.usx) +
                            getResources().getString(R.string.b8x));
                }
                if(category.contains(Base64DecryptUtils.decrypt(new byte[]{}, 87))){
                    adcg11Text.setVisibility(View.VISIBLE);
                    adcg11Text.setText(getResources().getString(R.string.l9_) +
                            getResources().getString(R.string.ya2));
                }
                if(category.contains(Base64DecryptUtils.decrypt(new byte[]{}, 181))){
                    adpgm18Text.setVisibility(View.VISIBLE);
                    adpgm18Text.setText(getResources().getString(R.string.e59) +
                            getResources().getString(R.string.c89));
                }
            }
        }else{
            // With a null or empty category list, adpg13Text is shown as the fallback label.
            adpg13Text.setVisibility(View.VISIBLE);
            adpg13Text.setText(getResources().getString(R.string.usx) +
                    getResources().getString(R.string.b8x));
        }
        // A missing extra leaves companyIndex at 0.
        companyIndex = getIntent().getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 45),0);
        TextView msg = findViewById(R.id.q3u);
        // The movement method must be set for the ClickableSpans in the message to receive taps;
        // type 0 selects the offsets for this longer message.
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        msg.setText(createSpannableString(0),TextView.BufferType.SPANNABLE);
        closeBtn = findViewById(R.id.y8n);
        // The tags drive onClick: 1 is close, 2 is accept, 3 is reject; ageAppropriateTips gets no
        // tag and is matched by its id instead.
        closeBtn.setTag(1);
        negativeBtn = findViewById(R.id.ii4);
        negativeBtn.setTag(3);
        positiveBtn = findViewById(R.id.n5y);
        positiveBtn.setTag(2);
        ageAppropriateTips = findViewById(R.id.s0_);
        Logger2.write(Base64DecryptUtils.decrypt(new byte[]{}, 222),
            HexDecryptUtils.decrypt(new byte[]{}, 116) + AppConfig.getConfig().getFlagValue());
        flag = AppConfig.getConfig().getFlagValue();
        // Any value other than 1, 2 or 3 hides the tip image.
        switch (flag){
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.tyf));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.ge6));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.j3a));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }
        closeBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);
        // This local shadows the flag field, which keeps the config value; agreement types 4, 5
        // and 6 show the reject button, and because getAgreementFlag maps -1 to 6, an unset type
        // also shows it.
        int flag = getAgreementFlag();
        if (flag == 4 || flag == 5 || flag == 6) {
            negativeBtn.setVisibility(View.VISIBLE);
        } else {
            negativeBtn.setVisibility(View.GONE);
        }
        ActivityRegistry.register(this);
        AppLifecycleImpl.log(HexDecryptUtils.decrypt(new byte[]{}, 18));
    }

    // Colour and click spans over fixed character ranges of the agreement text
    private SpannableStringBuilder createSpannableString(int type){
        SpannableStringBuilder builder;
        String replaceUrl = AppConfig.getConfig().getAgeText();
        String agreementText;
        // Offsets for type 0, the main message; type 1, the dialog text, shifts them. For type 0
        // the spans cover chars 7 to 12, 14 to 19 and 21 to 28; for type 1 they cover 2 to 5, 7 to
        // 10 and 12 to 17. The second range uses colorLen2, not colorLen.
        int fourStartIndex = 14;
        int twelveStartIndex = 21;
        int colorLen = 8;
        int colorLen2 = 6;
        int fifteenStartIndex = 7;
        if (type == 1) {
            fourStartIndex = 7;
            twelveStartIndex = 12;
            colorLen = 6;
            colorLen2 = 4;
            fifteenStartIndex = 2;
        }
        // An empty age text picks the strings with two links; otherwise the strings with a third
        // link are used. The ranges are fixed, so each string resource must be long enough for
        // them, or setSpan throws IndexOutOfBoundsException.
        if (TextUtils.isEmpty(replaceUrl)) {
            agreementText = type == 1 ? getResources().getString(R.string.rwo) : getResources().getString(R.string.h7t);
        }else {
            agreementText = type == 1 ? getResources().getString(R.string.rfd) : getResources().getString(R.string.n0z);
        }
        builder = new SpannableStringBuilder();
        builder.append(agreementText);
        if(TextUtils.isEmpty(replaceUrl)){
            builder.setSpan(new ForegroundColorSpan(parseColor(HexDecryptUtils.decrypt(new byte[]{}, 22))), fifteenStartIndex, fifteenStartIndex + colorLen2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(parseColor(HexDecryptUtils.decrypt(new byte[]{}, 193))), fourStartIndex, fourStartIndex + colorLen2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else{
            builder.setSpan(new ForegroundColorSpan(parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 189))), fifteenStartIndex, fifteenStartIndex + colorLen2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 2))), fourStartIndex, fourStartIndex + colorLen2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(parseColor(HexDecryptUtils.decrypt(new byte[]{}, 145))), twelveStartIndex, twelveStartIndex + colorLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // First link opens the main agreement; updateDrawState recolours the link on each draw and
        // removes the default underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppLifecycleImpl.log(Base64DecryptUtils.decrypt(new byte[]{}, 29));
                AgreementEntry.getInstance().open(PelriRelActivity.this, companyIndex);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(parseColor(HexDecryptUtils.decrypt(new byte[]{}, 93)));
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan, fifteenStartIndex, fifteenStartIndex + colorLen2, 0);
        // Second link covers the fourStartIndex range and opens the alternate agreement through
        // openAlt.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementEntry.getInstance().openAlt(PelriRelActivity.this, companyIndex);
                AppLifecycleImpl.log(Base64DecryptUtils.decrypt(new byte[]{}, 99));
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(parseColor(HexDecryptUtils.decrypt(new byte[]{}, 252)));
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan2, fourStartIndex, fourStartIndex + colorLen2, 0);
        // The third link exists only when the age text is set, matching the third colour span
        // added above.
        if(!TextUtils.isEmpty(replaceUrl)){
            ClickableSpan clickableSpan3 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AgreementEntry.getInstance().openOther(PelriRelActivity.this, companyIndex);
                    AppLifecycleImpl.log(Base64DecryptUtils.decrypt(new byte[]{}, 103));
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 217)));
                    ds.setUnderlineText(false);
                }
            };
            builder.setSpan(clickableSpan3, twelveStartIndex, twelveStartIndex + colorLen, 0);
        }
        return builder;
    }
    @Override
    public void onClick(View v) {
        // Tagged buttons are handled first; an untagged view reaches the id check, which only
        // matches the age-tip image.
        if (v.getTag() != null) {
            int tag = (int) v.getTag();
            switch (tag) {
                case 1:
                    AppLifecycleImpl.log(HexDecryptUtils.decrypt(new byte[]{}, 205));
                    // Close asks for confirmation for types 2, 3, 5 and 6, and rejects at once
                    // otherwise. For example, type -1 becomes 6 and opens the dialog.
                    int flag = getAgreementFlag();
                    if ((flag == 2) || (flag == 3) || (flag == 5) || (flag == 6)){
                        showCancelDialog(flag);
                    } else {
                        closeDialog();
                    }
                    break;
                case 2:
                    AppLifecycleImpl.log(Base64DecryptUtils.decrypt(new byte[]{}, 140));
                    // Accept records agreement, notifies the callback when one is set, and
                    // finishes the activity.
                    AdLoader.getInstance(this).setAgreed();
                    if (AdLoader.getInstance(this).privacyCallback != null) {
                        AdLoader.getInstance(this).privacyCallback.onAgree();
                    }
                    finish();
                    break;
                case 3:
                    AppLifecycleImpl.log(Base64DecryptUtils.decrypt(new byte[]{}, 136));
                    // Reject confirms only for types 5 and 6, so type 4 shows the reject button
                    // but rejects straight away.
                    int flag1 = getAgreementFlag();
                    if (flag1 == 5 || flag1 == 6) {
                        showCancelDialog(flag1);
                    } else {
                        closeDialog();
                    }
                    break;
            }
        }else if(v.getId() == R.id.s0_){
            // The route uses the flag field, not the local agreement type; a null or empty url
            // does nothing, since TextUtils.isEmpty is true for both.
            String url = AppConfig.getConfig().getRouteUrl(this, flag);
            if (!TextUtils.isEmpty(url)) {
                AppConfig.getConfig().openUrl(this, url);
            }
        }
    }

    // Blue where the colour text is not a colour
    private static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.BLUE;
        }
    }

    /**
     * -1 is mapped to type 6, so both close and reject then open the confirmation dialog.
     */
    private int getAgreementFlag(){
        int type  = AgreementEntry.getInstance().getAgreementType();
        if(type == -1){
            type = 6;
        }
        return type;
    }
    private void showCancelDialog(final int agreementFlag) {
        AppLifecycleImpl.log(HexDecryptUtils.decrypt(new byte[]{}, 94));
        // In the dialog, the positive button agrees, the negative button may reject, and the close
        // icon returns to the main panel.
        cancelDialog = createMyDialog(this, "", getString(R.string.cbb), getString(R.string.wo), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing in the confirmation does the same work as the main accept button:
                // record agreement, notify, finish.
                AppLifecycleImpl.log(HexDecryptUtils.decrypt(new byte[]{}, 230));
                cancelDialog.cancel();
                AdLoader.getInstance(PelriRelActivity.this).setAgreed();
                if (AdLoader.getInstance(PelriRelActivity.this).privacyCallback != null) {
                    AdLoader.getInstance(PelriRelActivity.this).privacyCallback.onAgree();
                }
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLifecycleImpl.log(HexDecryptUtils.decrypt(new byte[]{}, 227));
                // For types 3 and 6 the dialog's negative button rejects and finishes; for 2 and 5
                // it only dismisses the dialog and brings the main panel back so the user can
                // choose again.
                if (agreementFlag == 3 || agreementFlag == 6) {
                    closeDialog();
                } else {
                    cancelDialog.cancel();
                    rootView.setVisibility(View.VISIBLE);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon never records a choice; it only restores the main panel.
                AppLifecycleImpl.log(Base64DecryptUtils.decrypt(new byte[]{}, 79));
                cancelDialog.cancel();
                rootView.setVisibility(View.VISIBLE);
            }
        });
        // Neither back nor an outside touch can dismiss the dialog, so only its three controls end
        // it.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        // Hidden after show so only the confirmation is visible; each listener that does not
        // finish the activity makes it visible again.
        rootView.setVisibility(View.INVISIBLE);
    }

    /**
     * Rejection path: clears the stored agreement, calls onReject when a callback is set, and
     * finishes the activity.
     */
    private void closeDialog() {
        AdLoader.getInstance(this).clearAgreed();
        if (AdLoader.getInstance(this).privacyCallback != null) {
            AdLoader.getInstance(this).privacyCallback.onReject();
        }
        finish();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touches that no view consumed unhandled by the activity.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed, so it neither finishes the activity nor records a choice;
        // other keys go to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    private Dialog createMyDialog(Context mContext, String title, String strPositive, String strNegative, View.OnClickListener listenerPositive, View.OnClickListener listenerNegative, View.OnClickListener listenerClose) {
        // The layout is given to the CommonDialog constructor and then set again as content view
        // before its views are looked up.
        Dialog dialog = new CommonDialog(mContext, 330.0f, -2f, R.layout.lt1, R.style.znq);
        dialog.setContentView(R.layout.lt1);
        TextView tvTitle = dialog.findViewById(R.id.hsk);
        Button btnPositive = dialog.findViewById(R.id.btn_positive);
        Button btnNegative = dialog.findViewById(R.id.btn_negative);
        ImageView sa3 = dialog.findViewById(R.id.sa3);
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        // The dialog text uses the type 1 offsets, and its links call the same AgreementEntry
        // methods with companyIndex as the main message.
        tvTitle.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);
        btnPositive.setText(strPositive);
        btnNegative.setText(strNegative);
        // A null listener leaves that control without a click handler.
        if (listenerPositive != null) {
            btnPositive.setOnClickListener(listenerPositive);
        }
        if (listenerNegative != null) {
            btnNegative.setOnClickListener(listenerNegative);
        }
        if (listenerClose != null) {
            sa3.setOnClickListener(listenerClose);
        }
        return dialog;
    }
}
