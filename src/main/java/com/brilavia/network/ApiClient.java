/*
 * Builds an OkHttp client whose interceptor adds five identifying headers to each request: the
 * package name, the device locale's language and country, a fixed version code and the Android SDK
 * level. Each call to createHttpClient builds a new client.
 */
package com.brilavia.network;

import android.os.Build;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ApiClient {
  public static OkHttpClient createHttpClient() {
    return new OkHttpClient()
            .newBuilder()
            .addInterceptor(new HeaderInterceptor())
            .build();
  }

  private static String getLanguageCode() {
    return Locale.getDefault().getLanguage();
  }

  private static String getCountryCode() {
    return Locale.getDefault().getCountry();
  }

  private static int getVersionCode() {
    return 16;
  }

  private static String getPackageName() {
    return "com.brilavia.stickerpack.love_letter";
  }

  private static int getAndroidVersion() {
    return Build.VERSION.SDK_INT;
  }

  private static class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      // The headers are read again for every request, so a locale change shows up in later
      // requests. addHeader appends rather than replaces, so a header the caller already set is
      // kept beside the new one.
      return chain.proceed(chain.request()
              .newBuilder()
              .addHeader("Package", getPackageName())
              .addHeader("Language", getLanguageCode())
              .addHeader("Country", getCountryCode())
              .addHeader("VersionCode", String.valueOf(getVersionCode()))
              .addHeader("AndroidVersion", String.valueOf(getAndroidVersion()))
              .build());
    }
  }
}
