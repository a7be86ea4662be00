/*
 * Fetches one page of sticker packs asynchronously and hands the raw response body, as a string,
 * to the caller's callback.
 */
package com.brilavia.network;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.brilavia.network.api.StickerPackService;

public class StickerPackLoader {
  public static void fetchStickerPacks(int page, int size, Callback<String> callback) {
    // The base URL comes from the store.api.url system property, with a fallback; each call builds
    // a new client and Retrofit instance.
    new Retrofit.Builder()
            .client(ApiClient.createHttpClient())
            .addConverterFactory(ScalarsConverterFactory.create())
            .baseUrl(System.getProperty("store.api.url", "https://api.sample-store.example/"))
            .build()
            .create(StickerPackService.class)
            .getStickerPacks(page, size)
            .enqueue(callback);
  }
}
