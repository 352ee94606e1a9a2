/*
 * Test screen that, only when started with extra "hao" equal to 2, inflates its ViewStub and
 * toasts whether the inflated view is a SurfaceView. Any other value, including a missing extra
 * (read as 1), shows the layout alone.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.test;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import batterystatus.fingerprintlock.photohide.applock.R;

public class TestActivityApp2 extends AppCompatActivity {
    public ViewStub viewStub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
        int hao = getIntent().getIntExtra("hao", 1);
        if (hao == 2) {
            viewStub = findViewById(R.id.view_stub);
            // inflate replaces the stub in the layout, so it can run once per created activity.
            View child = viewStub.inflate();
            String log = "";
            if (child instanceof SurfaceView) {
                log = "ok, good";
            } else {
                log = "not, good";
            }
            Toast.makeText(getApplicationContext(), log, Toast.LENGTH_SHORT).show();
        }
    }
}
