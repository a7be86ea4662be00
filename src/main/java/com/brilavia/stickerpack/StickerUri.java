package com.brilavia.stickerpack;

import android.net.Uri;

/**
 * A sticker image's URI: a pack's images live in the app's assets, in a folder named by its
 * identifier.
 */
public class StickerUri {
  public static Uri build(String identifier, String imageFileName) {
    return new Uri.Builder().scheme("asset").authority("").appendPath(identifier)
            .appendPath(imageFileName).build();
  }
}
