/*
 * Shows the about screen. It sets the layout and gives the status bar dark icons, makes the
 * header's back image close the screen, and fills the version text from AppInfoUtil.
 */
package com.evtetor.weather;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import app.config3.AppInfoUtil;
import app.ui.binding3.LocationHeaderBinding;

/**
 * About screen: the app's name, icon and version.
 */
public final class AboutActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.init();
        LocationHeaderBinding header = LocationHeaderBinding.bind(findViewById(R.id.include_title));
        header.backImage.setOnClickListener(view -> finish());
        TextView version = findViewById(R.id.tv_version);
        // The version name is shown exactly as AppInfoUtil returns it, with no prefix added.
        version.setText(AppInfoUtil.getVersionName());
    }
}
