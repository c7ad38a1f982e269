package com.velvemex.autobots.module.main.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.net.interceptor.ApiConfig;
import app.net.GameInfoApi;

import com.velvemex.autobots.base.app.BaseViewModel;
import com.velvemex.autobots.module.main.data.HtmlLinkBean;

import io.reactivex.Observable;

public class MainViewModel extends BaseViewModel {

    private MutableLiveData<HtmlLinkBean> mHtmlLinkBean = new MutableLiveData<>();

    /**
     * The package name gets a fixed prefix; "fruitbubble" becomes "com.velvemex.fruitbubble". The
     * result of fetchGameInfo goes straight back to the caller.
     */
    public Observable<HtmlLinkBean> getGameLink(String gameNamePart){
        String gamePackage = "com.velvemex." + gameNamePart;
        return ApiConfig.getInstance().create(GameInfoApi.class).fetchGameInfo(gamePackage);
    }

    /**
     * Nothing in this class sets a value, so callers fill and observe it.
     */
    public MutableLiveData<HtmlLinkBean> getHtmlLinkBean() {
        return mHtmlLinkBean;
    }
}
