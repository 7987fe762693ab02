/*
 * Implements the picture library's ImageEngine by passing every request to Glide, which loads the
 * url string into the given ImageView using the supplied context. All six overloads make the same
 * single call, so folder, grid, GIF and long-image requests are loaded identically.
 */
package app.editor.history;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public final class GlideImageLoader implements ImageEngine {
   @Override
   public void loadImage(Context context, String url, ImageView imageView) {
      Glide.with(context).load(url).into(imageView);
   }

   @Override
   public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
      // The long-image view and completion callback arguments are not passed to Glide; only the
      // plain ImageView receives the image.
      Glide.with(context).load(url).into(imageView);
   }

   @Override
   public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
      Glide.with(context).load(url).into(imageView);
   }

   @Override
   public void loadFolderImage(Context context, String url, ImageView imageView) {
      Glide.with(context).load(url).into(imageView);
   }

   @Override
   public void loadAsGifImage(Context context, String url, ImageView imageView) {
      // No asGif request is made, so the image goes through Glide's default decoding like every
      // other overload.
      Glide.with(context).load(url).into(imageView);
   }

   @Override
   public void loadGridImage(Context context, String url, ImageView imageView) {
      Glide.with(context).load(url).into(imageView);
   }
}
