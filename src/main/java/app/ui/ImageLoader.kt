/*
 * Loads bitmaps from assets, content or file URIs, or the network, and shows them in image views.
 * loadBitmap takes bytes from byteCache when present, downsamples them by powers of two until both
 * sides fit within 1600 pixels, and stores the result in bitmapCache. displayImage shows a cached
 * bitmap at once and otherwise queues a TaskRunnable on the three-thread pool.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import network.ApiClient

object ImageLoader {

    @JvmField val networkExecutor = Executors.newFixedThreadPool(3)
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val bitmapCache = BitmapCache(24 * 1024 * 1024)  // 24 MB
    @JvmField val byteCache = BoundedByteMap(8, 0.75f, true)

    @JvmStatic fun loadBitmap(context: Context, path: String): Bitmap? {
        return runCatching {
            // Lookups lock byteCache since loadBitmap may run on several pool threads at once; a
            // null stream from the resolver throws at the !! and ends in a null result.
            val bytes = synchronized(byteCache) { byteCache.get(path) as ByteArray? } ?: when {
                path.startsWith("asset:") -> context.assets.open(path.removePrefix("asset:")).use { it.readBytes() }
                path.startsWith("content:") -> context.contentResolver.openInputStream(Uri.parse(path))!!.use { it.readBytes() }
                path.startsWith("file:") -> context.contentResolver.openInputStream(Uri.parse(path))!!.use { it.readBytes() }
                else -> download(path)
            }
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            options.inSampleSize = 1
            // For a 4000x3000 image, 2000 still exceeds 1600, so the sample size becomes 4, giving
            // about 1000x750.
            while (options.outWidth / options.inSampleSize > 1600 || options.outHeight / options.inSampleSize > 1600) {
                options.inSampleSize *= 2
            }
            options.inJustDecodeBounds = false
            // Any exception, such as a failed download or unreadable bytes, makes the method
            // return null; a failed decode is not cached.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)?.apply { bitmapCache.put(path, this) }
        }.getOrNull()
    }

    private fun download(url: String): ByteArray {
        val correctUrl = url.replace("http://", "https://")
        val connection = (URL(ApiClient.resolve(correctUrl)).openConnection() as HttpURLConnection).apply {
            connectTimeout = 10000
            readTimeout = 10000
        }
        try {
            return connection.getInputStream().use { input ->
                val output = ByteArrayOutputStream()
                val buffer = ByteArray(8192)
                // Once the running total passes 20 MB, require throws, which runCatching in
                // loadBitmap turns into null.
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    // Downloads are limited to 20 MB
                    require(output.size() <= 20 * 1024 * 1024)
                }
                output.toByteArray()
            }
        } finally {
            // The connection is released whether the read finishes or throws.
            connection.disconnect()
        }
    }

    @JvmStatic fun displayImage(view: ImageView, src: String, tag: String? = null) {
        view.tag = src
        // The old image is cleared first so it is not shown while the new one loads.
        view.setImageDrawable(null)
        val path = if (src.isEmpty()) "asset:small_userDefault.jpg" else src
        val drawable = bitmapCache.get(path) as Bitmap?
        if (drawable != null) {
            view.setImageBitmap(drawable)
            return
        }
        // An empty tag, or one equal to the resolved path, is passed on as null.
        val tagPath = if (tag.isNullOrEmpty() || tag == path) null else tag
        networkExecutor.execute(TaskRunnable(view, path, tagPath, src, 3))
    }

}
