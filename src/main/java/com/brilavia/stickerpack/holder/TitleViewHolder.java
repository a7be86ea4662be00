/*
 * Caches the title row's TextView; the adapter binds nothing to it, so the row shows its layout's
 * own content.
 */
package com.brilavia.stickerpack.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brilavia.stickerpack.love_letter.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;

    public TitleViewHolder(View itemView) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.title);
    }
}
