/*
 * Caches the sticker cell's Fresco SimpleDraweeView, which the adapter sizes to a square of
 * itemSize and pads at creation, then points at a sticker URI on bind.
 */
package com.brilavia.stickerpack.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brilavia.stickerpack.love_letter.R;

public class StickerViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView preview;
    public StickerViewHolder(final View itemView) {
        super(itemView);
        preview = (SimpleDraweeView) itemView.findViewById(R.id.sticker_preview);
    }
}
