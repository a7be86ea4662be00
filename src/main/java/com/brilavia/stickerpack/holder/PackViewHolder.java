/*
 * Caches the recommended-pack row's title and image container, which the adapter clears and
 * refills with preview images on each bind.
 */
package com.brilavia.stickerpack.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilavia.stickerpack.love_letter.R;

public class PackViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    /**
     * Children are added at runtime, and its measured width drives the spacing between preview
     * images.
     */
    public final LinearLayout imageList;

    public PackViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.sticker_pack_title);
        imageList = (LinearLayout) itemView.findViewById(R.id.sticker_packs_list_item_image_list);
    }
}
