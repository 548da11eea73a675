/*
 * Drives a sign-up screen that collects an email, a password entered twice, a name and a code,
 * then submits them through AccountService. onCreate binds the views, creates the handler and
 * calls setupListeners, which attaches the text watchers, the two button handlers and finally the
 * clickable agreement text. The watchers check fields as the user types and schedule delayed toast
 * tasks on the shared handler. The code watcher also stores a validation result in message.
 * attemptRegister later reads that result, so the code field must pass validation before anything
 * is sent.
 */
package com.privevex;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.scdr.mi.R;

import app.ads.sdk.sdk.ui.AppContext2;
import app.ads.splash.base.AccountService;
import app.ads.splash.AdLoader;
import app.ads.splash.ToastActivity;

public class RegisterActivity extends ToastActivity {
    /**
     * Tag passed to Log.i by the email watcher.
     */
    public String logTag = HexDecryptUtils.decrypt(new byte[]{},103);
    public CheckBox agreeCheckBox;
    public ImageView realNameButton;
    public TextView agreementText;
    public EditText emailInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public EditText nameInput;
    public EditText codeInput;
    public ImageView closeButton;

    /**
     * Static accessors let the anonymous listeners below reach the checkbox, the password field,
     * submission and the tag through an explicit activity reference.
     */
    public static CheckBox getAgreeCheckBox(RegisterActivity activity) {
        return activity.agreeCheckBox;
    }

    public static EditText getPasswordInput(RegisterActivity activity) {
        return activity.passwordInput;
    }

    public static void triggerSubmit(RegisterActivity activity) {
        activity.attemptRegister();
    }

    public static String getLogTag(RegisterActivity activity) {
        return activity.logTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The handler must exist before setupListeners runs, because every watcher and the submit
        // callback post to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdc);
        closeButton = findViewById(R.id.alp);
        emailInput = findViewById(R.id.u3j);
        passwordInput = findViewById(R.id.es);
        confirmPasswordInput = findViewById(R.id.hcm);
        nameInput = findViewById(R.id.uk4);
        codeInput = findViewById(R.id.a67);
        realNameButton = findViewById(R.id.tv_realname_register);
        agreementText = findViewById(R.id.tv_agreement);

        agreeCheckBox = findViewById(R.id.kz5);
        this.handler = new Handler();
setupListeners();
    }
    /**
     * Rebuilds the agreement TextView's own text as a spannable with two tappable ranges. setSpan
     * throws IndexOutOfBoundsException if the text is shorter than 15 characters.
     */
    public final void setupAgreementText() {
        SpannableStringBuilder builder = new SpannableStringBuilder(agreementText.getText().toString());
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            public void onClick(View view) {
                AppContext2.getInstance().showUserAgreement();
            }

            // Only the colour is set and super is not called, so the link is drawn red without the
            // default underline.
            public void updateDrawState(TextPaint paint) {
                paint.setColor(Color.RED);
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AppContext2.getInstance().showPrivacyPolicy();
            }

            public void updateDrawState(TextPaint paint) {
                paint.setColor(Color.RED);
            }
        };
        // Characters 6-10 and 11-15 of the agreement text become clickable links
        builder.setSpan(userAgreementSpan, 6, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(privacyPolicySpan, 11, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpans.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(builder);
    }
    /**
     * Checks the fields in a fixed order and stops at the first failure with its own toast: empty
     * email, password, confirmation, name or code, then an email missing a required substring,
     * then a password mismatch, then a failed code check. All values are trimmed first, so input
     * made only of spaces counts as empty.
     */
    public final void attemptRegister() {
        final String email = emailInput.getText().toString().trim();
        if (email.length() == 0) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 176));
            return;
        }
        String password = passwordInput.getText().toString().trim();
        if (password.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 213));
            return;
        }
        final String confirmPassword = confirmPasswordInput.getText().toString().trim();
        if (confirmPassword.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 204));
            return;
        }
        final String name = nameInput.getText().toString().trim();
        if (name.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 170));
            return;
        }
        final String code = codeInput.getText().toString().trim();
        if (code.length() == 0) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 20));
            return;
        }
        if (!email.contains(HexDecryptUtils.decrypt(new byte[]{}, 49))) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 124));

            return;
        }
        if (!password.equals(confirmPassword)) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 128));
            return;
        }
        // message holds the result the code watcher last computed with AdLoader.validateIdCard.
        // Any value other than the expected constant is shown to the user and blocks the request.
        if (!this.message.equals(HexDecryptUtils.decrypt(new byte[]{}, 110))) {
            showToast(this.message);
            return;
        }
        // The progress dialog stays up until the registration callback dismisses it.
        this.progressDialog = ProgressDialog.show(this, "", HexDecryptUtils.decrypt(new byte[]{}, 169));
        AccountService.getRequestBuilder().submitRegistration(email, password, name, code, new AccountService.RegisterCallback() {
            // The dialog is dismissed at once, but the result toast appears after a 1000 ms delay.
            // On success (resultCode 0), the email is saved through ToastActivity.callback and the
            // screen closes another 1000 ms later, about 2 s after the reply in total. Any
            // non-zero code shows a prefix followed by the server's resultMessage.
            public void onResult(final int resultCode, final String resultMessage, final int detailCode) {
                RegisterActivity.this.progressDialog.dismiss();
                RegisterActivity.this.handler.postDelayed(new Runnable() {
                    public void run() {
                        if (resultCode == 0) {
                            RegisterActivity.this.showToast(HexDecryptUtils.decrypt(new byte[]{}, 125));
                            RegisterActivity.this.handler.postDelayed(new Runnable() {
                                public void run() {
                                    ToastActivity.callback.save(email);
                                    RegisterActivity.this.finish();
                                }
                            }, 1000L);
                            return;
                        }
                        RegisterActivity.this.showToast(Base64DecryptUtils.decrypt(new byte[]{}, 83) + resultMessage);
                    }
                }, 1000L);
            }
        });
    }
    public final void setupListeners() {
        // Each edit cancels the pending firstToastTask before deciding whether to schedule it
        // again. The toast therefore fires only after 3 s without typing while the trimmed email
        // still lacks the required substring.
        this.emailInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                Log.i(RegisterActivity.this.logTag, HexDecryptUtils.decrypt(new byte[]{}, 211) + editable.toString().trim());
                RegisterActivity.this.handler.removeCallbacks(RegisterActivity.this.firstToastTask);
                if (!editable.toString().trim().contains(HexDecryptUtils.decrypt(new byte[]{}, 215))) {
                    RegisterActivity.this.handler.postDelayed(RegisterActivity.this.firstToastTask, 3000L);
                }
            }
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
            public void onTextChanged(CharSequence text, int start, int before, int count) {}
        });
        this.confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                RegisterActivity.this.handler.removeCallbacks(RegisterActivity.this.secondToastTask);
                // Compares the untrimmed texts, while attemptRegister compares trimmed ones. This
                // check runs only when the confirmation field changes, not when the password field
                // does.
                if (!RegisterActivity.this.passwordInput.getText().toString().equals(editable.toString())) {
                    RegisterActivity.this.handler.postDelayed(RegisterActivity.this.secondToastTask, 3000L);
                }
            }
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

            public void onTextChanged(CharSequence text, int start, int before, int count) {}
        });
        this.codeInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // The result is recomputed on every edit, so message always reflects the current
                // code text. repeatMessageTask is rescheduled 3 s out whenever that result is not
                // the accepted constant.
                RegisterActivity.this.handler.removeCallbacks(RegisterActivity.this.repeatMessageTask);
                RegisterActivity.this.message = AdLoader.validateIdCard(editable.toString().trim());
                if (!RegisterActivity.this.message.equals(HexDecryptUtils.decrypt(new byte[]{}, 110))) {
                    RegisterActivity.this.handler.postDelayed(RegisterActivity.this.repeatMessageTask, 3000L);
                }
            }
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
            public void onTextChanged(CharSequence text, int start, int before, int count) {}
        });

        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the tapped view in from alpha 0 to 1 over 300 ms as press feedback. The
                // click action below runs without waiting for the animation.
                ObjectAnimator buttonAnim = ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0F, 1.0F});
                buttonAnim.setDuration(300L);
                buttonAnim.start();
                // If the agreement box is unchecked, a dialog that cannot be dismissed by tapping
                // outside asks for consent first. Otherwise the screen closes at once.
                if (!getAgreeCheckBox(RegisterActivity.this).isChecked()) {
                    new AlertDialog.Builder(RegisterActivity.this)
                            .setTitle(HexDecryptUtils.decrypt(new byte[]{}, 70))
                            .setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 82))
                            .setCancelable(false)
                            .setNeutralButton(HexDecryptUtils.decrypt(new byte[]{}, 80),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The neutral button only closes the dialog, so the
                                            // user stays on the form with the box still unchecked.
                                            dialog.dismiss();
                                        }
                                    })
                            .setPositiveButton(Base64DecryptUtils.decrypt(new byte[]{}, 85),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Accepting checks the box before closing the screen,
                                            // so the consent state is recorded even though the
                                            // activity finishes.
                                            getAgreeCheckBox(RegisterActivity.this).setChecked(true);
                                            dialog.dismiss();
                                            finish();  //点击了同意并关闭
                                        }
                                    })
                            .create().show();
                } else {
                    finish();
                }

            }
        });
        this.realNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator buttonAnim = ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0F, 1.0F});
                buttonAnim.setDuration(300L);
                buttonAnim.start();
                // Uses the same consent gate as the close button, but accepting submits the form
                // through triggerSubmit instead of closing. Submission still goes through every
                // check in attemptRegister.
                if (!getAgreeCheckBox(RegisterActivity.this).isChecked()) {
                    new AlertDialog.Builder(RegisterActivity.this)
                            .setTitle(HexDecryptUtils.decrypt(new byte[]{}, 0))
                            .setMessage(HexDecryptUtils.decrypt(new byte[]{}, 62))
                            .setCancelable(false)
                            .setNeutralButton(HexDecryptUtils.decrypt(new byte[]{}, 181),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                            .setPositiveButton(Base64DecryptUtils.decrypt(new byte[]{}, 70),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getAgreeCheckBox(RegisterActivity.this).setChecked(true);
                                            dialog.dismiss();
                                            triggerSubmit(RegisterActivity.this);
                                        }
                                    })
                            .create().show();
                } else {
                    triggerSubmit(RegisterActivity.this);
                }
            }
        });
// Runs last so the agreement spans are applied after all listeners are attached. agreementText
// must already have been bound in onCreate.
setupAgreementText();
    }
}
