package com.brilavia.network;

import android.os.Build;

import java.io.IOException;
import java.util.Locale;

import okhttp3.ac;
import okhttp3.u;
import okhttp3.x;

public class ApiClient {
  /**
   * Every request from this client carries the device and app headers added below.
   */
  public static x createHttpClient() {
    return new x()
            .z()
            .a(new HeaderInterceptor())
            .a();
  }

  private static String getLanguageCode() {
    return Locale.getDefault().getLanguage();
  }

  private static String getCountryCode() {
    return Locale.getDefault().getCountry();
  }

  private static int getVersionCode() {
    // Fixed value sent as the VersionCode header; it must be raised by hand with each release.
    return 16;
  }

  private static String getPackageName() {
    return "com.brilavia.stickerpack.love_letter";
  }

  private static int getAndroidVersion() {
    return Build.VERSION.SDK_INT;
  }

  /**
   * Adds the headers to a copy of the outgoing request and passes it down the chain.
   */
  private static class HeaderInterceptor implements u {
    @Override
    public ac a(u.a_2 chain) throws IOException {
      return chain.a(chain.a()
              .e()
              .b("Package", getPackageName())
              .b("Language", getLanguageCode())
              .b("Country", getCountryCode())
              .b("VersionCode", String.valueOf(getVersionCode()))
              .b("AndroidVersion", String.valueOf(getAndroidVersion()))
              .a());
    }
  }
}
