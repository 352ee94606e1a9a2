/*
 * Finds or deletes empty directories under the external storage root and logs each one into a
 * scrolling text view. A scan starts on creation when permissions are held, and fabscan starts
 * another; the fab button runs deletion passes. Each job runs on the single-thread SCANNER
 * executor, walks the tree recursively, and posts every view update back through runOnUiThread.
 * The job and the walk methods share folderCount and isFinished, which each job resets before its
 * first pass.
 */
package com.zenleno.cleanerhelper;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoveEmptyFolder extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind through RemoveEmptyFolder_ViewBinding, and set back to null by
     * its unbind.
     */
    public TextView deletionInfo;

    public TextView txtwelcome;

    public FloatingActionButton fabscan;

    /**
     * Number of empty directories reported or deleted by the current job; written on the executor
     * thread.
     */
    public int folderCount;
    public File root = Environment.getExternalStorageDirectory();
    /**
     * Set to true before each pass; removeFolders sets it to false after a deletion, so the job
     * runs another pass.
     */
    public boolean isFinished = false;
    /**
     * Scans and deletions walk the whole storage, so they run here, one at a time, off the main
     * thread.
     */
    public static final ExecutorService SCANNER = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_empty_folder);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        // Must come after setContentView so the bound views exist; deletionInfo, txtwelcome and
        // fabscan are used just below.
        ButterKnife.bind(this);
        String FOLDER_LOCATION = root.getAbsolutePath() + "/";
        // When any permission is missing, a request is sent and no scan starts until fabscan is
        // tapped.
        if (!checkAndRequestPermissions()) {
            checkAndRequestPermissions();
        } else {
            deletionInfo.setText("Scanning for empty folders....\n");
            SCANNER.execute(() -> {
                folderCount=0;
                // removeFoldersText never sets isFinished to false, so this loop makes a single
                // pass.
                do {
                    isFinished = true;
                    removeFoldersText(FOLDER_LOCATION);
                } while (!isFinished);
                // Copied into a final local so the UI lambda shows the count from the end of this
                // job.
                final int found = folderCount;
                runOnUiThread(() -> {
                    deletionInfo.append("Finished.");
                    txtwelcome.setText(MessageFormat.format("{0} folders found.", found));
                    Toast.makeText(getApplicationContext(), "Total empty folders found " + found, Toast.LENGTH_SHORT).show();
                });
            });
        }
        setSupportActionBar(toolbar);

        // Looked up directly because the binding does not store the fab in a field.
        final FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deletionInfo.setText("Scanning for empty folders....\n");
                SCANNER.execute(() -> {
                    folderCount=0;
                    // Deleting a folder can leave its parent empty, so repeat until a pass deletes nothing
                    do {
                        isFinished = true;
                        removeFolders(FOLDER_LOCATION);
                    } while (!isFinished);
                    // If x holds a file and an empty directory y, pass one deletes y and clears
                    // isFinished, pass two deletes the now-empty x, and pass three deletes
                    // nothing, giving 2.
                    final int deleted = folderCount;
                    runOnUiThread(() -> {
                        deletionInfo.append("Finished.");
                        txtwelcome.setText(MessageFormat.format("{0} folders deleted.",deleted));
                        Toast.makeText(getApplicationContext(), "Total empty folders deleted " + deleted, Toast.LENGTH_SHORT).show();
                    });
                });

            }
        });
        fabscan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkAndRequestPermissions()) {
                    checkAndRequestPermissions();
                } else {
                    deletionInfo.setText("Scanning for empty folders....\n");
                    SCANNER.execute(() -> {
                        folderCount=0;
                        do {
                            isFinished = true;
                            removeFoldersText(FOLDER_LOCATION);
                        } while (!isFinished);
                        // Unlike the scan in onCreate, this only appends to the log and leaves
                        // txtwelcome and the toast alone.
                        runOnUiThread(() -> deletionInfo.append("Found."));
                    });

                }
            }

        });
    }

    /**
     * Walks depth first; plain files are skipped and only subdirectories are entered. A directory
     * is listed before its children are visited, so one emptied during this pass is deleted on the
     * next one.
     */
    public final void removeFolders(String path) {
        // View changes must run on the main thread, so this makes deletionInfo scrollable there;
        // every recursive call posts it again.
        runOnUiThread(() -> this.deletionInfo.setMovementMethod(new ScrollingMovementMethod()));
        File file = new File(path);
        File[] fileList = file.listFiles();
        // A null listing means the path is not a readable directory, so nothing under it is
        // counted.
        if (fileList == null) {
            return;
        }
        // The starting path itself is deleted and counted if it is empty.
        if (fileList.length == 0) {
            if (file.delete()) {
                folderCount = folderCount + 1;
                runOnUiThread(() -> deletionInfo.append(file.getAbsolutePath() + " deleted.\n"));
                // Forces the job loop to run another pass, since the parent may now be empty.
                isFinished = false;
            }
        } else {
            for (File t : fileList) {
                if (t.isDirectory()) {
                    removeFolders(t.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Walks the tree like removeFolders but only reports and counts. Nothing is deleted, so a
     * directory holding only empty directories is not itself reported.
     */
    public final void removeFoldersText(String path) {
        runOnUiThread(() -> this.deletionInfo.setMovementMethod(new ScrollingMovementMethod()));
        File file = new File(path);
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return;
        }
        if (fileList.length == 0) {
            runOnUiThread(() -> deletionInfo.append(file.getAbsolutePath() + " is Empty.\n"));
            folderCount = folderCount + 1;
        } else {
            for (File t : fileList) {
                if (t.isDirectory()) {
                    removeFoldersText(t.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Returns true only when all three permissions are already granted. Otherwise it asks for
     * every missing one in a single request with code 1 and returns false at once, before the user
     * answers.
     */
    public final boolean checkAndRequestPermissions() {

        int internetPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
        int readStoragePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStoragePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);


        List<String> listPermissionsNeeded = new ArrayList<>();

        if (internetPermission != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.INTERNET);

        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readStoragePermission != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            return false;
        }
        return true;
    }
}
