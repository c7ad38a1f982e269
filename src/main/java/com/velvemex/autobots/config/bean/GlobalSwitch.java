/*
 * Groups two parsed switches, under the JSON keys game_center_status and setting_status, each
 * holding a status flag.
 */
package com.velvemex.autobots.config.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class GlobalSwitch {

    @JSONField(name = "game_center_status")
    public GameCenter mGameCenter;
    @JSONField(name = "setting_status")
    public SettingSwitch mSettingSwitch;
}
