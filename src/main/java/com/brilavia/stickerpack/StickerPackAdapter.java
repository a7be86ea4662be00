/*
 * Feeds a RecyclerView grid with one sticker pack's stickers, followed by full-width rows for a
 * title, recommended packs from other apps and an ad banner. Row types come from the pack's entry
 * list, whose ListEntry items each carry a type code. Positions past that list map into the
 * recommended packs, and the ad can also appear as an extra last row. Sticker images load from a
 * StickerUri, and other images load through Glide's RequestManager. Clicks on the ad or on a pack
 * row open a store page through StoreUtils, and setPacks supplies the recommended packs and
 * appends a title entry.
 */
package com.brilavia.stickerpack;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.brilavia.stickerpack.holder.AdViewHolder;
import com.brilavia.stickerpack.holder.PackViewHolder;
import com.brilavia.stickerpack.holder.StickerViewHolder;
import com.brilavia.stickerpack.holder.TitleViewHolder;
import com.brilavia.stickerpack.love_letter.R;
import com.brilavia.util.Analytics;
import com.brilavia.util.RemoteConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StickerPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes, matching ListEntry.getType(); getItemViewType also returns AD and PACK for
     * positions past the entry list.
     */
    static final int ITEM_TYPE_STICKER = 0;
    private static final int ITEM_TYPE_AD = 1;
    private static final int ITEM_TYPE_TITLE = 2;
    private static final int ITEM_TYPE_PACK = 3;

    private final int itemSize;
    private int padding;
    private final LayoutInflater inflater;
    private final int placeholder;
    private StickerPack pack;
    /**
     * When positive, getItemCount caps the rows at this value and drops the recommended and extra
     * ad rows; the constructor sets it to 0, so no cap applies.
     */
    private int limit;
    private Context context;
    private RequestManager requestManager;

    private List<StickerPack> packs = new ArrayList<>();


    /**
     * Upper bound on preview images per recommended pack, and also the number of slots assumed
     * when spreading images across the row.
     */
    private int previewCount = 4;

    public StickerPackAdapter(LayoutInflater layoutInflater, RequestManager requestManager, int placeholder, int itemSize, int padding, StickerPack pack, Context context) {
        this.itemSize = itemSize;
        this.padding = padding;
        this.limit = 0;
        this.inflater = layoutInflater;
        this.placeholder = placeholder;
        this.pack = pack;
        this.context = context;
        this.requestManager = requestManager;
        // Appends an ad entry to the given pack's own entry list when the promoted messenger
        // package is absent, so the caller's StickerPack is changed.
        if (!StoreUtils.isPackageInstalled(context, "com.melonsapp.privacymessenger")) {
            pack.getEntries().add(new ListEntry(ITEM_TYPE_AD));
        }
    }

    private void openMessenger(View v) {
        Analytics.logEvent(context, "go_to_messenger", null);
        // A remote-config package name overrides the default target; a null or empty value falls
        // back to the hard-coded package.
        String packageName = RemoteConfig.getString("sticker_detail_ad_banner_package_name");
        if (TextUtils.isEmpty(packageName)) {
            packageName = "com.melonsapp.privacymessenger";
        }
        StoreUtils.openStorePage(context, packageName, context.getPackageName(), "sticker_detail_banner", null, null, null);
    }

    private void openOtherPack(StickerPack pack, View v) {
        // A pack without an app package name ignores the click, and no analytics event is logged.
        if (!TextUtils.isEmpty(pack.getAppPackageName())) {
            Analytics.logEvent(context, "go_to_other_sticker", null);
            StoreUtils.openStorePage(context, pack.getAppPackageName(), context.getPackageName(), "sticker_detail_feed", null, null, null);
        }
    }

    private void loadPreviewImages(StickerPack otherPack, final PackViewHolder holder) {
        // Clamped to the pack's entry count, so a pack with 2 entries shows 2 images.
        int imageCount = Math.min(previewCount, otherPack.getEntries().size());
        for (int index = 0; index < imageCount; index++) {
            final ImageView view = (ImageView) LayoutInflater.from(context).inflate(R.layout.recommend_sticker_pack_list_item_image, holder.imageList, false);
            requestManager.load(otherPack.getEntries().get(index).previewImage).into(view);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Splits the width left over after previewCount images into previewCount - 1 gaps,
            // minus existing margins; with width 400, image size 80 and zero margins, (400 - 320)
            // / 3 gives 26.
            int space = (holder.imageList.getMeasuredWidth() - previewCount * holder.imageList.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size)) / (previewCount - 1) - layoutParams.leftMargin - layoutParams.rightMargin;
            // The last image gets no extra gap, and a non-positive space, such as when the width
            // is still 0, leaves the margins unchanged.
            if (index != imageCount - 1 && space > 0) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin + space, layoutParams.bottomMargin);
                view.setLayoutParams(layoutParams);
            }
            holder.imageList.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        int base = pack.getEntries().size();
        // With a cap, only entry rows are counted, so the recommended packs and the trailing ad
        // row are left out.
        if (limit > 0) {
            return Math.min(base, limit);
        }
        base += packs.size();
        // One extra row for the ad banner after the recommended packs
        if (packs.size() > 0 && !StoreUtils.isPackageInstalled(context, "com.melonsapp.privacymessenger")) base++;
        return base;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first so that the final row is the ad even though it lies past the entry list;
        // with 10 entries, 3 packs and the package absent, the count is 14, position 13 is the ad
        // and positions 10 to 12 are packs.
        if (packs.size() > 0 && position == getItemCount() - 1 && !StoreUtils.isPackageInstalled(context, "com.melonsapp.privacymessenger")) return ITEM_TYPE_AD;
        if (position >= pack.getEntries().size()) return ITEM_TYPE_PACK;
        return pack.getEntries().get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_TYPE_STICKER) {
            View view = inflater.inflate(R.layout.sticker_image, parent, false);
            StickerViewHolder holder = new StickerViewHolder(view);
            ViewGroup.LayoutParams layoutParams = holder.preview.getLayoutParams();
            layoutParams.width = layoutParams.height = itemSize;
            holder.preview.setLayoutParams(layoutParams);
            holder.preview.setPadding(padding, padding, padding, padding);
            return holder;
        }

        if (viewType == ITEM_TYPE_AD) {
            View view = inflater.inflate(R.layout.sticker_ad, parent, false);
            return new AdViewHolder(view);
        }

        if (viewType == ITEM_TYPE_TITLE) {
            View view = inflater.inflate(R.layout.sticker_title, parent, false);
            return new TitleViewHolder(view);
        }

        if (viewType == ITEM_TYPE_PACK) {
            View view = inflater.inflate(R.layout.sticker_recommend, parent, false);
            return new PackViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == ITEM_TYPE_STICKER) {
            StickerViewHolder stickerViewHolder = (StickerViewHolder)holder;
            stickerViewHolder.preview.setImageResource(placeholder);
            stickerViewHolder.preview.setImageURI(StickerUri.build(pack.identifier, pack.getEntries().get(position).imageFileName));
        } else if (type == ITEM_TYPE_AD) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            String banner = RemoteConfig.getStickerDetailBannerUrl();
            RequestBuilder<Drawable> requestBuilder;
            // An empty banner URL, or the value "1", loads the bundled ad drawable instead;
            // otherwise that drawable is only the placeholder shown while the remote image loads.
            if (!TextUtils.isEmpty(banner) && !banner.equals("1")) {
                requestBuilder = requestManager.load(banner).apply(new RequestOptions().placeholder(R.drawable.ic_ad));
            } else {
                requestBuilder = requestManager.load(R.drawable.ic_ad);
            }
            requestBuilder.into(adViewHolder.adImage);
            adViewHolder.itemView.setOnClickListener(this::openMessenger);
        } else if (type == ITEM_TYPE_TITLE) {
            // The title row shows what its layout defines; nothing is bound to it.
        } else if (type == ITEM_TYPE_PACK) {
            final PackViewHolder packViewHolder = (PackViewHolder) holder;
            // Pack rows start right after the entry list, so position minus the entry count gives
            // the index into packs.
            final StickerPack info = packs.get(position - pack.getEntries().size());
            // A null element in packs returns without binding anything.
            if (info == null) return;

            // An empty title leaves the TextView's current text as it is.
            if (!TextUtils.isEmpty(info.getTitle())) {
                packViewHolder.title.setText(info.getTitle());
            }

            packViewHolder.imageList.removeAllViews();
            // Deferred until layout so imageList has a measured width for the spacing math; the
            // task clears again, as an earlier bind's task may have added its images meanwhile.
            packViewHolder.imageList.post(() -> {
                packViewHolder.imageList.removeAllViews();
                loadPreviewImages(info, packViewHolder);
            });
            // The listener captures this bind's pack, so a recycled holder opens the pack it now
            // shows.
            packViewHolder.itemView.setOnClickListener((view) -> openOtherPack(info, view));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            // Ad, title and pack rows take every span, so each fills a full grid row; stickers
            // take one cell each. This only applies if a GridLayoutManager is already set when the
            // adapter attaches.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == ITEM_TYPE_AD || type == ITEM_TYPE_TITLE || type == ITEM_TYPE_PACK) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * Filters the caller's list in place through its iterator, so the list must support remove,
     * and the adapter then keeps that same list.
     */
    public void setPacks(List<StickerPack> newPacks) {
        Iterator<StickerPack> iterator = newPacks.iterator();
        while (iterator.hasNext()) {
            StickerPack sp = iterator.next();
            // Drops the pack for this app itself and any pack whose app is already installed.
            if (context.getPackageName().equals(sp.getAppPackageName()) || StoreUtils.isPackageInstalled(context, sp.getAppPackageName())) {
                iterator.remove();
            }
        }
        packs = newPacks;
        // A title entry is appended on each call, which puts the title row just ahead of the
        // recommended packs.
        pack.getEntries().add(new ListEntry(ITEM_TYPE_TITLE));
        notifyDataSetChanged();
    }
}
