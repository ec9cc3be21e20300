/*
 * Declares the LinearLayout field and the bindable LicenseVM variable for the license layout. A
 * subclass supplies the view through the constructor and implements setViewModel.
 */
package com.elrinix.app.podcast.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class LicenseBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected com.elrinix.app.podcast.ui.license.LicenseVM mViewModel;

  // views
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public abstract void setViewModel(@Nullable com.elrinix.app.podcast.ui.license.LicenseVM viewModel);

  /**
   * rootLayout is final and is set only here, from the view the subclass maps.
   */
  protected LicenseBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
    , android.widget.LinearLayout rootLayout
  ) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
  }

}
