// Stand-in for Google Play services' tasks (play-services-tasks) that the first commit's library
// files name: a task holds its completion listeners and runs them when it is completed.
package com.google.android.gms.tasks

import java.util.concurrent.Executor

class TaskCompletionSource {
    var exception: Exception? = null
        private set

    fun trySetException(error: Exception): Boolean {
        if (exception != null) return false
        exception = error
        return true
    }
}

class zzu : Executor {
    override fun execute(command: Runnable) = command.run()
}

object TaskExecutors {
    @JvmField val MAIN_THREAD = zzu()
}

class zzd(val executor: Executor, val listener: Any?, val task: zzw, val kind: Int)

class zzw {
    @JvmField val zzb = Listeners()

    class Listeners {
        val pending = mutableListOf<zzd>()

        fun zza(listener: zzd) {
            pending += listener
        }
    }

    fun zzi() = Unit
}
