// Stand-in for Google Mobile Ads internals (play-services-ads) that the first commit's library
// files name: flags, loggers, listeners and holders with only the members those files use. None
// of them does ad work: flags answer their defaults, logs go to Logcat, listeners do nothing.
package com.google.android.gms.internal.ads

import android.util.Log
import com.google.android.gms.dynamic.ObjectWrapper
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class zzbar(@JvmField val zza: Any)

object zzbbf {
    @JvmField val zzjH = zzbar(false)
    @JvmField val zzjM = zzbar(3000L)
    @JvmField val zzaD = zzbar(0)
}

object zzbzo {
    @JvmStatic fun zze(message: String) = Log.e("Ads", message)
    @JvmStatic fun zzh(message: String, error: Throwable) = Log.e("Ads", message, error)
    @JvmStatic fun zzi(message: String) = Log.i("Ads", message)
    @JvmStatic fun zzj(message: String) = Log.w("Ads", message)
}

object zzfpf {
    /** The future itself: no timeout is applied, as nothing runs. */
    @JvmStatic fun zzn(future: Any?, timeout: Long, unit: TimeUnit, executor: Executor) = future as zzfvs

    @JvmStatic fun zzm(future: Any?, transform: Any?, executor: Executor) = zzftw()

    @JvmStatic fun zzf(future: Any?, type: Class<*>, fallback: zzbju, executor: Executor): zzfts = future as zzfts
}

object zzdw {
    @JvmStatic fun zze(message: String, condition: Boolean) = check(condition) { message }
}

object zzqu {
    @JvmStatic fun zzb(timestamp: Long, data: zzey, outputs: Array<zzabp?>) = Unit
}

class zzai {
    @JvmField var zza: Any? = null
    @JvmField var zzj: String? = null
    @JvmField var zzd: Any? = null
    @JvmField var zzc: Any? = null
    @JvmField var zzB: Any? = null
    @JvmField var zzl: Any? = null
}

class zzak(builder: zzai) {
    @JvmField val zzm: String? = builder.zzj
    @JvmField val zze: Any? = builder.zzd
    @JvmField val zzd: Any? = builder.zzc
    @JvmField val zzE: Any? = builder.zzB
    @JvmField val zzo: Any? = builder.zzl
}

class zzabp {
    fun zzk(format: zzak) = Unit
}

interface zzaal {
    fun zzv(id: Int, type: Int): zzabp
}

class zzajn {
    @JvmField var zzd = 0
    @JvmField var zze: Any? = null
    fun zzc() = Unit
    fun zzd() = Unit
}

class zzaf(@JvmField val zza: android.util.SparseBooleanArray) {
    fun zza(index: Int) = zza.keyAt(index)
}

class zzey {
    fun zza() = 0
    fun zze() = 0
    fun zzk() = 0
}

interface zzalg {
    fun zza(error: zzall)
}

class zzall
class zzbid
class zzbjs
class zzbtj
class zzcvq
class zzfda
class zzfwn
class zzfwu
class zzln

interface zzawd {
    @Throws(android.os.DeadObjectException::class)
    fun getService(): Any
}

interface zzbnz {
    fun zzh(error: Any?)
    fun zzi(message: String?, code: Int)
    @Throws(android.os.RemoteException::class)
    fun zzg(code: Int)
}

class zzbot(@JvmField val zza: Any)

class zzbzu(@JvmField val zzc: Int)

interface zzcag {
    fun zzd(service: zzbjs)
    fun zze(error: Exception)
}

interface zzcew {
    fun zzad(name: String, handler: zzbid)
}

class zzcnj {
    @JvmField var zzh: zzcnj? = null
    @JvmField var zzg: zzcnj? = null
    @JvmField var zze: Any? = null
    @JvmField var zzf: zzcnj? = null
    @JvmField var zzd: Any? = null

    fun zza(result: Any?) = Unit

    fun zzd(a: Any?, b: Any?, flag: Boolean, name: String?, value: String?, extra: Any?): Any? = null
}

interface zzdam {
    fun zza(listener: Any?)
}

interface zzdbw {
    fun zzb(name: String, value: String)
}

class zzdes(cause: Throwable?) : Exception(cause)

class zzezx(cause: Throwable?) : Exception(cause)

interface zzdet {
    @Throws(zzdes::class)
    fun zza(flag: Boolean, context: android.content.Context, listener: zzcvq)
}

class zzdxi {
    @JvmField var zzb = false
    @JvmField var zza: Any? = null
    @JvmField var zzg: Executor = Executor { it.run() }
    @JvmField var zzh: zzbtj? = null
    fun zzb() = Unit
}

class zzebq(@JvmField val zzb: Any?)

class zzecy(@JvmField val zzc: Any?)

class zzfan(@JvmField val zza: zzfan.Adapter) {
    interface Adapter {
        fun `zzI$1`()
        fun zzJ(context: ObjectWrapper<*>)
    }

    fun zzv(flag: Boolean) = Unit
}

class zzfdq(request: zzfda, code: Int)

class zzfx(request: zzfda, code: Int, error: Throwable)

class zzfdv(@JvmField val zzd: zzgvg)

interface zzgvg {
    fun zzp(event: Any?)
}

class zznp(@JvmField val zzf: Any?)

class zzsm(@JvmField val zzd: Any?)

class zzjp(private val pending: zzdxi, private val id: Int) : Runnable {
    override fun run() = Unit
}

interface zzfuo {
    fun zza(): zzfvs
}

interface zzfve {
    fun zza(error: Throwable)
    fun zzb(result: Any?)
}

class zzxt

class zzfbo

class zzi(@JvmField val zza: Any?)

interface zzewo

interface zzevp {
    fun zzb(a: Any?, b: Any?, c: Any?): zzfvs
}

class zzevt(@JvmField val zze: Executor) {
    @JvmField var zza: Any? = null
    @JvmField var zzb: Any? = null
    @JvmField var zzg: zzfbo? = null
}

open class zzfts

class zzftw : zzfts() {
    fun zzc(listener: Runnable, executor: Executor) = Unit
}

class zzbju(owner: Any, loader: zzi)

class zzbmx(owner: Any, loader: zzi, context: zzxt, request: zzevt, id: Int)

class zzes(future: zzftw, id: Int, listener: zzfx) : Runnable {
    override fun run() = Unit
}

object zzcsb {
    @JvmField val `zza$15` = Any()
}

class zzbxj(context: android.content.Context)

class zzfme(@JvmField val zza: Int, @JvmField val zzb: String?)

/** A pool of byte arrays, as Glide's ArrayPool: get hands out an array of at least the size asked. */
class zzgdc {
    private val arrays = ArrayDeque<ByteArray>()

    fun get(size: Int, type: Class<*>): Any = arrays.firstOrNull { it.size >= size }?.also { arrays.remove(it) } ?: ByteArray(size)

    fun put(array: ByteArray) = arrays.addLast(array)
}
