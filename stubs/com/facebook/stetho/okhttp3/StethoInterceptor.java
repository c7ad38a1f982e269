// Stand-in for Stetho's OkHttp interceptor: with no debugging inspector attached here, it passes
// each request on unchanged.
package com.facebook.stetho.okhttp3;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class StethoInterceptor implements Interceptor {
   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      return chain.proceed(chain.request());
   }
}
