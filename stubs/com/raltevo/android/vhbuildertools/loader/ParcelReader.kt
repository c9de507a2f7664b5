/*
 * lottie-compose's composition loader, private in the served library, under the name
 * content.ContentLoadJob calls it by (loader.ParcelReader): [normalizePath] gives an assets folder its
 * trailing slash, [load] loads the requested composition through lottie's public
 * LottieCompositionFactory (cached under the cache key) off the main thread, then gives its images and
 * fonts their bitmaps and typefaces from the given assets folders. A failed load throws the factory's
 * exception, so the job's retry rule decides what comes next.
 */
package com.raltevo.android.vhbuildertools.loader

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Typeface
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ParcelReader {
    /** An assets folder with a trailing slash, e.g. "images" -> "images/"; blank means no folder. */
    fun normalizePath(path: String): String = if (path.isBlank() || path.endsWith("/")) path else "$path/"

    suspend fun load(
        context: Context,
        request: LottieCompositionSpec,
        imageAssetsFolder: String,
        fontAssetsFolder: String,
        fontFileExtension: String,
        cacheKey: String
    ): LottieComposition = withContext(Dispatchers.IO) {
        val loaded: LottieResult<LottieComposition> = when (request) {
            is LottieCompositionSpec.RawRes -> LottieCompositionFactory.fromRawResSync(context, request.resId, cacheKey)
            is LottieCompositionSpec.Url -> LottieCompositionFactory.fromUrlSync(context, request.url, cacheKey)
            is LottieCompositionSpec.File ->
                LottieCompositionFactory.fromInputStreamSync(context, FileInputStream(request.fileName), cacheKey)
            is LottieCompositionSpec.Asset -> LottieCompositionFactory.fromAssetSync(context, request.assetName, cacheKey)
            is LottieCompositionSpec.JsonString -> LottieCompositionFactory.fromJsonStringSync(request.jsonString, cacheKey)
            is LottieCompositionSpec.ContentProvider -> LottieCompositionFactory.fromInputStreamSync(
                context, context.contentResolver.openInputStream(request.uri), cacheKey
            )
        }
        val composition = loaded.value ?: throw loaded.exception!!
        if (imageAssetsFolder.isNotBlank()) {
            for (image in composition.images.values) {
                if (!image.hasBitmap()) {
                    context.assets.open(imageAssetsFolder + image.fileName).use { image.bitmap = BitmapFactory.decodeStream(it) }
                }
            }
        }
        if (fontAssetsFolder.isNotBlank()) {
            for (font in composition.fonts.values) {
                font.typeface = Typeface.createFromAsset(context.assets, fontAssetsFolder + font.family + fontFileExtension)
            }
        }
        composition
    }
}
