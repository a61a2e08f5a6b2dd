// Stand-in for Google Mobile Ads internals (play-services-ads): the background executor that runs a
// task and hands back its future. It does no ad work.
package com.google.android.gms.internal.ads

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.Future

class zzfvs(future: Future<*>) : Future<Any?> by future as Future<Any?> {
    fun zzc(listener: Runnable, executor: Executor) = executor.execute(listener)
}

class zzfvt {
    private val executor = Executors.newSingleThreadExecutor()

    fun zza(task: Runnable) = zzfvs(executor.submit(task))
}

class zzcab {
    companion object {
        @JvmField
        val zza = zzfvt()

        @JvmField
        val zzf = Executor { it.run() }
    }
}
