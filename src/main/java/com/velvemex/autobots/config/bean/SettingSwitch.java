/*
 * Holds one flag parsed from the JSON key status.
 */
package com.velvemex.autobots.config.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class SettingSwitch {
    @JSONField(name = "status")
    public boolean status;
}
