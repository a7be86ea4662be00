/*
 * Builds the screen for the app's own sticker pack and then fills in recommended packs from the
 * store. onCreate sets up the image and service libraries, lists the pack's asset images into a
 * StickerPack and hands it to StickerPackAdapter on a four-column grid. The store page and the
 * remote config arrive later through callbacks: one gives the adapter its packs, the other raises
 * the one-time promo dialog. A back press shows an interstitial and finishes whether the ad closes
 * or fails.
 */
package com.brilavia.stickerpack;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brilavia.ads.AdDialog;
import com.brilavia.ads.AdManager;
import com.brilavia.network.StickerPackLoader;
import com.brilavia.network.callback.JsonCallback;
import com.brilavia.stickerpack.love_letter.R;
import com.brilavia.util.Logger;
import com.brilavia.util.Preferences;
import com.brilavia.util.RemoteConfig;
import com.brilavia.util.StickerPackParser;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.firebase.FirebaseApp;

import java.io.IOException;

import retrofit2.Call;

/**
 * The sticker pack's detail screen: this app's own stickers, then the packs the store recommends.
 */
public class MainActivity extends Activity {
  private static final String TAG = "MainActivity";
  private static final String PACK_IDENTIFIER = "love_letter";
  private static final int COLUMNS = 4;
  private static final int FIRST_PAGE = 1;
  private static final int PAGE_SIZE = 10;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Java memory for encoded images: the pipeline then needs none of Fresco's native libraries.
    Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment()
            .setNativeCodeDisabled(true).build());
    FirebaseApp.initializeApp(this);
    FacebookSdk.sdkInitialize(getApplicationContext());
    setContentView(R.layout.activity_main);

    StickerPack pack = new StickerPack();
    pack.identifier = PACK_IDENTIFIER;
    try {
      // Each file in the assets folder named after the pack becomes one sticker cell, in the order
      // the asset manager lists them.
      for (String fileName : getAssets().list(PACK_IDENTIFIER)) {
        ListEntry entry = new ListEntry(StickerPackAdapter.ITEM_TYPE_STICKER);
        entry.imageFileName = fileName;
        pack.getEntries().add(entry);
      }
    } catch (IOException e) {
      // On a read failure the pack keeps whatever entries were added so far, and the screen still
      // shows the store's packs.
      Logger.log(TAG, "Stickers not found: %s", e.getMessage());
    }

    Resources res = getResources();
    StickerPackAdapter adapter = new StickerPackAdapter(getLayoutInflater(), Glide.with(this),
            R.drawable.sticker_placeholder, res.getDimensionPixelSize(R.dimen.sticker_item_size),
            res.getDimensionPixelSize(R.dimen.sticker_item_padding), pack, this);
    RecyclerView list = findViewById(R.id.sticker_list);
    list.setLayoutManager(new GridLayoutManager(this, COLUMNS));
    list.setAdapter(adapter);

    // Only the first page of ten packs is requested. parseBody runs on the main looper, as
    // StickerPackLoaderTest checks, so the adapter is updated on the UI thread. On failure the
    // list keeps just this app's stickers.
    StickerPackLoader.fetchStickerPacks(FIRST_PAGE, PAGE_SIZE, new JsonCallback() {
      @Override
      public void parseBody(String body) {
        adapter.setPacks(StickerPackParser.parseStickerPacks(body));
      }

      @Override
      public void onFailure(Call<String> call, Throwable t) {
        Logger.log(TAG, "Sticker packs not fetched: %s", t.getMessage());
      }
    });
    // The callback ignores the fetch result, so the promo is considered after every fetch, whether
    // it succeeded or not, using whatever config values are active.
    RemoteConfig.fetchConfig(task -> showPromoOnce());
    // Loading the interstitial now lets the back press show it without waiting; AdManagerTest
    // shows that an ad is loaded on demand when none was preloaded.
    AdManager.getInstance().preloadAd(this);
  }

  /** The promo dialog shows on the first launch only; its image opens the messenger's store page. */
  private void showPromoOnce() {
    // isFirstInsert turns true once markFirstInsert has run, so the dialog shows on each launch
    // until then.
    if (Preferences.isFirstInsert(this)) {
      return;
    }
    AdDialog dialog = new AdDialog(this, Glide.with(this));
    dialog.setOnCloseListener(v -> StoreUtils.openStorePage(this,
            "com.melonsapp.privacymessenger", getPackageName(), "ad_dialog", null, null, null));
    dialog.showCentered();
    // Marked only after the dialog is shown, so the next launch skips it.
    Preferences.markFirstInsert(this);
  }

  @Override
  public void onBackPressed() {
    AdManager.getInstance().showAd(this, new AdManager.AdCallback() {
      @Override
      public void onAdFailed() {
        // Both outcomes end the screen, so an ad that fails never blocks leaving.
        finish();
      }

      @Override
      public void onAdClosed() {
        finish();
      }
    });
  }
}
