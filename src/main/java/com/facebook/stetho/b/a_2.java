package com.facebook.stetho.b;

import f.c0;
import f.u;

import java.io.IOException;

public class a_2 implements u {
   @Override
   public c0 a(u.a_2 chain) throws IOException {
      return chain.a(chain.request());
   }
}
