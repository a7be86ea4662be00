package com.brilavia.network.api;

import c.b.f;
import c.b.t;
import c.b_2;

public interface StickerPackService {

  /**
   * Page number and page size go in the query string as page_num and page_size.
   */
  @f(a = "stickerpack/apk-store/")
  b_2<String> getStickerPacks(@t(a = "page_num") int pageNum,
                              @t(a = "page_size") int page_size);
}
