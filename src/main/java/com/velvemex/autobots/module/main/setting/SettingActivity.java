/*
 * Presents the settings screen: close, About, rate the app, and a notification switch. The switch
 * state lives in the "game_sharedPreferences_file" preference under "notification_local_status",
 * where 0 means on. GameFirebaseMessagingService reads the same key before showing a push.
 * onResume reloads the switch from storage each time the screen returns. Toggling writes the new
 * value immediately.
 */
package com.velvemex.autobots.module.main.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.base.lib.storage.sp.SpUtils;
import com.core.app.feature.rate.RateHelper;
import app.util.ClickListener;

import com.velvemex.autobots.databinding.ActivitySettingBinding;
import com.velvemex.autobots.module.main.BaseActivity;

public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding mSettingBinding;

    @Override
    public View useLayoutView() {
        mSettingBinding = ActivitySettingBinding.inflate(getLayoutInflater());
        return mSettingBinding.getRoot();
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void start() {

    }

    @Override
    public void initView() {
        mSettingBinding.settingClose.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });

        mSettingBinding.settingAboutUsRl.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
            }
        });

        mSettingBinding.settingRateUsRl.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // RateHelper receives this activity and the running package name, so it rates
                // whichever app this build is.
                RateHelper.rateApp(SettingActivity.this, getApplicationContext().getPackageName());
            }
        });

        mSettingBinding.settingSwitchInstantView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked already matches the switch, so this call does not change its state.
                mSettingBinding.settingSwitchInstantView.setChecked(isChecked);
                // 0 means notifications are enabled, 1 means disabled
                SpUtils.putInt("game_sharedPreferences_file", "notification_local_status", isChecked ? 0 : 1);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A missing value reads as 0, so notifications count as enabled until the user turns them
        // off.
        int notificationStatus = SpUtils.getInt("game_sharedPreferences_file", "notification_local_status", 0);

        // If this changes the switch, the listener from initView fires and writes the same value
        // back to storage.
        mSettingBinding.settingSwitchInstantView.setChecked(notificationStatus == 0);
    }

}
