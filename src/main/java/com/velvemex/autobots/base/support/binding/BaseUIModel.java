/*
 * Data-binding model with a debug flag; setDebug stores the value and signals bound views through
 * notifyPropertyChanged with id 1.
 */
package com.velvemex.autobots.base.support.binding;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class BaseUIModel extends BaseObservable {

    public boolean debug = false;

    @Bindable
    public boolean isDebug() {
        return this.debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
        notifyPropertyChanged(1);
    }
}
