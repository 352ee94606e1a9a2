/*
 * Test launcher with three actions whose clicks are wired by ButterKnife.bind through the
 * generated TestActivitymApp_ViewBinding. One action starts LockViewService as a foreground
 * service, and the other two open TestActivityApp2 with extra "hao" set to 1 or 2.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.test;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.LockViewService;

public class TestActivitymApp extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
    }

    public void showLockView() {
        Intent intent = new Intent(this, LockViewService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ContextCompat calls startForegroundService on Android 8 and later, and startService
        // before that.
        ContextCompat.startForegroundService(this, intent);
    }

    public void start1() {
        Intent intent = new Intent(this, TestActivityApp2.class);
        intent.putExtra("hao", 1);
        this.startActivity(intent);
    }

    public void start2() {
        Intent intent = new Intent(this, TestActivityApp2.class);
        intent.putExtra("hao", 2);
        this.startActivity(intent);
    }
}
