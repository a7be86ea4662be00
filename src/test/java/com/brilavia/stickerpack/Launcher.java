package com.brilavia.stickerpack;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilavia.MainLooper;
import com.brilavia.stickerpack.holder.PackViewHolder;
import com.brilavia.stickerpack.holder.TitleViewHolder;
import com.brilavia.stickerpack.love_letter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start: plays the phone's part for MainActivity on the Robolectric host, prints the
 * rows of its list and saves a screenshot to target/screen.png. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class Launcher {
  /**
   * Indexed by view type: 0 sticker, 1 ad, 2 title, 3 pack, matching MainActivityTest's row types.
   */
  private static final String[] TYPES = {"sticker", "ad", "title", "pack"};

  @Test
  public void launch() throws Exception {
    // A phone sets the native library folder that Fresco's SoLoader reads; Robolectric doesn't.
    RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
            System.getProperty("java.io.tmpdir");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView list = activity.findViewById(R.id.sticker_list);
    RecyclerView.Adapter adapter = list.getAdapter();
    // Waits up to five seconds for a row of type 2, the title row.
    MainLooper.runUntil(() -> hasTitle(adapter));
    // Lets the images load.
    MainLooper.runUntil(() -> false);
    // The window is tall enough for every row to be laid out, and so bound.
    for (int position = 0; position < adapter.getItemCount(); position++) {
      int type = adapter.getItemViewType(position);
      // This is null for a row with no view; such a row prints with empty text.
      RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
      String text = "";
      if (holder instanceof TitleViewHolder) {
        text = ((TitleViewHolder) holder).title.getText().toString();
      } else if (holder instanceof PackViewHolder) {
        PackViewHolder pack = (PackViewHolder) holder;
        text = pack.title.getText() + " (" + pack.imageList.getChildCount() + " preview images)";
      }
      System.out.println("row " + position + ": " + TYPES[type] + " " + text);
    }
    View window = activity.getWindow().getDecorView();
    // The bitmap takes the decor view's laid-out size, set by the w360dp-h1200dp qualifiers.
    Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    // Fresco's fade-in starts at the first draw: draw once, let it run, then draw for real.
    window.draw(new Canvas(screen));
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    window.draw(new Canvas(screen));
    // The target folder must already exist, since FileOutputStream creates no folders.
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      screen.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: target/screen.png");
  }

  /**
   * True once any row has view type 2, the title row.
   */
  private static boolean hasTitle(RecyclerView.Adapter adapter) {
    for (int position = 0; position < adapter.getItemCount(); position++) {
      if (adapter.getItemViewType(position) == 2) {
        return true;
      }
    }
    return false;
  }
}
