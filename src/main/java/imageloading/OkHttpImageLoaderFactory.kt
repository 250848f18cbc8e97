package imageloading

import android.content.Context
import coil.ImageLoader
import coil.ImageLoaderFactory
import okhttp3.OkHttpClient

/**
 * Builds the app's image loader on the given client.
 */
class OkHttpImageLoaderFactory(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
) : ImageLoaderFactory {
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(context).okHttpClient(okHttpClient).build()
}
