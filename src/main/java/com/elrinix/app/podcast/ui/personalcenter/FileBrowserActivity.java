/*
 * The activity is opened for a result with the caller's request code, and onCreate starts it at
 * the primary external storage directory. Every tap feeds a new folder to showFolder, which
 * rebuilds the name list behind the ArrayAdapter and records that folder in currentFolder. The
 * Select button returns currentFolder; the back button closes without setting a result, so the
 * caller gets RESULT_CANCELED.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.base.BaseActivity;
import com.elrinix.app.podcast.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Folder browser: opens at the primary storage, a tap on a folder opens it (".." its parent), and
 * Select returns the shown folder in the extra custom_folder.
 */
public class FileBrowserActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBar.TitleClickListener {

    TextView tvSelectedFolder;
    /**
     * The folder whose subfolders are listed; the ".." entry resolves against it and Select
     * returns it.
     */
    File currentFolder;
    /**
     * The adapter shows this same list instance, so showFolder must change it in place and never
     * assign a new list.
     */
    List<String> folderNames = new ArrayList<>();
    ArrayAdapter<String> adapter;

    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, FileBrowserActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContentLayout(R.layout.activity_file_browser);
        tvSelectedFolder = findViewById(R.id.tv_selected_folder);
        ListView lvFolders = findViewById(R.id.lv_folders);
        adapter = new ArrayAdapter<>(this, R.layout.file_browser_item, R.id.tv_file_item, folderNames);
        lvFolders.setAdapter(adapter);
        lvFolders.setOnItemClickListener(this);
        getTitleBar().setDisplay(5);
        getTitleBar().init(R.drawable.back_btn_bg, 0, R.string.choose_folder);
        getTitleBar().setRightBtnText(getString(R.string.select));
        getTitleBar().setListener(this);
        showFolder(Environment.getExternalStorageDirectory());
    }

    /**
     * Lists the folder's subfolders by name, after ".." when it has a parent.
     */
    void showFolder(File folder) {
        currentFolder = folder;
        tvSelectedFolder.setText(folder.getAbsolutePath());
        folderNames.clear();
        // listFiles returns null for a folder that cannot be read, which leaves only ".." in the
        // list.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    folderNames.add(file.getName());
                }
            }
        }
        // Sorting comes before ".." is inserted so it stays first; String order is case-sensitive,
        // so "Zeta" comes before "alpha".
        Collections.sort(folderNames);
        // The root has no parent, so ".." is not offered there and the browser cannot go higher.
        if (folder.getParentFile() != null) {
            folderNames.add(0, "..");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = folderNames.get(position);
        // Regular names are resolved as children of currentFolder; listFiles never returns "." or
        // "..", so only the inserted entry goes up.
        showFolder("..".equals(name) ? currentFolder.getParentFile() : new File(currentFolder, name));
    }

    @Override
    public void onLeftBtnClick(View view) {
        finish();
        afterFinish();
    }

    @Override
    public void onRightBtnClick(View view) {
        Intent data = new Intent();
        // The caller reads the chosen path from the extra "custom_folder".
        data.putExtra("custom_folder", currentFolder.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
