/*
 * Two-way binds the sign-up screen's username and password inputs to the view model's observable
 * fields. In executeBindings, values flow to the views, and the two fields are registered so that
 * their changes return through onFieldChange as dirty bits. Typed text flows the other way through
 * the two inverse listeners, which set the fields. Dirty bits: 0x1 password field changed, 0x2
 * username field changed, 0x4 new view model, 0x8 full refresh.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.ui.signup.SignUpVm;
import com.elrinix.app.podcast.widget.TitleBar;

public class SignUpBindingImpl extends SignUpBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.title_bar, 3);
    VIEWS_WITH_IDS.put(R.id.iv_logo, 4);
    VIEWS_WITH_IDS.put(R.id.tv_logo, 5);
    VIEWS_WITH_IDS.put(R.id.btn_sign_up, 6);
    VIEWS_WITH_IDS.put(R.id.pb_loading, 7);
  }

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  /**
   * Each listener holds this binding and reads its view model only when the text changes, so a
   * later setVm needs no new listener.
   */
  private InverseBindingListener usernameListener = new UsernameTextListener(this);
  private InverseBindingListener passwordListener = new PasswordTextListener(this);

  public SignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
        INCLUDES, VIEWS_WITH_IDS));
  }

  private SignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two registration slots: 0 for the password field and 1 for the username field. These match
    // updateRegistration below and the cases in onFieldChange.
    super(bindingComponent, root, 2,
        (Button) bindings[6],
        (EditText) bindings[1],
        (EditText) bindings[2],
        (ImageView) bindings[4],
        (ProgressBar) bindings[7],
        (TitleBar) bindings[3],
        (TextView) bindings[5]
    );
    this.usernameInput.setTag(null);
    this.passwordInput.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {

    synchronized (this) {
      // 0x8 falls in every mask in executeBindings. A full refresh therefore rereads both fields
      // and also installs the text watchers, which no other bit does.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {

    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (3 == variableId) {
      setVm((SignUpVm) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable SignUpVm Vm) {
    this.mViewModel = Vm;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field id is the registration slot from executeBindings. An unregistered slot
    // reports no change.
    switch (localFieldId) {
      case 0 :
        return onPasswordChanged((ObservableField<String>) object, fieldId);
      case 1 :
        return onUsernameChanged((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onPasswordChanged(ObservableField<String> object, int fieldId) {
    switch (fieldId) {
      // Field id 0 is the whole-object change that ObservableField.set sends. It sets the password
      // bit, so the next bind rewrites only the password input.
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onUsernameChanged(ObservableField<String> object, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String vmPasswordGet = null;
    String vmUsernameGet = null;
    SignUpVm vm = mViewModel;
    ObservableField<String> vmPassword = null;
    ObservableField<String> vmUsername = null;

    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd covers the password bit, a new view model or a full refresh. Example: a username
        // change alone gives 0x2, and 0x2 & 0xd is 0, so the password field is neither reread nor
        // re-registered.
        if ((dirtyFlags & 0xdL) != 0) {

                // read vm.getPassword()
                vmPassword = ((vm != null) ? vm.getPassword() : null);
                // Moves slot 0 to the current password field, or drops it when the field is null.
                // A field from a replaced view model then no longer marks this binding dirty.
                updateRegistration(0, vmPassword);
                // read vm.getPassword().get()
                vmPasswordGet = (vmPassword != null) ? vmPassword.get() : null;
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // read vm.getUsername()
                vmUsername = ((vm != null) ? vm.getUsername() : null);
                updateRegistration(1, vmUsername);
                // read vm.getUsername().get()
                vmUsernameGet = (vmUsername != null) ? vmUsername.get() : null;
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        TextViewBindingAdapter.setText(this.usernameInput, vmUsernameGet);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // Typing calls the listeners, which set the view model fields. That sets dirty bits and
        // triggers a rebind, and setText leaves an input unchanged when its text already matches,
        // so echoing the typed value back does not rewrite it.
        TextViewBindingAdapter.setTextWatcher(this.usernameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, usernameListener);
        TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        TextViewBindingAdapter.setText(this.passwordInput, vmPasswordGet);
    }
  }
}
