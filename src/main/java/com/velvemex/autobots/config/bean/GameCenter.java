package com.velvemex.autobots.config.bean;

import androidx.annotation.Keep;

import c.a.a.g.b;

@Keep
public class GameCenter {
    /**
     * status is a primitive boolean, so it reads false until it is assigned.
     */
    @b(name = "status")
    public boolean status;
}
