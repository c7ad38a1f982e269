package com.velvemex.autobots.config.bean;

import androidx.annotation.Keep;

import c.a.a.g.b;

@Keep
public class GlobalSwitch {

    /**
     * Both holders stay null until assigned, unlike the primitive flags inside them.
     */
    @b(name = "game_center_status")
    public GameCenter mGameCenter;
    @b(name = "setting_status")
    public SettingSwitch mSettingSwitch;
}
