/*
 * Tests StickerPackParser.parseStickerPacks, which turns the store's JSON page into StickerPack
 * objects. Each pack gets one entry per sticker, and the sticker's url_f becomes the entry's
 * preview image. Bad or missing input yields an empty list rather than an exception.
 */
package com.brilavia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brilavia.stickerpack.StickerPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerPackParserTest {
  @Test
  public void parsesPacksWithTheirStickers() {
    List<StickerPack> packs = StickerPackParser.parseStickerPacks("{\"sticker_packs\": ["
            + "{\"id\": 7, \"name\": \"Cats\", \"package_name\": \"com.example.cats\","
            + " \"sticker_pack\": {\"stickers\": [{\"id\": 1, \"url_f\": \"http://h/a.png\"},"
            + " {\"id\": 2, \"url_f\": \"http://h/b.png\"}]}},"
            + "{\"name\": \"Dogs\"}]}");
    assertEquals(2, packs.size());
    StickerPack cats = packs.get(0);
    assertEquals("Cats", cats.getTitle());
    assertEquals("com.example.cats", cats.getAppPackageName());
    assertEquals(2, cats.getEntries().size());
    assertEquals("http://h/b.png", cats.getEntries().get(1).previewImage);
    StickerPack dogs = packs.get(1);
    assertEquals("Dogs", dogs.getTitle());
    assertNull(dogs.getAppPackageName());
    assertTrue(dogs.getEntries().isEmpty());
  }

  @Test
  public void givesNoPacksForAbsentNullOrBadJson() {
    assertTrue(StickerPackParser.parseStickerPacks("{}").isEmpty());
    assertTrue(StickerPackParser.parseStickerPacks("{\"sticker_packs\": null}").isEmpty());
    // Truncated JSON and an empty string both fail to parse, yet still give an empty list.
    assertTrue(StickerPackParser.parseStickerPacks("{\"sticker_packs\": [").isEmpty());
    assertTrue(StickerPackParser.parseStickerPacks("").isEmpty());
  }
}
