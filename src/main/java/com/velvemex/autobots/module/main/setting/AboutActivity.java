/*
 * Shows the app version and opens the privacy policy and user agreement pages in WebViewActivity.
 * The two link fields start with built-in defaults, and start() replaces them with values from
 * ApiConstants when those are non-empty. The click listeners read the fields only when tapped, so
 * they always open whatever link the fields hold at that moment.
 */
package com.velvemex.autobots.module.main.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.ToastUtils;
import app.info.device.DeviceInfo;
import app.preferences.PreferenceHelper;
import app.net.ApiConstants;
import app.util.ClickListener;

import com.velvemex.autobots.databinding.ActivityAboutBinding;
import com.velvemex.autobots.module.main.BaseActivity;
import com.velvemex.autobots.module.main.WebViewActivity;

/**
 * @desc: 设置页面关于我们
 */
public class AboutActivity extends BaseActivity {

    private ActivityAboutBinding mActivityAboutBinding;

    /**
     * Default privacy link, used whenever ApiConstants.privacyUrl is empty or null when start()
     * runs.
     */
    private String privacyUrl = "https://www.studio.example/privacy.html";

    /**
     * Default terms link, replaced in start() the same way by ApiConstants.termsUrl.
     */
    private String termsUrl = "https://www.studio.example/terms.html";

    @Override
    public View useLayoutView() {
        // initView and initListener use this binding, so it has to be created here before them.
        mActivityAboutBinding = ActivityAboutBinding.inflate(getLayoutInflater());
        return mActivityAboutBinding.getRoot();
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void start() {
        // Server-provided links replace the defaults when present
        if (!TextUtils.isEmpty(ApiConstants.privacyUrl)){
            privacyUrl = ApiConstants.privacyUrl;
        }
        if (!TextUtils.isEmpty(ApiConstants.termsUrl)){
            termsUrl = ApiConstants.termsUrl;
        }
    }

    @Override
    public void initView() {
        // Version text comes from DeviceInfo; listeners are attached right after, so they exist
        // only once initView has run.
        mActivityAboutBinding.aboutVersionName.setText(DeviceInfo.getVersionName());
        initListener();
    }

    private void initListener() {
        mActivityAboutBinding.navigationBar.setOnLeftClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });

        // A long press shows the stored "cur_zip_version" preference, or "V0" when it was never
        // saved. Returning true marks the long press as handled.
        mActivityAboutBinding.aboutVersionRl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtils.show(PreferenceHelper.getString("cur_zip_version", "V0"));
                return true;
            }
        });

        mActivityAboutBinding.aboutPrivacyRl.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // Reads privacyUrl at tap time rather than capturing it when the listener is
                // built, so an override from start() is honoured.
                WebViewActivity.launch(AboutActivity.this, privacyUrl, 4, -1);
            }
        });
        mActivityAboutBinding.aboutUserAgreementRl.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // Uses termsUrl the same way, with the same extra arguments as the privacy link.
                WebViewActivity.launch(AboutActivity.this, termsUrl, 4, -1);
            }
        });
    }
}
