/*
 * Holds the ad row's ImageView, which the adapter fills with a banner through Glide and makes
 * clickable.
 */
package com.brilavia.stickerpack.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brilavia.stickerpack.love_letter.R;

public class AdViewHolder extends RecyclerView.ViewHolder{

    public ImageView adImage;

    public AdViewHolder(View itemView) {
        super(itemView);
        adImage = (ImageView) itemView.findViewById(R.id.ad);
    }
}
