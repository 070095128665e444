/*
 * Produces a bitmap of the requested output size, with a blurred copy of the input as the
 * background and the input itself scaled to fit and centered on top. The main transform override
 * calls blurBitmap, which shrinks the bitmap by the sampling factor before blurring it. It then
 * draws both layers onto a bitmap taken from the pool and recycles the intermediate bitmaps. The
 * key string includes radius and sampling and is fed to the digest.
 */
package com.zaltevia.melon.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.renderscript.RSRuntimeException
import com.bumptech.glide.c.b.a.e_2
import com.bumptech.glide.c.d.a.t
import java.security.MessageDigest

class BgBlurTransformation : c.a.a.a.a_2() {


    /**
     * Radius is passed to both blur calls. Both values appear in the key string, so changing
     * either one changes the digest.
     */
    private val radius = 25
    private val sampling = 4

    override fun a(messageDigest: MessageDigest?) {
        messageDigest?.update(a().toByteArray())
    }

    override fun a(): String = "BgBlurTransformation(radius=$radius, sampling=$sampling)"


    // A blurred, cropped copy fills the output; the original is drawn fit-centered on top of it.
    override fun a(context: Context, pool: e_2, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val source = t.a(pool, toTransform, outWidth, outHeight)
        val blurred = blurBitmap(context, pool, source)


        val mutable = pool.a(outWidth, outHeight, toTransform.config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(mutable)
        // The larger ratio makes the whole image fit. For example, 800x400 into 200x200 gives
        // scale 4, a drawn size of 200x100, left 0 and top 50.
        val scale = Math.max(
                toTransform.width.toFloat() / outWidth,
                toTransform.height.toFloat() / outHeight)
        val left = (outWidth - toTransform.width / scale) / 2
        val top = (outHeight - toTransform.height / scale) / 2
        g.a.a_2.a("left %f, top %f, orig width %d, orig height %d, out width %d, out Height %d, scale %f", left, top, toTransform.width, toTransform.height, outWidth, outHeight, scale)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        // A null source rect stretches the whole blurred bitmap, which is smaller because of
        // sampling, back up over the full output.
        canvas.drawBitmap(blurred, null, Rect(0, 0, outWidth, outHeight), paint)
        canvas.drawBitmap(toTransform, null, RectF(left, top, left + toTransform.width / scale, top + toTransform.height / scale), paint)

        // Recycling waits until both draws are done, and source is skipped when it is toTransform
        // itself.
        if (source !== toTransform) source.recycle()
        blurred.recycle()

        return mutable
    }


    fun blurBitmap(context: Context, pool: e_2, source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height

        // Integer division drops the remainder, so a width of 802 becomes 200.
        val scaledWidth = width / sampling
        val scaledHeight = height / sampling

        val bitmap = pool.a(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        // Scaling the canvas by one quarter draws the full source into the smaller bitmap, and the
        // filter flag smooths the shrink.
        canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(source, 0f, 0f, paint)

        // From API 18 the first call is tried, and an RSRuntimeException falls back to the second
        // call with the same bitmap and radius.
        return if (Build.VERSION.SDK_INT >= 18) {
            try {
                c.a.a.a.a.b_2.a(context, bitmap, radius)
            } catch (e: RSRuntimeException) {
                c.a.a.a.a.a_2.a(bitmap, radius, true)
            }
        } else {
            c.a.a.a.a.a_2.a(bitmap, radius, true)
        }
    }

}
