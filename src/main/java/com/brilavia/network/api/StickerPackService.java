/*
 * Declares the paged sticker-pack GET, which returns the body as a plain string.
 */
package com.brilavia.network.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StickerPackService {

  @GET("stickerpack/apk-store/")
  Call<String> getStickerPacks(@Query("page_num") int pageNum,
                              @Query("page_size") int pageSize);
}
