package com.elrinix.app.podcast.ui.license;

import android.arch.lifecycle.ViewModel;

/**
 * View model of the license screen; the layout binds nothing from it.
 */
public class LicenseVM extends ViewModel {
}
