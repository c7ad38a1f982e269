/*
 * Carries the pull interval in milliseconds; a missing "pull_duration" key keeps the default of
 * 3,600,000.
 */
package com.velvemex.autobots.module.push.config;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @desc: 推送相关配置
 */
@Keep
public class PushConfig {
    @JSONField(name = "pull_duration")
    public long pullDuration = 1 * 60 * 60 * 1000;  // 1 hour
}
