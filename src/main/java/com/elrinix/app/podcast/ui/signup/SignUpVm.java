package com.elrinix.app.podcast.ui.signup;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;

/**
 * The sign-up form's fields, bound two-way to the layout's inputs.
 */
public class SignUpVm extends ViewModel {

    private final ObservableField<String> username = new ObservableField<>("");
    private final ObservableField<String> password = new ObservableField<>("");

    public ObservableField<String> getUsername() {
        return username;
    }

    public ObservableField<String> getPassword() {
        return password;
    }
}
