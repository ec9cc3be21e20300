/*
 * Binds the forget-password layout to a ForgetPwdVM. The view model's click listeners and input
 * text go into the views, and its loading LiveData disables submitButton and shows loadingBar.
 * Setters and change callbacks only set bits in mDirtyFlags under a lock and ask for a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose masks match.
 * The loading LiveData is observed by this class itself, and onLoadingChanged turns a loading
 * change into bit 0x1 plus a rebind.
 */
package com.elrinix.app.podcast.databinding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elrinix.app.lenovo.R;

public class ForgetPwdBindingImpl extends ForgetPwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_logo, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // variables
    private InverseBindingListener inputListener = new ForgetPwdTextListener(this);
    /**
     * The loading LiveData currently observed, or null. It is compared by reference so that the
     * same instance is never registered twice.
     */
    private LiveData<Boolean> registeredLoading;
    private final Observer<Boolean> loadingObserver = new ForgetPwdLoadingObserver(this);
    /**
     * Bit 0x1 marks a loading change, 0x2 a new view model and 0x4 a full invalidation. The
     * all-ones start value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ForgetPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ForgetPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.submitButton.setTag(null);
        this.inputField.setTag(null);
        this.clearIcon.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone is enough, because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x4L;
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
        // Id 3 is the only variable this layout accepts. Any other id returns false, and a value
        // of the wrong type throws ClassCastException at the cast.
        if (3 == variableId) {
            setForgetPwdViewModel((com.elrinix.app.podcast.ui.forgetpwd.ForgetPwdVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForgetPwdViewModel(@Nullable com.elrinix.app.podcast.ui.forgetpwd.ForgetPwdVM ForgetPwdViewModel) {
        this.mForgetPwdViewModel = ForgetPwdViewModel;
        synchronized(this) {
            // Only bit 0x2 is set. The next bind therefore re-reads the listeners, the text and
            // the loading LiveData without re-attaching the text watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(
        LiveData<Boolean> ForgetPwdViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A true result tells the caller the binding is now dirty. Any other
                        // fieldId is ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The 1.3.1 runtime has no LiveData registration: this observes the loading LiveData itself,
     * dropping the one observed before, and a change goes through onFieldChange like an
     * observable field's.
     */
    private void updateLiveDataRegistration(int localFieldId, LiveData<Boolean> liveData) {
        if (registeredLoading == liveData) {
            return;
        }
        if (registeredLoading != null) {
            // The old LiveData must lose the observer before the new one gains it. Otherwise a
            // replaced view model's LiveData would keep marking this binding dirty.
            registeredLoading.removeObserver(loadingObserver);
        }
        registeredLoading = liveData;
        if (liveData != null) {
            // observeForever takes no lifecycle owner, so the observer stays registered until it
            // is removed, which this class does only in the branch above.
            liveData.observeForever(loadingObserver);
        }
    }

    void onLoadingChanged() {
        // Sends the change through the same path as an observable field, using field id 0. That
        // sets bit 0x1, and a true result schedules a rebind.
        if (onFieldChange(0, registeredLoading, 0)) {
            requestRebind();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.elrinix.app.podcast.ui.forgetpwd.ForgetPwdVM forgetPwdViewModel = this.mForgetPwdViewModel;
        // forgetPwdViewModel.getClearClickListener()
        android.view.View.OnClickListener forgetPwdViewModelClearClickListener = null;
        // forgetPwdViewModel.getSubmitClickListener()
        android.view.View.OnClickListener forgetPwdViewModelSubmitClickListener = null;
        // forgetPwdViewModel.getInputText()
        java.lang.String forgetPwdViewModelInputText = null;
        // forgetPwdViewModel.getLoading()
        LiveData<java.lang.Boolean> forgetPwdViewModelLoading = null;
        // forgetPwdViewModel.getLoading().getValue()
        boolean forgetPwdViewModelLoadingGetValue = false;
        // !forgetPwdViewModel.getLoading().getValue()
        boolean forgetPwdViewModelLoadingGetValueNot = false;
        // forgetPwdViewModel.getLoading().getValue() ? View.VISIBLE : View.GONE
        int forgetPwdViewModelLoadingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                if (forgetPwdViewModel != null) {
                    forgetPwdViewModelClearClickListener = forgetPwdViewModel.getClearClickListener();
                    forgetPwdViewModelSubmitClickListener = forgetPwdViewModel.getSubmitClickListener();
                    forgetPwdViewModelInputText = forgetPwdViewModel.getInputText();
                }
            }

                // The LiveData is re-read on every dirty pass, so a new view model moves the
                // registration. With a null view model, null is passed and nothing is left
                // observed.
                if (forgetPwdViewModel != null) {
                    // read forgetPwdViewModel.getLoading()
                    forgetPwdViewModelLoading = forgetPwdViewModel.getLoading();
                }
            updateLiveDataRegistration(0, forgetPwdViewModelLoading);

            // read forgetPwdViewModel.getLoading().getValue()
            forgetPwdViewModelLoadingGetValue = android.databinding.ViewDataBinding.safeUnbox(forgetPwdViewModelLoading != null ? forgetPwdViewModelLoading.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(forgetPwdViewModelLoadingGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            forgetPwdViewModelLoadingGetValueNot = !forgetPwdViewModelLoadingGetValue;
            // read forgetPwdViewModel.getLoading().getValue() ? View.VISIBLE : View.GONE
            forgetPwdViewModelLoadingViewVISIBLEViewGONE = ((forgetPwdViewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x6L) != 0) {

            this.submitButton.setOnClickListener(forgetPwdViewModelSubmitClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, forgetPwdViewModelInputText);
            this.clearIcon.setOnClickListener(forgetPwdViewModelClearClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full invalidation, so setting a new view model does not re-attach the
            // watcher.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.submitButton.setEnabled(forgetPwdViewModelLoadingGetValueNot);
            this.loadingBar.setVisibility(forgetPwdViewModelLoadingViewVISIBLEViewGONE);
        }
    }
}
