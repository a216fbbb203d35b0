/*
 * Makes a Glide BitmapTransformation that crops the middle square of the image and paints it
 * through a BitmapShader into a rounded rectangle on a bitmap taken from Glide's pool. A radius of
 * -1 means circle, and transform then uses half the side. getId includes the radius, so Glide
 * caches the circle and each corner radius separately.
 */
package com.ralredor.lovebirds.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the bitmap to a centred square with round corners. Without a radius the corners make a
 * circle; with one they are radiusDp dp round.
 */
public class CircleTransform extends BitmapTransformation {
    private final float radius;

    public CircleTransform(Context context) {
        super(context);
        radius = -1;
    }

    public CircleTransform(Context context, int radiusDp) {
        super(context);
        // Converts dp to pixels, e.g. 8 dp at density 2.0 gives 16 px.
        radius = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 300x200 image gives size 200, x 50 and y 0, cutting 50 px from each side.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(toTransform, x, y, size, size);

        // Reuses a pooled bitmap of the right size when there is one and otherwise allocates a new
        // one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // Half the side turns the rounded square into a circle, e.g. size 200 gives a radius of
        // 100.
        float r = radius < 0 ? size / 2f : radius;
        canvas.drawRoundRect(new RectF(0, 0, size, size), r, r, paint);
        // square may be the same object as the input, so it is recycled only when it is a separate
        // bitmap.
        if (square != toTransform) {
            square.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // The radius ends the key, e.g. the circle ends in -1.0 and a 16 px corner in 16.0.
        return getClass().getName() + radius;
    }
}
