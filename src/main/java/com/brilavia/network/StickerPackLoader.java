package com.brilavia.network;

import c.a.a.c_2;
import c.d;
import c.m;

import com.brilavia.network.api.StickerPackService;

public class StickerPackLoader {
  /**
   * Builds a new client and service on each call; the response body comes back as a raw string to
   * the callback.
   */
  public static void fetchStickerPacks(int page, int size, d<String> callback) {
    new m.a_2()
            .a(ApiClient.createHttpClient())
            .a(c_2.a())
            .a("https://api.sample-store.example/")
            .a()
            .a(StickerPackService.class)
            .getStickerPacks(page, size)
            .a(callback);
  }
}
