/*
 * Root is a Glide model-loader factory for File that keeps one untyped holder, whose meaning
 * depends on the constructor used: a Runnable that calls execute, a deque of Poolable objects, a
 * fragment effects Operation, or any object. Each method casts holder to the type it needs, so
 * calling it on a Root built another way throws ClassCastException. DirRoot and FileRoot are the
 * concrete kinds and are the only ones cloneRoot can copy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.github.pelriren.fsaf.file

import android.view.View

import androidx.fragment.app.SpecialEffectsController.Operation as FragmentStateManagerOperation
import androidx.startup.StartupException

import com.bumptech.glide.load.engine.bitmap_recycle.Poolable
import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.google.android.gms.internal.ads.zzcab
import com.google.android.gms.internal.ads.zzfvs

import java.io.File
import java.util.ArrayDeque


abstract class Root : ModelLoaderFactory<File, Any> {
  @JvmField
  val holder: Any?

  // Kind 4 holds a worker; any other kind holds a pool capped at 20 entries.
  constructor(i: Int) {
    when (i) {
      // The lambda calls the subclass's execute only when the Runnable is run, not during
      // construction.
      4 -> holder = Runnable { execute() }
      else -> {
        holder = ArrayDeque<Poolable?>(20)
      }
    }
  }

  constructor(operation: FragmentStateManagerOperation) {
    holder = operation
  }

  constructor(o: Any?) {
    holder = o
  }

  class DirRoot(o: Any?) : Root(o) {
    override fun execute() {
    }
  }

  class FileRoot(o: Any?, @JvmField val fileName: String) : Root(o) {
    override fun execute() {
    }
  }

  /**
   * factory is ignored; holder must be a FileLoader.FileOpener.
   */
  override fun build(factory: MultiModelLoaderFactory): ModelLoader<File, Any> {
    @Suppress("UNCHECKED_CAST")
    return FileLoader<Any>(holder as FileLoader.FileOpener<Any>)
  }

  /**
   * The copy reuses the same holder reference, and FileRoot also keeps fileName.
   */
  fun cloneRoot(): Root {
    val root: Root
    if (this is DirRoot) {
      val holder = this.holder
      root = DirRoot(holder)
    } else {
      if (this !is FileRoot) {
        throw StartupException("${javaClass.name} cannot be cloned")
      }
      val holder = this.holder
      val fileName = this.fileName
      root = FileRoot(holder, fileName)
    }
    return root
  }

  // The visibility counts as unchanged when the states match or neither of them is 2.
  fun isVisibilityUnchanged(): Boolean {
    val holder = this.holder as FragmentStateManagerOperation
    val mView: View? = holder.fragment.view
    // With no view, the state is taken as ordinal 0.
    val asOperationState = if (mView != null) {
      with(FragmentStateManagerOperation.State) { mView.asOperationState() }.ordinal
    } else {
      0
    }
    val finalState = holder.finalState.ordinal
    return asOperationState == finalState || (asOperationState != 2 && finalState != 2)
  }

  fun offer(poolable: Poolable?) {
    @Suppress("UNCHECKED_CAST")
    val holder = this.holder as ArrayDeque<Poolable?>
    // When 20 entries are already held, the new one is dropped silently.
    if (holder.size < 20) {
      holder.offer(poolable)
    }
  }

  fun submitWork(): zzfvs {
    // holder must be the Runnable made by kind 4.
    return zzcab.zza.zza(holder as Runnable)
  }

  abstract fun execute()

  override fun teardown() {}
}
