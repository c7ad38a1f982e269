/*
 * Base ViewModel whose shared CompositeDisposable is disposed in onCleared, ending every
 * subscription subclasses added to it.
 */
package com.velvemex.autobots.base.app;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends ViewModel {
  public final CompositeDisposable mCompositeDisposable =
      new CompositeDisposable();

  @Override
  public void onCleared() {
    super.onCleared();
    mCompositeDisposable.dispose();
  }
}
