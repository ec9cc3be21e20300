/*
 * Lets the user choose where downloads go: internal storage, external SD card, or a custom folder
 * picked through FileBrowserActivity. On API 23 and later, onCreate first checks the write-storage
 * permission. If it is missing, onCreate requests it and leaves loading to
 * onRequestPermissionsResult. loadStorageState reads the saved index and tests whether each
 * storage directory is writable. refreshStorageView reconciles the index with those results,
 * updates the check marks, text colours and choose button, saves the index and shows the current
 * download path. Pressing back always returns RESULT_OK to the caller.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.base.BaseActivity;
import com.elrinix.app.podcast.utils.SharedPrefs;
import com.elrinix.app.podcast.utils.StorageUtil;

import com.orhanobut.logger.Logger;

public class SelectStorageActivity extends BaseActivity {

    @BindView(R.id.tv_current_storage)
    TextView tvCurStorage;
    @BindView(R.id.tv_external_storage)
    TextView tvExternalStorage;
    @BindView(R.id.tv_internal_storage)
    TextView tvInternalStorage;
    @BindView(R.id.iv_external_checked)
    ImageView ivExternalStorage;
    @BindView(R.id.iv_internal_checked)
    ImageView ivInternalStorage;
    @BindView(R.id.btn_choose_storage)
    Button btnChooseStorage;
    @BindView(R.id.tv_sd_card_limit)
    TextView tvSdcardLimit;

    @BindColor(R.color.disabled_text_color)
    int disableColor;

    @BindColor(R.color.enabled_text_color)
    int enableColor;

    /**
     * Both flags are set by loadStorageState and read by refreshStorageView and the click
     * handlers, so they stay false until loading runs.
     */
    private boolean internalAvailable;
    private boolean externalAvailable;
    private int storageIndex;
    /**
     * Passed to FileBrowserActivity and matched in onActivityResult to recognise the folder
     * picker's reply.
     */
    private int folderRequestCode = 100;

    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, SelectStorageActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * A selected entry shows its check mark in the enabled colour. An unselected one hides the
     * mark and is greyed out only when external storage is not writable.
     */
    private void updateExternalStorage(boolean selected) {
        if (selected) {
            ivExternalStorage.setVisibility(View.VISIBLE);
            tvExternalStorage.setTextColor(enableColor);
            return;
        }
        ivExternalStorage.setVisibility(View.GONE);
        if (!externalAvailable) {
            tvExternalStorage.setTextColor(disableColor);
        } else {
            tvExternalStorage.setTextColor(enableColor);
        }
    }

    private void updateInternalStorage(boolean selected) {
        if (selected) {
            ivInternalStorage.setVisibility(View.VISIBLE);
            tvInternalStorage.setTextColor(enableColor);
            return;
        }
        ivInternalStorage.setVisibility(View.GONE);
        if (!internalAvailable) {
            tvInternalStorage.setTextColor(disableColor);
        } else {
            tvInternalStorage.setTextColor(enableColor);
        }
    }

    /**
     * true shows the choose-folder button and hides the SD-card limit note, and false does the
     * reverse. The button is therefore offered for internal and custom storage but not for
     * external.
     */
    private void updateChooseButton(boolean selected) {
        if (selected) {
            tvSdcardLimit.setVisibility(View.GONE);
            btnChooseStorage.setVisibility(View.VISIBLE);
            return;
        }
        tvSdcardLimit.setVisibility(View.VISIBLE);
        btnChooseStorage.setVisibility(View.GONE);
    }

    /**
     * Must run before refreshStorageView, which branches on the availability flags set here.
     */
    private void loadStorageState() {
        storageIndex = SharedPrefs.getStorageLocation();
        String internalStorage = StorageUtil.getInternalSdCardDir();
        String externalStorage = StorageUtil.getExternalSdCardDir();
        Logger.d("===internalSdPath==" + internalStorage);
        Logger.d("===externalSdPath==" + externalStorage);
        Logger.d("===curIndex==" + storageIndex);
        internalAvailable = StorageUtil.isMediaDirWritable(internalStorage);
        externalAvailable = StorageUtil.isMediaDirWritable(externalStorage);
        Logger.d("===internalAvailabel==" + internalAvailable);
        Logger.d("===externalAvailabel==" + externalAvailable);
    }

    private void initToolbar() {
        getTitleBar().setDisplay(5);
        getTitleBar().init(R.drawable.back_btn_bg, 0, R.string.storage_loacation);
        getTitleBar().setListener(new SelectStorageTitleListener(this));
    }

    private void refreshStorageView() {
        // storage index: 0 = internal, 1 = external, 2 = custom folder
        if (storageIndex == 2) {
            updateInternalStorage(false);
            updateExternalStorage(false);
            updateChooseButton(true);
        } else if (externalAvailable && internalAvailable) {
            if (storageIndex == 0) {
                updateInternalStorage(true);
                updateExternalStorage(false);
                updateChooseButton(true);
            } else if (storageIndex == 1) {
                updateInternalStorage(false);
                updateExternalStorage(true);
                updateChooseButton(false);
            }
        } else if (!internalAvailable) {
            // Example: saved index 0 with internal not writable falls here, becomes 1, marks
            // external, hides the choose button and saves 1. When neither directory is writable
            // this branch is also taken.
            storageIndex = 1;
            updateInternalStorage(false);
            updateExternalStorage(true);
            updateChooseButton(false);
        } else {
            // Reached only when internal is writable and external is not, so the choice is forced
            // to internal.
            storageIndex = 0;
            updateInternalStorage(true);
            updateExternalStorage(false);
            updateChooseButton(true);
        }
        // The index written back is the storage the view marks.
        SharedPrefs.setStorageIndex(storageIndex);
        String downloadPath = StorageUtil.getDownloadStoragePath();
        Logger.d("downloadpath = " + downloadPath);
        tvCurStorage.setText(downloadPath);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful reply from the folder picker is handled. The chosen path is read from
        // the custom_folder extra and saved under downloads_location before the view is refreshed.
        if (requestCode == folderRequestCode && resultCode == RESULT_OK) {
            String selectedFolder = data.getStringExtra("custom_folder");
            Logger.d("selected folder = " + selectedFolder);
            storageIndex = 2;
            SharedPrefs.setStorageIndex(storageIndex);
            SharedPrefs.putStringPref(this, "downloads_location", selectedFolder);
            // refreshStorageView takes its index-2 branch and saves 2 again, then displays the
            // resulting download path.
            refreshStorageView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is returned on every back press, whether or not the choice changed, so the
        // activity started by start can refresh unconditionally.
        setResult(RESULT_OK);
        finish();
        playSlideOutTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContentLayout(R.layout.activity_select_storage);
        ButterKnife.bind(this);
        initToolbar();
        // Runtime permission checks exist only from Android M onward; earlier versions grant
        // manifest permissions at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                Logger.d("need request READ/WRITE_EXTERNAL_STORAGE permission!");
                // Returning here skips loadStorageState and refreshStorageView, so the screen
                // shows layout defaults until onRequestPermissionsResult handles request code 200.
                requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                return;
            } else {
                Logger.d("NO need request WRITE_EXTERNAL_STORAGE permission!");
            }
        }
        loadStorageState();
        refreshStorageView();
    }

    @OnClick(R.id.btn_choose_storage)
    public void onChoose(View view) {
        Logger.d("on choose");
        FileBrowserActivity.start(this, folderRequestCode);
    }

    @OnClick(R.id.ll_external)
    public void onExternal(View view) {
        Logger.d("on external");
        // A tap on a non-writable external entry does nothing, so the index cannot point at
        // unwritable external storage through this path.
        if (externalAvailable) {
            storageIndex = 1;
            SharedPrefs.setStorageIndex(storageIndex);
            refreshStorageView();
        }
    }

    @OnClick(R.id.ll_internal)
    public void onInternal(View view) {
        Logger.d("on internal");
        if (internalAvailable) {
            storageIndex = 0;
            SharedPrefs.setStorageIndex(storageIndex);
            refreshStorageView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked because a single permission was requested. A denial or
        // empty result leaves the storage state unloaded.
        if (requestCode == 200 && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadStorageState();
            refreshStorageView();
        }
    }
}
