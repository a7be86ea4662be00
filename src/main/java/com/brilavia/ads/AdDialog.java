/*
 * Shows a dismissible dialog with one ad image, taken from a remote-config URL when one is set and
 * from a bundled drawable otherwise, loaded by Glide through the caller's request manager. A tap
 * on the image runs the optional close listener and then dismisses the dialog. The close button
 * and a touch outside only dismiss it. Set the listener before showing, and call showCentered for
 * a transparent, centered window.
 */
package com.brilavia.ads;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.brilavia.stickerpack.love_letter.R;
import com.brilavia.util.RemoteConfig;

public class AdDialog extends Dialog implements View.OnClickListener {
  private final ImageView adImage;
  private View.OnClickListener onCloseListener;
  private RequestManager requestManager;

  public AdDialog(Context context, RequestManager requestManager) {
    super(context);
    this.requestManager = requestManager;
    setContentView(R.layout.ad_dialog);

    this.setCanceledOnTouchOutside(true);
    adImage = (ImageView) findViewById(R.id.ad_image);

    String imageUrl = RemoteConfig.getAdDialogImageUrl();
    // An empty value or "1" means no remote image is configured
    if (TextUtils.isEmpty(imageUrl) || imageUrl.equals("1")) {
      this.requestManager.load(R.drawable.ic_dialog_ad).into(adImage);
    } else {
      // The bundled drawable stays on screen as a placeholder until the remote image arrives.
      this.requestManager.load(imageUrl)
              .apply(new RequestOptions().placeholder(R.drawable.ic_dialog_ad))
              .into(adImage);
    }
    // Only a tap on the image reaches onCloseListener; the close button below goes through
    // onClick, which just dismisses.
    adImage.setOnClickListener(this::handleClose);

    findViewById(R.id.close).setOnClickListener(this);
  }

  private void handleClose(View v) {
    if (onCloseListener != null) {
      onCloseListener.onClick(v);
    }
    dismiss();
  }

  public void showCentered() {
    Window window = getWindow();
    window.setBackgroundDrawableResource(R.color.transparent);
    WindowManager.LayoutParams wlp = window.getAttributes();
    wlp.gravity = Gravity.CENTER;
    window.setAttributes(wlp);
    show();
  }

  public void setOnCloseListener(View.OnClickListener onCloseListener) {
    this.onCloseListener = onCloseListener;
  }

  @Override
  public void onClick(View v) {
    dismiss();
  }
}
