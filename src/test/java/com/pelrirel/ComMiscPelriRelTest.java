/*
 * Runs the consent screen PelriRelActivity end to end. startConsent asks AdLoader.startPelriRel
 * for consent, captures the intent it starts and builds the screen from that intent. The tests
 * then click the screen's views and read what the shared callback appended to answers. Agreeing
 * answers at once and stores consent, so a later request needs no screen. Declining first opens a
 * second-ask dialog and hides view hm5, and only that dialog's buttons give the final answer.
 * Static state in AdLoader and AgreementEntry is reset around each test.
 */
package com.pelrirel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.web.WebActivity;

import com.yh.scdr.mi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.privacy.AdLoader;
import app.privacy.PrivacyCallback;
import sdk.common.core.base.agreement.AgreementEntry;

@RunWith(RobolectricTestRunner.class)
public class ComMiscPelriRelTest {
    /**
     * Logs each answer in order as "agree;" or "reject;", so one string comparison checks both the
     * count and the order of answers.
     */
    private final StringBuilder answers = new StringBuilder();
    private final PrivacyCallback callback = new PrivacyCallback() {
        @Override
        public void onReject() {
            answers.append("reject;");
        }

        @Override
        public void onAgree() {
            answers.append("agree;");
        }
    };
    private Activity host;

    @Before
    public void setUp() {
        AdLoader.instance = null;
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdLoader.instance = null;
        AgreementEntry.getInstance().agreementUrl = null;
    }

    /**
     * Asserting the started component here makes every caller fail early if startPelriRel answers
     * directly instead of showing the screen.
     */
    private PelriRelActivity startConsent() {
        AdLoader.startPelriRel(host, 0, callback);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PelriRelActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PelriRelActivity.class, intent).setup().get();
    }

    @Test
    public void agreeStoresConsentAndAnswersAgree() {
        PelriRelActivity screen = startConsent();
        screen.findViewById(R.id.n5y).performClick();
        assertEquals("agree;", answers.toString());
        assertTrue(screen.isFinishing());
        assertTrue(AdLoader.getInstance(host).isAgreed());

        // Consent is now stored, so no screen is started and the callback answers right away,
        // making the log "agree;agree;".
        AdLoader.startPelriRel(host, 0, callback);
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        assertEquals("agree;agree;", answers.toString());
    }

    @Test
    public void rejectAsksAgainThenAnswersReject() {
        PelriRelActivity screen = startConsent();
        screen.findViewById(R.id.y8n).performClick();
        // The first decline answers nothing: answers stays empty until a button in the dialog is
        // pressed.
        assertEquals("", answers.toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.hm5).getVisibility());

        // Only the dialog's negative button produces "reject;"; it also finishes the screen and
        // leaves consent unstored.
        dialog.findViewById(R.id.btn_negative).performClick();
        assertEquals("reject;", answers.toString());
        assertTrue(screen.isFinishing());
        assertFalse(AdLoader.getInstance(host).isAgreed());
    }

    @Test
    public void agreeInsideTheSecondAskStoresConsent() {
        PelriRelActivity screen = startConsent();
        // Clicking ii4 also leads to the second-ask dialog, and agreeing there stores consent just
        // as the screen's own agree button does.
        screen.findViewById(R.id.ii4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals("agree;", answers.toString());
        assertTrue(AdLoader.getInstance(host).isAgreed());
    }

    @Test
    public void agreementLinkOpensThePageInTheWebScreen() {
        AgreementEntry.getInstance().agreementUrl = "http://127.0.0.1/terms";
        PelriRelActivity screen = startConsent();
        Spanned text = (Spanned) ((TextView) screen.findViewById(R.id.q3u)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The test passes null as the clicked view, so the span's handler must not depend on it.
        links[0].onClick(null);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The extra key is obtained through Base64DecryptUtils with key 44 instead of being
        // written as a literal.
        assertEquals("http://127.0.0.1/terms", page.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 44)));
    }
}
