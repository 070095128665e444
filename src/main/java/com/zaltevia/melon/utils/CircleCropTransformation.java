/*
 * Crops a bitmap to its centred square and draws it as an anti-aliased circle, optionally over a
 * white disc that leaves a 5-pixel ring. The overridden a(pool, bitmap, ...) passes the stored
 * withBorder flag to circleCrop, and the output side always equals the source's shorter side. The
 * other override writes the class name plus the flag into the digest.
 */
package com.zaltevia.melon.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class CircleCropTransformation extends com.bumptech.glide.c.d.a.e_2 {

    private boolean withBorder;

    public CircleCropTransformation() {

    }

    public CircleCropTransformation(boolean withBorder) {
        this.withBorder = withBorder;
    }

    @Override
    public void a(MessageDigest messageDigest) {
        // The key includes the border flag so each variant is cached separately.
        messageDigest.update(("com.zaltevia.melon.utils.CircleCropTransformation" + withBorder).getBytes(Charset.forName("UTF-8")));
    }


    @Override
    protected Bitmap a(com.bumptech.glide.c.b.a.e_2 pool, Bitmap bitmap, int outWidth, int outHeight) {
        return circleCrop(pool, bitmap, withBorder);
    }

    private static Bitmap circleCrop(com.bumptech.glide.c.b.a.e_2 pool, Bitmap source, boolean withBorder) {
        if (source == null) return null;

        // Centres the square. A 300x200 source gives size 200, x 50 and y 0, which keeps columns
        // 50 to 249.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // When pool.a returns null, a new ARGB_8888 bitmap of the same size is created instead.
        Bitmap result = pool.a(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader samples the squared bitmap at canvas coordinates, which works because both
        // share the same size-by-size frame.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;

        if (withBorder) {
            Paint borderPaint = new Paint();
            borderPaint.setColor(Color.WHITE);
            borderPaint.setAntiAlias(true);

            // The white disc is drawn first, then the image circle 5 pixels smaller on top, so a
            // 5-pixel white ring shows around the image.
            canvas.drawCircle(r, r, r, borderPaint);
            canvas.drawCircle(r, r, r - 5, paint);
        } else {
            canvas.drawCircle(r, r, r, paint);
        }


        return result;
    }
}
