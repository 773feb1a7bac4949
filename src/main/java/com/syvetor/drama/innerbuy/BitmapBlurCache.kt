/*
 * Loads an image into an ImageView with Glide and, once the bitmap arrives, makes a downscaled
 * blurred copy on a background task and keeps it in memory for later display. Entries are keyed by
 * the hash code of the string key, so loadAndCacheBlur, scheduleBlur and showCached must use the
 * same string for one image. pendingKeys marks blurs in flight so that repeated calls for a key
 * start only one task, and bitmapCache keeps finished results until clearCache empties it.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.annotation.FloatRange

import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syvetor.vipgift.StringDecoder

import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

import unnamed.AsyncTaskRunner

class BitmapBlurCache constructor(
    @FloatRange(from = 0.0, fromInclusive = false, to = 25.0)
    val blurRadius: Float,
    @FloatRange(from = 0.0, fromInclusive = false, to = 1.0)
    val scale: Float,
) {

    val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Keyed by key.hashCode(); a concurrent map because blurAndStore writes from the background
     * task while showCached reads from the caller's thread.
     */
    private val bitmapCache = ConcurrentHashMap<Int, Bitmap>()
    /**
     * Hashes of keys whose blur has been scheduled but has not yet finished.
     */
    private val pendingKeys = ConcurrentHashMap.newKeySet<Int>()

    fun loadAndCacheBlur(context: Context, view: ImageView, url: String) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .addListener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    resource?.let { bitmap ->
                        scheduleBlur(bitmap, url)
                    }
                    // Returning false lets Glide still put the loaded bitmap into the view.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean = false
            }).into(view)
    }

    fun scheduleBlur(bitmap: Bitmap, key: String) {
        // If a blur is already running for this key, no second one is started.
        if (pendingKeys.contains(key.hashCode())) {
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
            return
        }
        // A result that is already cached is not computed again.
        if (!bitmapCache.containsKey(key.hashCode())) {
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
            pendingKeys.add(key.hashCode())
            AsyncTaskRunner.runAsync {
                blurAndStore(bitmap, key)
            }
        }
    }

    private fun blurAndStore(bitmap: Bitmap, key: String) {
        // Downscale to an eighth before blurring; fall back to the original on failure.
        val overScaledBmp = try {
            // Each side is scaled by 0.125 and rounded, so 800x600 becomes 100x75.
            Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * 0.125f).roundToInt(),
                (bitmap.height * 0.125f).roundToInt(),
                false,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: bitmap
        // A null blur result leaves the cache untouched, but the key is still removed from
        // pendingKeys below, so a later call can try again.
        ImageUtils.renderScriptBlur(
            overScaledBmp,
            blurRadius
        )?.let { blurResult ->
            bitmapCache[key.hashCode()] = blurResult
        }
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
        pendingKeys.remove(key.hashCode())
    }

    fun showCached(view: ImageView, key: String) {
        // Does nothing when the key has no finished blur yet.
        bitmapCache[key.hashCode()]?.also {
            view.setImageBitmap(it)
        }
    }

    fun clearCache() {
        bitmapCache.clear()
    }
}
