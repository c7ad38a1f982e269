package com.velvemex.autobots.config.bean;

import androidx.annotation.Keep;

import c.a.a.g.b;

@Keep
public class SettingSwitch {
    /**
     * A primitive boolean, so status reads false until assigned.
     */
    @b(name = "status")
    public boolean status;
}
