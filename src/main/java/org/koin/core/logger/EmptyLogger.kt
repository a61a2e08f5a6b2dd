/*
 * Serves several unrelated roles from one class, chosen per instance by the constructor: a Koin
 * logger that prints nothing, Glide loader and fetcher factories, a stream-to-file encoder, an
 * EngineJob pool factory, and handling for ad overlay events. Each constructor sets `$r8$classId`
 * and the `role` object. build(MultiModelLoaderFactory) switches on that id. The other methods
 * cast `role` to the type they need, so an instance only works for methods that match its role,
 * and any other call fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package org.koin.core.logger

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.widget.TooltipPopup
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache

import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.bumptech.glide.load.engine.EngineJob
import com.bumptech.glide.load.engine.EngineJobListener
import com.bumptech.glide.load.engine.EngineResource
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ByteBufferEncoder
import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.internal.overlay.zzw
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa
import com.google.android.gms.internal.ads.zzbar
import com.google.android.gms.internal.ads.zzbbf
import com.google.android.gms.internal.ads.zzbxj
import com.google.android.gms.internal.ads.zzfme
import com.google.android.gms.internal.ads.zzfuo
import com.google.android.gms.internal.ads.zzfvs
import com.google.android.gms.internal.ads.zzgdc

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import androidx.core.util.Pools

class EmptyLogger : Logger, FactoryPools.Factory<Any>, ModelLoaderFactory<Any, Any>, AssetUriLoader.AssetFetcherFactory<Any>,
    Encoder<Any>, UriLoader.LocalUriFetcherFactory<Any>, zzfuo {

    // Selects which of the merged roles this instance plays.
    @JvmField
    val `$r8$classId`: Int

    // The merged roles' object; Koin's Logger keeps its own level.
    @JvmField
    var role: Any? = null

    /** Koin's own logger, which displays nothing. */
    constructor() : super(Level.NONE) {
        // Id 0 with a null role, so only the Logger methods make sense on this instance.
        `$r8$classId` = 0
    }

    /**
     * Every message is dropped whatever its level, and teardown has nothing to release.
     */
    override fun display(level: Level, msg: String) = Unit

    override fun teardown() = Unit

    /**
     * Ids 5, 8 and 10 get a built-in role object, and every other id leaves role null.
     */
    constructor(i: Int) {
        `$r8$classId` = i
        when (i) {
            5 -> role = ByteBufferEncoder()
            // This cache holds up to 500 entries and is what the else branch of build hands to
            // HttpGlideUrlLoader.
            8 -> role = ModelCache<GlideUrl, GlideUrl>(500)
            10 -> {
                role = ConcurrentHashMap<Any, Any>()
                AtomicInteger(0)
            }
            else -> {}
        }
    }

    /**
     * Id 3, with a zzbxj built from the context as the role.
     */
    constructor(context: Context) {
        `$r8$classId` = 3
        val value = zzbxj(context)
        role = value
    }

    /**
     * The caller picks both the role and the id, so they must agree with the casts below; for
     * example, id 4 needs an AssetManager.
     */
    constructor(o: Any?, i: Int) {
        `$r8$classId` = i
        role = o
    }

    /**
     * Role must be a ContentResolver. This is the factory that UriLoader, built for id 7 with this
     * instance, uses to open each Uri.
     */
    override fun build(uri: Uri): DataFetcher<Any> {
        @Suppress("UNCHECKED_CAST")
        return FileDescriptorLocalUriFetcher(role as ContentResolver, uri) as DataFetcher<Any>
    }

    /**
     * Used by the AssetUriLoader built for id 4, which receives this instance as its fetcher
     * factory.
     */
    override fun buildFetcher(manager: AssetManager, s: String): DataFetcher<Any> {
        @Suppress("UNCHECKED_CAST")
        return StreamAssetPathFetcher(manager, s) as DataFetcher<Any>
    }

    /**
     * Called by the pool when it has no spare EngineJob. The TooltipPopup role's fields supply the
     * four executors, both listeners and the pool, each cast as it is read.
     */
    override fun create(): Any {
        val level = this.role as TooltipPopup
        val mContext = level.mContext as GlideExecutor
        val mTmpDisplayFrame = level.mTmpDisplayFrame as EngineJobListener
        val mTmpAnchorPos = level.mTmpAnchorPos as EngineResource.ResourceListener
        val mContentView = level.mContentView as GlideExecutor
        val mMessageView = level.mMessageView as GlideExecutor
        val mLayoutParams = level.mLayoutParams as GlideExecutor
        val mTmpAppPos = level.mTmpAppPos as Pools.Pool<EngineJob<*>>
        return EngineJob<Any>(mContext, mContentView, mMessageView, mLayoutParams, mTmpDisplayFrame, mTmpAnchorPos,
            mTmpAppPos)
    }

    // Copies the stream into the file through a pooled buffer; the buffer is always returned to the pool.
    override fun encode(o: Any, file: File, options: Options): Boolean {
        val stream = o as InputStream
        val c = ByteArray::class.java
        val level = this.role as zzgdc
        // Borrows a 64 KiB byte array from the zzgdc role. Each write below copies only the count
        // that read returned, so a short last chunk is handled.
        val buffer = level.get(65536, c) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // Success is set only after close succeeds, so a failed flush on close also returns
            // false.
            output.close()
            success = true
        } catch (e: IOException) {
            // 3 is Log.DEBUG, so the failure is logged only when that tag is enabled at debug
            // level.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // On a failure path this close still runs; on success it repeats an earlier close,
            // which is harmless. Any error it throws is ignored, and the input stream is left
            // open.
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                }
            }
            // Returned to the pool on every path, including failures.
            level.put(buffer)
        }
        return success
    }

    override fun zza(): zzfvs {
        val level = this.role as zzaa
        // Requests through zzQ with the "BANNER" string and returns the zzfvs obtained from its
        // zzaM.
        return level.zzQ(level.zzg, null, "BANNER", null, null).zzaM.zzb() as zzfvs
    }

    /**
     * The factory argument is ignored. Id 4 gives AssetUriLoader, id 5 FileLoader, id 7 UriLoader,
     * and any other id, such as 8, gives HttpGlideUrlLoader over the ModelCache role.
     */
    @Suppress("UNCHECKED_CAST")
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        return when (`$r8$classId`) {
            4 -> AssetUriLoader(role as AssetManager, this) as ModelLoader<Any, Any>
            5 -> FileLoader(role as FileLoader.FileOpener<Any>) as ModelLoader<Any, Any>
            7 -> UriLoader(this) as ModelLoader<Any, Any>
            else -> HttpGlideUrlLoader(role as ModelCache<GlideUrl, GlideUrl>) as ModelLoader<Any, Any>
        }
    }

    fun zza(event: zzfme) {
        val level = this.role as zzw
        val text = event.zzb
        // Non-empty text is stored only while flag zzjH reads false. This step runs before the
        // code check, so it happens even for codes that are ignored.
        if (!TextUtils.isEmpty(text)) {
            val flag: zzbar = zzbbf.zzjH
            if (!(zzba.zza.zzd.zzb(flag) as Boolean)) {
                level.zza = text
            }
        }
        val code = event.zza
        val map: HashMap<String, String>
        val s: String
        when (code) {
            8152 -> {
                map = HashMap()
                s = "onLMDOverlayOpened"
            }
            8153 -> {
                map = HashMap()
                s = "onLMDOverlayClicked"
            }
            8155 -> {
                map = HashMap()
                s = "onLMDOverlayClose"
            }
            // 8157 clears the stored state and sends no event.
            8157 -> {
                level.zza = null
                level.zzb = null
                level.zze = false
                return
            }
            // These codes report a failed open with the code as the "error" value; for example,
            // 8161 sends {"error": "8161"}.
            8160, 8161, 8162 -> {
                val errorMap = HashMap<String, String>()
                errorMap["error"] = code.toString()
                level.zze("onLMDOverlayFailedToOpen", errorMap)
                return
            }
            else -> return
        }
        // Sends one of the three named events with an empty map.
        level.zze(s, map)
    }
}
