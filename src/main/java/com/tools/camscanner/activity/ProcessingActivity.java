package com.tools.camscanner.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/** A short "processing" pause: a spinner for "_loading_time" ms, then the screen closes. */
public class ProcessingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        long time = getIntent().getLongExtra("_loading_time", 0L);
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, time);
    }
}
