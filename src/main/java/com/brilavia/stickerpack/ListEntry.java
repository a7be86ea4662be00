package com.brilavia.stickerpack;

/**
 * One row or cell of a pack: a sticker image, or an ad or title row added by the adapter.
 */
public class ListEntry {
  private final int type;
  private int id;
  public String previewImage;
  public String imageFileName;

  /**
   * The type is final, so an entry keeps its row kind for life.
   */
  public ListEntry(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setUrl(String url) {
    this.previewImage = url;
  }
}
