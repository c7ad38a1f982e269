package com.facebook.stetho.b;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class a_2 implements Interceptor {
   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      return chain.proceed(chain.request());
   }
}
