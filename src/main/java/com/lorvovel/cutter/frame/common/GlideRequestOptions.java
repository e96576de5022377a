/*
 * Builds Glide RequestOptions for load priority, uniform rounded corners and top-only rounded
 * corners, with a center crop applied first wherever corners are rounded. TopRoundedCorners is a
 * custom BitmapTransformation. Its equals, hashCode and updateDiskCacheKey all derive from the
 * class name and the radius, so Glide's memory and disk caches treat two instances with the same
 * radius as one transform and keep different radii apart.
 */
package com.lorvovel.cutter.frame.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide加载参数
 */
public class GlideRequestOptions {

    public static RequestOptions getRequestOptions(Priority priority) {
        return new RequestOptions().priority(priority);
    }

    /**
     * 圆角（px）并居中裁剪
     */
    public static RequestOptions getRequestOptionsByRadius(int radius) {
        // transforms applies in order, so the corners are rounded on the already cropped bitmap.
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius));
    }

    public static RequestOptions getRequestOptionsByRadius(int radius, Priority priority) {
        return getRequestOptionsByRadius(radius).priority(priority);
    }

    /**
     * 仅上方两角为圆角，radiusDp单位dp
     */
    public static RequestOptions getRequestOptionsByTopRadius(int radiusDp) {
        // The dp value is converted with the system density and the same +0.5 rounding as
        // DensityUtil.dip2px, so no Context is needed.
        int radius = (int) (radiusDp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        return new RequestOptions().transforms(new CenterCrop(), new TopRoundedCorners(radius));
    }

    private static class TopRoundedCorners extends BitmapTransformation {
        private final int radius;

        TopRoundedCorners(int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int w = toTransform.getWidth(), h = toTransform.getHeight();
            // pool.get hands back a cleared bitmap even when it is reused. setHasAlpha keeps the
            // cut-away corners transparent.
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            result.setHasAlpha(true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The CLAMP shader maps source pixels one to one, so the output keeps toTransform's
            // size rather than outWidth/outHeight, which the earlier center crop has already met.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Canvas canvas = new Canvas(result);
            canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
            // 下方两角补成直角
            canvas.drawRect(0, Math.min(radius, h), w, h, paint);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TopRoundedCorners && ((TopRoundedCorners) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return getClass().getName().hashCode() * 31 + radius;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The disk cache key includes the radius, so results cached for different radii never
            // collide.
            messageDigest.update((getClass().getName() + radius).getBytes(Charset.forName("UTF-8")));
        }
    }
}
