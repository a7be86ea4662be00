package com.brilavia.stickerpack;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker pack: this app's own (its images under assets/identifier) or one fetched from the
 * store, whose entries are the stickers the parser read.
 */
public class StickerPack {
  public String identifier;
  private int id;
  private String name;
  private String packageName;
  /**
   * Starts as an empty list so entries can be added at once. setStickers puts in the given list
   * itself, not a copy.
   */
  private List<ListEntry> entries = new ArrayList<>();
  private String rawJson;

  public List<ListEntry> getEntries() {
    return entries;
  }

  public String getTitle() {
    return name;
  }

  public String getAppPackageName() {
    return packageName;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setStickers(List<ListEntry> stickers) {
    this.entries = stickers;
  }

  public void setRawJson(String rawJson) {
    this.rawJson = rawJson;
  }
}
