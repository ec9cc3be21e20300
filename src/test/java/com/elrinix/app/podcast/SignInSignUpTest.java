/*
 * Tests of sign-up against the test server. A valid form creates the account and signs in. The
 * password rule is checked on the device before any request. A refusal from the server leaves the
 * form usable.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.home.ChannelsActivity;
import com.elrinix.app.podcast.ui.signup.SignUpActivity;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInSignUpTest extends AppHost {
    /**
     * An address that has no account on the test server yet.
     */
    private static final String NEW_EMAIL = "sam.okafor@elrinix.example";
    /**
     * The toast text shown for any password that breaks the rule.
     */
    private static final String RULE = "The password needs at least 8 characters with letters and digits";

    private static Activity signUpScreen() {
        launch();
        later(3000);
        tap(next(), R.id.btn_sign_up);
        Activity signUp = next();
        assertTrue(signUp instanceof SignUpActivity);
        return signUp;
    }

    /**
     * Searches the server's accounts by email and returns null when there is no match.
     */
    private static JsonObject account(String email) {
        for (JsonElement a : SignInSsoTest.server().getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().get("email").getAsString().equals(email)) return a.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void signUpCreatesTheAccountAndSignsIn() {
        Activity signUp = signUpScreen();
        type(signUp, R.id.et_account, NEW_EMAIL);
        type(signUp, R.id.et_password, "Welcome2027");
        tap(signUp, R.id.btn_sign_up);
        assertTrue(follow("the channels screen") instanceof ChannelsActivity);
        assertTrue(signUp.isFinishing());
        // The server stores the password exactly as it was typed.
        assertEquals("Welcome2027", account(NEW_EMAIL).get("password").getAsString());
        JsonObject token = SignInSsoTest.server().getAsJsonArray("tokens").get(0).getAsJsonObject();
        assertEquals(NEW_EMAIL, token.get("user").getAsString());
        assertEquals(token.get("access_token").getAsString(), SharedPrefs.getAccessToken(app()));
        assertEquals(NEW_EMAIL, SharedPrefs.getUserName());
    }

    @Test
    public void passwordRuleIsEnforcedBeforeAnyRequest() {
        Activity signUp = signUpScreen();
        type(signUp, R.id.et_account, NEW_EMAIL);
        // A password that is too short and one with letters only both get the same rule toast.
        type(signUp, R.id.et_password, "Short1");
        tap(signUp, R.id.btn_sign_up);
        assertEquals(RULE, ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.et_password, "lettersonly");
        tap(signUp, R.id.btn_sign_up);
        assertEquals(RULE, ShadowToast.getTextOfLatestToast());
        later(1000);
        // After the rejected tries no account exists and no screen has opened.
        assertNull(account(NEW_EMAIL));
        assertNull(next());
    }

    @Test
    public void serverRefusalIsShownAndTheFormStays() {
        Activity signUp = signUpScreen();
        // EMAIL already has an account, so the server refuses the sign-up.
        type(signUp, R.id.et_account, EMAIL);
        type(signUp, R.id.et_password, "Another2027");
        tap(signUp, R.id.btn_sign_up);
        waitFor("the server's answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("An account with this email already exists.", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPrefs.getAccessToken(app()));
        assertFalse(signUp.isFinishing());
        // After the refusal the button is enabled again and the loading indicator is hidden, so
        // the user can correct the form.
        assertTrue(signUp.findViewById(R.id.btn_sign_up).isEnabled());
        assertEquals(View.GONE, signUp.findViewById(R.id.pb_loading).getVisibility());
        assertNull(next());
    }
}
