/*
 * Turns the store's JSON into StickerPack objects. parseStickerPacks reads the top-level
 * sticker_packs array, parseStickerPack copies each pack's id, name, package name and stickers,
 * and parseStickers turns each sticker object into a ListEntry. A missing key leaves the matching
 * field unset instead of failing. Malformed JSON at any depth makes parseStickerPacks return an
 * empty list, which discards any packs already parsed.
 */
package com.brilavia.util;

import android.text.TextUtils;

import com.brilavia.stickerpack.ListEntry;
import com.brilavia.stickerpack.StickerPack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerPackParser {

  private static StickerPack parseStickerPack(JSONObject jsonObject) throws JSONException {
    StickerPack stickerPack = new StickerPack();
    if (jsonObject.has("id")) {
      stickerPack.setId(jsonObject.getInt("id"));
    }

    if (jsonObject.has("name")) {
      stickerPack.setName(jsonObject.getString("name"));
    }

    if (jsonObject.has("package_name")) {
      stickerPack.setPackageName(jsonObject.getString("package_name"));
    }

    // Stickers sit one level down, under sticker_pack.stickers; a pack without them keeps its
    // stickers unset.
    if (jsonObject.has("sticker_pack")) {
      JSONObject stickerJson = jsonObject.getJSONObject("sticker_pack");
      if (stickerJson.has("stickers")) {
        stickerPack.setStickers(parseStickers(stickerJson.getJSONArray("stickers")));
      }
    }

    // The whole pack object is kept as a string beside the parsed fields.
    stickerPack.setRawJson(jsonObject.toString());

    return stickerPack;
  }

  public static List<StickerPack> parseStickerPacks(String stickerPackJson) {
    try {
      if (!TextUtils.isEmpty(stickerPackJson)) {
        JSONObject jsonObject = new JSONObject(stickerPackJson);
        // isNull is true for a missing key as well as for an explicit null, so either case yields
        // the empty list.
        if (!jsonObject.isNull("sticker_packs")) {
          JSONArray jsonArray = jsonObject.getJSONArray("sticker_packs");
          List<StickerPack> stickerPacks =
                  new ArrayList<StickerPack>(jsonArray.length());
          for (int i = 0; i < jsonArray.length(); i++) {
            stickerPacks.add(parseStickerPack(jsonArray.getJSONObject(i)));
          }

          return stickerPacks;
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Reached on empty input, on missing sticker_packs or on any JSONException; the list returned
    // here is immutable.
    return Collections.emptyList();
  }

  public static List<ListEntry> parseStickers(JSONArray jsonArray) throws JSONException {
    // A null or empty array yields the shared immutable empty list rather than a new list.
    if (jsonArray != null && jsonArray.length() > 0) {
      List<ListEntry> list = new ArrayList<ListEntry>(jsonArray.length());
      for (int i = 0; i < jsonArray.length(); i++) {
        list.add(parseSticker(jsonArray.getJSONObject(i)));
      }

      return list;
    }

    return Collections.emptyList();
  }

  private static ListEntry parseSticker(JSONObject jsonObject) throws JSONException {
    if (jsonObject != null) {
      // 3 is the sticker entry type
      ListEntry entry = new ListEntry(3);
      if (jsonObject.has("id")) {
        entry.setId(jsonObject.getInt("id"));
      }
      if (jsonObject.has("url_f")) {
        entry.setUrl(jsonObject.getString("url_f"));
      }
      return entry;
    }
    return null;
  }
}
