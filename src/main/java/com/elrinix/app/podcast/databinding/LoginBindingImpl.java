/*
 * Binds the login layout to a LoginViewModel in both directions. The view model's username and
 * password fields fill the two inputs and its loading field drives the progress bar, while
 * AccountInverseListener and PasswordInverseListener write edits back into those fields. Each of
 * the three ObservableFields is registered as a local field, so a change to one sets its own bit
 * in mDirtyFlags. executeBindings then refreshes only the views whose masks match. setViewModel
 * refreshes every bound value, but only invalidateAll re-attaches the text watchers.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elrinix.app.lenovo.R;

public class LoginBindingImpl extends LoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 8 hold the title bar, the logo image and the logo text, found by id. Slots 0
        // to 5 are the tagged views.
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.iv_logo, 7);
        sViewsWithIds.put(R.id.tv_logo, 8);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // variables
    private InverseBindingListener accountInputandroidTextAttrChanged = new AccountInverseListener(this);
    /**
     * Both inverse listeners are created once per binding. They are attached to the inputs only
     * when bit 0x10 is set, and only invalidateAll sets that bit.
     */
    private InverseBindingListener passwordInputandroidTextAttrChanged = new PasswordInverseListener(this);
    /**
     * Bits: 0x1 means the loading field changed, 0x2 the password field changed, 0x4 the username
     * field changed, 0x8 a new view model and 0x10 a full invalidation. The masks combine these
     * bits. For example, 0x1a is 0x10, 0x8 and 0x2, which covers everything that can change the
     * password text.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three local fields: 0 is loading, 1 is password and 2 is username. These match
        // the ids used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[5]
            , (com.elrinix.app.podcast.widget.TitleBar) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.loginButton.setTag(null);
        this.accountInput.setTag(null);
        this.passwordInput.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingBar.setTag(null);
        this.registerLink.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 alone. Every mask in executeBindings includes it, so all views,
                // both watchers and all three registrations are refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted. Other ids return false, and a value that is not a LoginViewModel
        // throws ClassCastException at the cast.
        if (3 == variableId) {
            setViewModel((com.elrinix.app.podcast.ui.home.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elrinix.app.podcast.ui.home.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 refreshes the values, listeners and registrations but not the text watchers,
            // which stay attached from the last full invalidation.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the handler. Ids outside 0 to 2 report no change.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onPasswordChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onAccountChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(
        ObservableField<Boolean> ModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0 marks the binding dirty. The password and username
                        // handlers follow the same rule, each with its own bit.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPasswordChanged(
        ObservableField<String> ModelPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAccountChanged(
        ObservableField<String> ModelUsername, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getUsername().get()
        java.lang.String viewModelUsernameGet = null;
        // viewModel
        com.elrinix.app.podcast.ui.home.LoginViewModel viewModel = this.mViewModel;
        // viewModel.getLoginClickListener()
        android.view.View.OnClickListener viewModelLoginClickListener = null;
        // viewModel.getLoading()
        android.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
        // viewModel.getLoading().get()
        boolean viewModelLoadingGet = false;
        // viewModel.getLoading().get() ? View.VISIBLE : View.GONE
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        // viewModel.getUsername()
        android.databinding.ObservableField<java.lang.String> viewModelUsername = null;
        // viewModel.getPassword()
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        // viewModel.getPassword().get()
        java.lang.String viewModelPasswordGet = null;
        // viewModel.getPasswordToggleListener()
        android.view.View.OnClickListener viewModelPasswordToggleListener = null;

        // Any of the five bits enters this block. The view-model null check is done once here and
        // reused by the branches below.
        if ((dirtyFlags & 0x1fL) != 0) {

                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModelJavaLangObjectNull) {


                        // Re-read on each matching pass, so a new view model's loading field
                        // replaces the old registration in slot 0.
                        viewModelLoading = viewModel.getLoading();
                    }
                updateRegistration(0, viewModelLoading);


                // read viewModel.getLoading().get()
                viewModelLoadingGet = android.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.get() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read viewModel.getLoading().get() ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModelJavaLangObjectNull) {






                        viewModelPassword = viewModel.getPassword();
                    }
                updateRegistration(1, viewModelPassword);


                // A missing field leaves the text null. The username read below works the same
                // way.
                if (viewModelPassword != null) {
                    // read viewModel.getPassword().get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            // Listeners are read only on 0x8 or 0x10, so field changes alone never replace them.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModelJavaLangObjectNull) {


                        // read viewModel.getLoginClickListener()
                        viewModelLoginClickListener = viewModel.getLoginClickListener();
                        // read viewModel.getPasswordToggleListener()
                        viewModelPasswordToggleListener = viewModel.getPasswordToggleListener();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModelJavaLangObjectNull) {



                        viewModelUsername = viewModel.getUsername();
                    }
                updateRegistration(2, viewModelUsername);


                if (viewModelUsername != null) {
                    // read viewModel.getUsername().get()
                    viewModelUsernameGet = viewModelUsername.get();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.loginButton.setOnClickListener(viewModelLoginClickListener);
            this.registerLink.setOnClickListener(viewModelPasswordToggleListener);
        }
        // Example: typing in accountInput makes AccountInverseListener set the username field,
        // which sets 0x4. On the next pass only the 0x1f and 0x1c masks match, so only
        // accountInput's text is set again, and loading, password and listeners are skipped.
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountInput, viewModelUsernameGet);
        }
        // Only a full invalidation attaches the watchers, not a view-model change or a field
        // change.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountInputandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Loading drives only loadingBar here. This binding never changes loginButton's
            // enabled state.
            this.loadingBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
    }
}
