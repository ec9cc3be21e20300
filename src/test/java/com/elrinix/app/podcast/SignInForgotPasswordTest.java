/*
 * Tests of the forgot-password screen, opened from email login. Sending an account records a reset
 * on the test server and shows the server's message in a dialog. Sending with no account is
 * stopped on the device, and back closes the screen.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.forgetpwd.ForgetPwdActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInForgotPasswordTest extends AppHost {

    private static Activity forgotPasswordScreen() {
        Activity login = SignInEmailTest.loginScreen();
        tap(login, R.id.tv_forgot_password);
        Activity forgot = next();
        assertTrue(forgot instanceof ForgetPwdActivity);
        return forgot;
    }

    @Test
    public void forgotPasswordFromLoginSendsTheAccountAndShowsTheServersMessage() {
        Activity forgot = forgotPasswordScreen();
        type(forgot, R.id.et_account, EMAIL);
        tap(forgot, R.id.btn_login);
        // The dialog only appears once the server has answered, so the test waits for it.
        waitFor("the server's answer", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("We have sent instructions for resetting your password to " + EMAIL + ".",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        JsonArray resets = SignInSsoTest.server().getAsJsonArray("password_resets");
        // The newest reset recorded by the server belongs to the account that was typed.
        assertEquals(EMAIL, resets.get(resets.size() - 1).getAsJsonObject().get("user").getAsString());
        // After the answer, the loading bar is hidden and the button works again.
        assertEquals(View.GONE, ForgetPwdActivity.getBinding((ForgetPwdActivity) forgot).loadingBar.getVisibility());
        assertTrue(forgot.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void submitWithoutAccountIsRefusedAndBackLeaves() {
        Activity forgot = forgotPasswordScreen();
        // Counting resets beforehand lets the test show that an empty submit adds none.
        int resetsBefore = SignInSsoTest.server().getAsJsonArray("password_resets").size();
        tap(forgot, R.id.btn_login);
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        later(1000);
        assertEquals(resetsBefore, SignInSsoTest.server().getAsJsonArray("password_resets").size());
        tap(forgot, R.id.iv_back);
        assertTrue(forgot.isFinishing());
    }
}
