/*
 * Keeps one process-wide loader tied to the application context and starts Glide requests that
 * fill a SuperDraweeView from a URL. The first getInstance call fixes the context, so contexts
 * passed later are ignored. A radius above 0 adds a transformation that redraws the decoded bitmap
 * with rounded corners before Glide puts it in the view.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads images into SuperDraweeViews through Glide.
 */
public class DraweeImageLoader {
    private static DraweeImageLoader instance;
    private final Context context;

    private DraweeImageLoader(Context context) {
        // The application context is held instead of the caller's, so the long-lived singleton
        // keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized DraweeImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new DraweeImageLoader(context);
        }
        return instance;
    }

    /**
     * A radius above 0 rounds the image's corners by that many pixels.
     */
    public void loadImage(String url, SuperDraweeView view, final float radius) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (radius > 0) {
            request = request.bitmapTransform(new BitmapTransformation(context) {
                @Override
                protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
                    // The rounded copy keeps the source's size, not outWidth by outHeight; the
                    // clamped shader paints the source and the round rect cuts the corners.
                    Bitmap rounded = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    new Canvas(rounded).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
                    return rounded;
                }

                @Override
                public String getId() {
                    // The radius is part of the id, so Glide's cache keeps different radii apart,
                    // for example rounded4.0 and rounded8.0.
                    return "rounded" + radius;
                }
            });
        }
        // With radius 0 or less the request goes straight into the view with no transformation.
        request.into(view);
    }
}
