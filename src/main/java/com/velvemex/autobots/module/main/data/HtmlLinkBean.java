/*
 * Holds the game page, play, policy and agreement links plus a zip value and its md5, which
 * fastjson fills from the JSON keys named in each annotation.
 */
package com.velvemex.autobots.module.main.data;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @desc: 游戏html链接参数
 */
@Keep
public class HtmlLinkBean {

    @JSONField(name = "home")
    public String gameCenterLink;

    @JSONField(name = "play")
    public String playLink;

    @JSONField(name = "zip")
    public String zip;

    @JSONField(name = "md5")
    public String md5;

    @JSONField(name = "policy")
    public String policyLink;

    @JSONField(name = "agreement")
    public String agreementLink;
}
