/*
 * Holds two untyped slots, mOperationState and mOperationFuture, whose meaning depends on the
 * classId chosen when the instance is built, and most methods cast those slots to the types they
 * expect, so a method only works on an instance made by the matching constructor branch. With the
 * default int constructor the instance tracks a work operation: a MutableLiveData publishes its
 * state and a SettableFuture completes when setState receives a success or failure. Other
 * configurations back a view-holder record store, a SharedPreferences store tagged with a package
 * name, caption track setup and packet routing, emoji span application, image-load callbacks and
 * several service and ad callbacks. dispatchHierarchy is static and uses no instance state.
 */
package androidx.work.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseArray;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.collection.LongSparseArrayKt;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import com.google.android.gms.common.api.internal.BasePendingResult;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier$Node;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.GlobalPositionAwareModifierNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.LayoutNodeLayoutDelegate;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.constraintlayout.core.PriorityGoalRow;
import androidx.constraintlayout.core.SolverVariable;
import androidx.emoji2.text.EmojiProcessor$EmojiProcessCallback;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.TypefaceEmojiSpan;
import androidx.emoji2.text.UnprecomputeTextOnModificationSpannable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;
import androidx.recyclerview.widget.ViewInfoStore$InfoRecord;
import com.google.android.gms.internal.appset.zzr;
import androidx.work.Data$Builder;
import androidx.work.Operation;
import androidx.work.Operation$State$FAILURE;
import androidx.work.Operation$State$SUCCESS;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option$1;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.bumptech.glide.load.engine.DataCacheKey;
import com.bumptech.glide.load.engine.DataFetcherGenerator$FetcherReadyCallback;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.SourceGenerator;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ModelLoader$LoadData;
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.bumptech.glide.util.GlideSuppliers$1;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzbl;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient$BaseConnectionCallbacks;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzaal;
import com.google.android.gms.internal.ads.zzabp;
import com.google.android.gms.internal.ads.zzaf;
import com.google.android.gms.internal.ads.zzai;
import com.google.android.gms.internal.ads.zzajn;
import com.google.android.gms.internal.ads.zzak;
import com.google.android.gms.internal.ads.zzalg;
import com.google.android.gms.internal.ads.zzall;
import com.google.android.gms.internal.ads.zzawd;
import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzbid;
import com.google.android.gms.internal.ads.zzbjs;
import com.google.android.gms.internal.ads.zzbnz;
import com.google.android.gms.internal.ads.zzbot;
import com.google.android.gms.internal.ads.zzbtj;
import com.google.android.gms.internal.ads.zzbzo;
import com.google.android.gms.internal.ads.zzbzu;
import com.google.android.gms.internal.ads.zzcab;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcew;
import com.google.android.gms.internal.ads.zzcnj;
import com.google.android.gms.internal.ads.zzcvq;
import com.google.android.gms.internal.ads.zzdam;
import com.google.android.gms.internal.ads.zzdbw;
import com.google.android.gms.internal.ads.zzdes;
import com.google.android.gms.internal.ads.zzdet;
import com.google.android.gms.internal.ads.zzdw;
import com.google.android.gms.internal.ads.zzdxi;
import com.google.android.gms.internal.ads.zzebq;
import com.google.android.gms.internal.ads.zzecy;
import com.google.android.gms.internal.ads.zzey;
import com.google.android.gms.internal.ads.zzezx;
import com.google.android.gms.internal.ads.zzfan;
import com.google.android.gms.internal.ads.zzfda;
import com.google.android.gms.internal.ads.zzfdq;
import com.google.android.gms.internal.ads.zzfdv;
import com.google.android.gms.internal.ads.zzfpf;
import com.google.android.gms.internal.ads.zzfuo;
import com.google.android.gms.internal.ads.zzfve;
import com.google.android.gms.internal.ads.zzfvs;
import com.google.android.gms.internal.ads.zzfwn;
import com.google.android.gms.internal.ads.zzfwu;
import com.google.android.gms.internal.ads.zzfx;
import com.google.android.gms.internal.ads.zzgvg;
import com.google.android.gms.internal.ads.zzjp;
import com.google.android.gms.internal.ads.zzln;
import com.google.android.gms.internal.ads.zznp;
import com.google.android.gms.internal.ads.zzqu;
import com.google.android.gms.internal.ads.zzsm;
import com.google.android.gms.internal.appset.zzp;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.zzd;
import com.google.android.gms.tasks.zzu;
import com.google.android.gms.tasks.zzw;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;

/**
 * Implements many callback interfaces at once, and classId decides which one is meaningful for a
 * given instance; calling an interface method on an instance built for another role usually fails
 * with a ClassCastException when a slot is cast.
 */
public final class OperationImpl implements AppSetIdClient, Operation, DataFetcher.DataCallback, com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks, zzalg, BaseGmsClient$BaseConnectionCallbacks, MediationAdLoadCallback, zzfve, zzdam, zzfuo, zzdet {
    public static OperationImpl sInstance;
    /**
     * Set once by every constructor and read by the int constructor, zza(Throwable), zzb and
     * toString to pick the behaviour; the four-argument constructor takes it straight from the
     * caller.
     */
    public final int classId;
    /**
     * First slot; for example a MutableLiveData for the operation role, a SimpleArrayMap of
     * view-holder records for classId 7, the package name for classId 23, or the format list for
     * classId 13.
     */
    public Object mOperationState;
    /**
     * Second slot; for example the SettableFuture for the operation role, a LongSparseArray for
     * classId 7, the SharedPreferences for classId 23, or the zzabp output array for classId 13.
     */
    public Object mOperationFuture;

    /**
     * Builds empty containers for the role named by i. Any id without a case, such as 0, becomes a
     * work operation that starts out IN_PROGRESS.
     */
    public OperationImpl(int i) {
        this.classId = i;
        switch (i) {
            case 3:
                this.mOperationState = new LinkedHashMap();
                this.mOperationFuture = new LinkedHashMap();
                return;
            case 4:
                // Backing array of 16 layout nodes with a size of 0, so the first 16 adds need no
                // growth.
                this.mOperationState = new MutableVector(new LayoutNode[16], 0);
                return;
            case 7:
                this.mOperationState = new SimpleArrayMap();
                // View-holder records keyed by holder, plus a LongSparseArray that
                // removeViewHolder searches by value.
                this.mOperationFuture = new LongSparseArray();
                return;
            case 11:
                // Weak keys let an entry go once its key is no longer referenced elsewhere. The
                // synchronized wrappers are also locked explicitly in failPendingTasks while they
                // are copied, because iterating a synchronized map needs its lock.
                this.mOperationState = Collections.synchronizedMap(new WeakHashMap());
                this.mOperationFuture = Collections.synchronizedMap(new WeakHashMap());
                return;
            case 12:
                // The DataOutputStream writes into the buffer kept in mOperationState, so both
                // slots share the same bytes; the buffer starts at 512 bytes and grows as data is
                // written.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
                this.mOperationState = byteArrayOutputStream;
                this.mOperationFuture = new DataOutputStream(byteArrayOutputStream);
                return;
            // classId 16 leaves both slots null.
            case 16:
                return;
            default:
                this.mOperationState = new MutableLiveData();
                this.mOperationFuture = SettableFuture.create();
                // Must run after both slots are assigned, because setState casts both of them.
                setState(Operation.IN_PROGRESS);
                return;
        }
    }

    /**
     * Stores both slots as given, with no checks; the caller must pass objects that match what the
     * methods used for this classId will cast them to.
     */
    public OperationImpl(Object state, int i, Object future) {
        this.classId = i;
        this.mOperationState = state;
        this.mOperationFuture = future;
    }

    /**
     * Same as the previous constructor with the argument order swapped; the boolean only gives the
     * constructor a different signature and is never read.
     */
    public OperationImpl(int i, Object future, Object state, boolean z) {
        this.classId = i;
        this.mOperationFuture = future;
        this.mOperationState = state;
    }

    /**
     * Walks the layout tree depth first. For each node that is placed, active and has no pending
     * measure or layout, it calls onGloballyPositioned on every position-aware modifier node,
     * including nodes reached through delegates. It then clears that node's dispatch flag and
     * recurses into the children, which are visited even when the node itself was skipped.
     */
    public static void dispatchHierarchy(LayoutNode layoutNode) {
        LayoutNodeLayoutDelegate layoutDelegate = layoutNode.layoutDelegate;
        // ordinal() + 1 makes the enum position 1-based, so the check below passes only for the
        // state at ordinal 4.
        int layoutState = layoutDelegate.getLayoutState$ui_release().ordinal() + 1;
        int index = 0;
        if (layoutState == 5 && !layoutDelegate.getLayoutPending$ui_release() && !layoutDelegate.getMeasurePending$ui_release() && !layoutNode.isDeactivated && layoutNode.isPlaced()) {
            // aggregateChildKindSet of the chain's head sums up the kinds of that node and every
            // later one, so one bit test can skip the whole chain.
            Modifier$Node head = (Modifier$Node) layoutNode.nodes.head;
            // 0x100 marks nodes that want global position callbacks
            if ((head.aggregateChildKindSet & 0x100) != 0) {
                // Moves along the chain through child links; every node whose own kindSet has the
                // bit is searched, together with any delegates it wraps.
                for (; head != null; head = head.child) {
                    if ((head.kindSet & 0x100) != 0) {
                        Modifier$Node current = head;
                        // Holds delegates still waiting to be visited when a DelegatingNode has
                        // more than one matching delegate; it is created only when that happens.
                        MutableVector stack = null;
                        while (current != null) {
                            if (current instanceof GlobalPositionAwareModifierNode) {
                                GlobalPositionAwareModifierNode positionAware = (GlobalPositionAwareModifierNode) current;
                                positionAware.onGloballyPositioned(DelegatableNodeKt.requireLayoutCoordinates(positionAware));
                            } else if ((current.kindSet & 0x100) != 0 && current instanceof DelegatingNode) {
                                // Scans the delegate chain. The first match replaces current; each
                                // later match pushes current once and then pushes itself. With
                                // matching delegates A, B and C, current becomes A; at B, A and B
                                // are pushed and current becomes null; C is pushed; the stack then
                                // pops C, B and A in that order.
                                Modifier$Node delegate = ((DelegatingNode) current).delegate;
                                int matched = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 0x100) != 0) {
                                        if (++matched == 1) {
                                            current = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new MutableVector(new Modifier$Node[16], 0);
                                            }
                                            if (current != null) {
                                                stack.add(current);
                                                current = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                // a single matching delegate is visited directly
                                if (matched == 1) {
                                    continue;
                                }
                            }
                            // Reached after a callback or after a multi-match scan: takes the next
                            // waiting node from the stack, or ends the search for this chain
                            // element when the stack is empty.
                            current = stack == null || stack.getSize() == 0 ? null : (Modifier$Node) stack.removeAt(stack.getSize() - 1);
                        }
                    }
                    // Stops once no later node in the chain carries the bit, so the rest of the
                    // chain is not walked.
                    if ((head.aggregateChildKindSet & 0x100) == 0) {
                        break;
                    }
                }
            }
        }
        // Cleared for every visited node, including one that failed the state check and got no
        // callbacks.
        layoutNode.setNeedsOnGloballyPositionedDispatch$ui_release(false);
        MutableVector children = layoutNode.get_children$ui_release();
        // The size is read once, and the content array is indexed directly from 0 to size - 1;
        // recursion depth equals the depth of the tree.
        int size = children.size;
        if (size > 0) {
            Object[] content = children.content;
            do {
                dispatchHierarchy((LayoutNode) content[index]);
            } while (++index < size);
        }
    }

    /**
     * Writes a String, Long or Boolean under key str with a synchronous commit. Any other type is
     * logged and rejected with IllegalArgumentException, and a null obj reaches obj.getClass() and
     * throws NullPointerException. Needs a classId 23 instance, where the slots hold the package
     * name and the SharedPreferences.
     */
    public final void putPreference(Object obj, String str) throws IOException {
        boolean z = obj instanceof String;
        String packageName = (String) this.mOperationState;
        SharedPreferences sharedPreferences = (SharedPreferences) this.mOperationFuture;
        SharedPreferences.Editor editor;
        if (z) {
            editor = sharedPreferences.edit().putString(str, (String) obj);
        } else if (obj instanceof Long) {
            editor = sharedPreferences.edit().putLong(str, ((Long) obj).longValue());
        } else if (obj instanceof Boolean) {
            editor = sharedPreferences.edit().putBoolean(str, ((Boolean) obj).booleanValue());
        } else {
            // The package name is used only to label the log and exception messages.
            String message = "Unexpected object class " + String.valueOf(obj.getClass()) + " for app " + packageName;
            Log.e("PaidLifecycleSPHandler", message);
            throw new IllegalArgumentException(message);
        }
        // commit() writes synchronously and reports whether it succeeded; a false result is turned
        // into an IOException so the caller sees the storage failure.
        if (editor.commit()) {
            return;
        }
        String message = "Failed to store " + str + " for app " + packageName;
        Log.e("PaidLifecycleSPHandler", message);
        throw new IOException(message);
    }

    /**
     * Reads the second slot as a String while holding the instance lock; it only works on an
     * instance whose mOperationFuture holds a String.
     */
    public final synchronized String getStringValue() {
        return (String) this.mOperationFuture;
    }

    /**
     * Removes key str with a synchronous commit and throws IOException when the commit reports
     * failure, naming the package from mOperationState.
     */
    public final void removePreference(String str) throws IOException {
        if (((SharedPreferences) this.mOperationFuture).edit().remove(str).commit()) {
            return;
        }
        String message = "Failed to remove " + str + " for app " + (String) this.mOperationState;
        Log.e("PaidLifecycleSPHandler", message);
        throw new IOException(message);
    }

    /**
     * Publishes the new state to observers and, for a terminal state, completes the result future:
     * SUCCESS sets the value and FAILURE sets its throwable. Any other state, such as IN_PROGRESS,
     * only updates the LiveData.
     */
    public final void setState(Operation.State resultKt) {
        Runnable runnable;
        MutableLiveData mutableLiveData = (MutableLiveData) this.mOperationState;
        boolean z;
        // Follows the LiveData postValue pattern: the pending value is swapped under mDataLock,
        // and a main-thread post is scheduled only if no earlier value was still pending. Rapid
        // calls therefore coalesce, and observers see only the latest value.
        synchronized (mutableLiveData.mDataLock) {
            z = mutableLiveData.mPendingData == MutableLiveData.NOT_SET;
            mutableLiveData.mPendingData = resultKt;
        }
        if (z) {
            ArchTaskExecutor instance = ArchTaskExecutor.getInstance();
            runnable = mutableLiveData.mPostValueRunnable;
            instance.postToMainThread(runnable);
        }
        // A SettableFuture completes only once, so a later terminal state does not change what
        // getResult yields.
        if (resultKt instanceof Operation$State$SUCCESS) {
            ((SettableFuture) this.mOperationFuture).set((Operation$State$SUCCESS) resultKt);
        } else if (resultKt instanceof Operation$State$FAILURE) {
            ((SettableFuture) this.mOperationFuture).setException(((Operation$State$FAILURE) resultKt).mThrowable);
        }
    }

    /**
     * Stores the holder's post-layout info, taking a record from the pool the first time the
     * holder is seen. Flag 8 marks postInfo as valid, and popFromLayoutStep(holder, 8) consumes
     * it.
     */
    public final void addToPostLayout(RecyclerView$ViewHolder recyclerView$ViewHolder, ItemHolderInfo fabPlacement) {
        SimpleArrayMap simpleArrayMap = (SimpleArrayMap) this.mOperationState;
        ViewInfoStore$InfoRecord viewInfoStore$InfoRecord = (ViewInfoStore$InfoRecord) simpleArrayMap.get(recyclerView$ViewHolder);
        if (viewInfoStore$InfoRecord == null) {
            ViewInfoStore$InfoRecord obtain = ViewInfoStore$InfoRecord.obtain();
            simpleArrayMap.put(recyclerView$ViewHolder, obtain);
            viewInfoStore$InfoRecord = obtain;
        }
        viewInfoStore$InfoRecord.postInfo = fabPlacement;
        viewInfoStore$InfoRecord.flags |= 8;
    }

    /**
     * Creates one output track for each entry of the format list passed to the List constructor,
     * in list order, and stores it at the same index of the zzabp array. The two have equal length
     * because that constructor sizes the array from the list.
     */
    public final void configureCaptionTracks(zzaal extractorOutput, zzajn idGenerator) {
        for (int i = 0; i < ((zzabp[]) this.mOperationFuture).length; i++) {
            idGenerator.zzc();
            idGenerator.zzd();
            zzabp trackOutput = extractorOutput.zzv(idGenerator.zzd, 3);
            zzak format = (zzak) ((List) this.mOperationState).get(i);
            String str = "application/cea-608";
            String mimeType = format.zzm;
            // z is true only for the two closed-caption MIME types and is passed with the message
            // to zzdw.zze.
            boolean z = str.equals(mimeType) || "application/cea-708".equals(mimeType);
            zzdw.zze("Invalid closed caption mime type provided: ".concat(String.valueOf(mimeType)), z);
            // The new format takes its id from the generator, keeps the source MIME type and
            // copies a few other fields from the source format.
            zzai formatBuilder = new zzai();
            idGenerator.zzd();
            formatBuilder.zza = idGenerator.zze;
            formatBuilder.zzj = mimeType;
            formatBuilder.zzd = format.zze;
            formatBuilder.zzc = format.zzd;
            formatBuilder.zzB = format.zzE;
            formatBuilder.zzl = format.zzo;
            trackOutput.zzk(new zzak(formatBuilder));
            ((zzabp[]) this.mOperationFuture)[i] = trackOutput;
        }
    }

    /**
     * Clears bit 1 of the holder's record flags (&= -2 keeps every other bit). An unknown holder
     * is ignored, and the record stays in the map even when no flags remain.
     */
    public final void removeFromDisappearedInLayout(RecyclerView$ViewHolder recyclerView$ViewHolder) {
        ViewInfoStore$InfoRecord viewInfoStore$InfoRecord = (ViewInfoStore$InfoRecord) ((SimpleArrayMap) this.mOperationState).get(recyclerView$ViewHolder);
        if (viewInfoStore$InfoRecord == null) {
            return;
        }
        viewInfoStore$InfoRecord.flags &= -2;
    }

    public final void failPendingTasks(boolean z, Status status) {
        HashMap hashMap;
        // Both maps are copied while holding their own locks, so the loops below run on snapshots
        // while other threads may still change the originals.
        synchronized (((Map) this.mOperationState)) {
            hashMap = new HashMap((Map) this.mOperationState);
        }
        HashMap taskMap;
        synchronized (((Map) this.mOperationFuture)) {
            taskMap = new HashMap((Map) this.mOperationFuture);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
                throw null;
            }
        }
        for (Map.Entry taskEntry : (Set<Map.Entry>) taskMap.entrySet()) {
            // With z true every task is failed; otherwise only the entries whose value is true.
            // trySetException leaves a task that has already completed unchanged.
            if (z || ((Boolean) taskEntry.getValue()).booleanValue()) {
                ((TaskCompletionSource) taskEntry.getKey()).trySetException(new ApiException(status));
            }
        }
    }

    /**
     * Puts a TypefaceEmojiSpan over [i, i2) of the text. The first emoji wraps the text in a
     * spannable held in mOperationState, and later emojis reuse that wrapper. Returns true in
     * every case.
     */
    public final boolean handleEmoji(CharSequence charSequence, int i, int i2, TypefaceEmojiRasterizer typefaceEmojiRasterizer) {
        // When bit 4 of the rasterizer's mCache is set, no span is added.
        if ((typefaceEmojiRasterizer.mCache & 4) > 0) {
            return true;
        }
        if (((UnprecomputeTextOnModificationSpannable) this.mOperationState) == null) {
            Spannable spannable;
            if (charSequence instanceof Spannable) {
                spannable = (Spannable) charSequence;
            } else {
                // Text that is not already a Spannable is copied into a SpannableString so spans
                // can be set on it.
                spannable = new SpannableString(charSequence);
            }
            this.mOperationState = new UnprecomputeTextOnModificationSpannable(spannable);
        }
        ((Option$1) this.mOperationFuture).getClass();
        ((UnprecomputeTextOnModificationSpannable) this.mOperationState).setSpan(new TypefaceEmojiSpan(typefaceEmojiRasterizer), i, i2, 33);
        return true;
    }

    /**
     * Failure path chosen by classId: 17 reports through the stored loader, passing null where zzb
     * passes the received string; 19 ignores the failure; every other id posts a zzfx that carries
     * the stored zzfda and th to the target.
     */
    @Override
    public final void zza(Throwable th) {
        switch (this.classId) {
            case 17:
                zzcnj loader = (zzcnj) this.mOperationFuture;
                loader.zzh.zza(loader.zzg.zzd(loader.zze, loader.zzf, false, (String) this.mOperationState, null, loader.zzf.zzd));
                return;
            case 19:
                break;
            default:
                zzgvg target = ((zzfdv) ((zznp) this.mOperationFuture).zzf).zzd;
                target.getClass();
                target.zzp(new zzfx((zzfda) this.mOperationState, 24, th));
                break;
        }
    }

    /**
     * Success counterpart of zza(Throwable): 17 forwards the received String with the stored one,
     * 19 hands the stored String and zzbid to the received object, and every other id posts a
     * zzfdq built from the stored zzfda.
     */
    @Override
    public final void zzb(Object obj) {
        switch (this.classId) {
            case 17:
                String str = (String) obj;
                zzcnj loader = (zzcnj) this.mOperationFuture;
                loader.zzh.zza(loader.zzg.zzd(loader.zze, loader.zzf, false, (String) this.mOperationState, str, loader.zzf.zzd));
                return;
            case 19:
                ((zzcew) obj).zzad((String) this.mOperationState, (zzbid) this.mOperationFuture);
                return;
            default:
                zzgvg target = ((zzfdv) ((zznp) this.mOperationFuture).zzf).zzd;
                target.getClass();
                target.zzp(new zzfdq((zzfda) this.mOperationState, 1));
                return;
        }
    }

    /**
     * Passes the two stored strings to the received zzdbw in slot order, first slot first.
     */
    @Override
    public final void zza(Object obj) {
        ((zzdbw) obj).zzb((String) this.mOperationState, (String) this.mOperationFuture);
    }

    /**
     * Returns pending.zza wrapped by zzfpf.zzn with a timeout in milliseconds read from a flag.
     * Only the first call stores the listener, calls pending.zzb() and attaches the zzjp
     * completion callback; later calls just wrap the same future again with the same arguments.
     */
    @Override
    public final zzfvs zza() {
        zzsm holder = (zzsm) this.mOperationState;
        zzbtj listener = (zzbtj) this.mOperationFuture;
        zzdxi pending = (zzdxi) holder.zzd;
        long longValue = ((Long) zzba.zza.zzd.zzb(zzbbf.zzjM)).longValue();
        zzfvs result;
        // Makes the test and set of the zzb field atomic, so only one caller does the setup even
        // when calls overlap.
        synchronized (pending) {
            if (pending.zzb) {
                result = zzfpf.zzn(pending.zza, longValue, TimeUnit.MILLISECONDS, pending.zzg);
            } else {
                pending.zzb = true;
                pending.zzh = listener;
                pending.zzb();
                result = zzfpf.zzn(pending.zza, longValue, TimeUnit.MILLISECONDS, pending.zzg);
                result.zzc(new zzjp(pending, 3), zzcab.zzf);
            }
        }
        return result;
    }

    @Override
    public final zzw getAppSetIdInfo() {
        // Gets the id task from the stored zzp client, registers a continuation that runs on the
        // main-thread executor with this instance and a fresh result task, then calls zzi() on the
        // source task and returns the fresh task.
        zzw appSetIdInfo = ((zzp) this.mOperationState).getAppSetIdInfo();
        Object data$Builder = this;
        appSetIdInfo.getClass();
        zzu mainThreadExecutor = TaskExecutors.MAIN_THREAD;
        zzw resultTask = new zzw();
        appSetIdInfo.zzb.zza(new zzd(mainThreadExecutor, data$Builder, resultTask, 1));
        appSetIdInfo.zzi();
        return resultTask;
    }

    @Override
    public final void onConnectionSuspended(int i) {
        // Turns a suspension into a failure of the stored zzcag, with the cause code in the
        // message; cause 2 gives "onConnectionSuspended: 2".
        RuntimeException runtimeException = new RuntimeException("onConnectionSuspended: ".concat(String.valueOf(i)));
        ((zzcag) this.mOperationState).zze(runtimeException);
    }

    @Override
    public final void onFailure(AdError adError) {
        // Logs the adapter's class name with the error code, message and domain, then reports the
        // error to the listener through three calls. A RemoteException from the listener is
        // logged, not rethrown.
        zzbnz listener = (zzbnz) this.mOperationState;
        try {
            String canonicalName = ((zzbot) this.mOperationFuture).zza.getClass().getCanonicalName();
            int i = adError.zza;
            String str = (String) adError.zzb;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(canonicalName);
            stringBuilder.append("failed to load mediation ad: ErrorCode = ");
            stringBuilder.append(i);
            stringBuilder.append(". ErrorMessage = ");
            stringBuilder.append(str);
            stringBuilder.append(". ErrorDomain = ");
            stringBuilder.append((String) adError.zzc);
            zzbzo.zze(stringBuilder.toString());
            listener.zzh(adError.zza());
            listener.zzi(str, i);
            listener.zzg(i);
        } catch (RemoteException e) {
            zzbzo.zzh("", e);
        }
    }

    @Override
    public final void onConnected() {
        // Passes the connected service to the stored zzcag; a DeadObjectException raised inside
        // the call is passed to the same zzcag as a failure.
        try {
            ((zzcag) this.mOperationState).zzd((zzbjs) ((zzawd) ((GlideSuppliers$1) this.mOperationFuture).instance).getService());
        } catch (DeadObjectException e) {
            ((zzcag) this.mOperationState).zze(e);
        }
    }

    @Override
    public final void zza(zzall error) {
        // Logs the stored URL with the error text on the next line, then completes the zzbl with
        // null.
        String errorText = error.toString();
        StringBuilder stringBuilder = new StringBuilder("Failed to load URL: ");
        stringBuilder.append((String) this.mOperationState);
        stringBuilder.append("\n");
        stringBuilder.append(errorText);
        zzbzo.zzj(stringBuilder.toString());
        ((zzbl) this.mOperationFuture).zzd(null);
    }

    @Override
    public final void onDataReady(Object obj) {
        // Glide data callback tied to one LoadData. Cacheable non-null data is kept in dataToCache
        // and a reschedule is requested; any other result, null included, goes straight to the
        // fetcher-ready callback along with the original key.
        SourceGenerator sourceGenerator = (SourceGenerator) this.mOperationFuture;
        ModelLoader$LoadData loadData = (ModelLoader$LoadData) this.mOperationState;
        ModelLoader$LoadData currentLoadData = sourceGenerator.loadData;
        // ignore results from a load that is no longer the active one
        if (currentLoadData == null || currentLoadData != loadData) {
            return;
        }
        DiskCacheStrategy diskCacheStrategy$2 = sourceGenerator.helper.diskCacheStrategy;
        // Null data skips the cacheability check and is delivered directly.
        if (obj == null || !diskCacheStrategy$2.isDataCacheable(loadData.fetcher.getDataSource())) {
            DataFetcherGenerator$FetcherReadyCallback cb = sourceGenerator.cb;
            Key sourceKey = loadData.sourceKey;
            DataFetcher fetcher = loadData.fetcher;
            cb.onDataFetcherReady(sourceKey, obj, fetcher, fetcher.getDataSource(), sourceGenerator.originalKey);
            return;
        }
        sourceGenerator.dataToCache = obj;
        sourceGenerator.cb.reschedule();
    }

    @Override
    public final void onLoadFailed(Exception exception) {
        // Reports the failure with the generator's original key, and only while this callback's
        // LoadData is still the generator's current one; failures from a replaced load are
        // dropped.
        SourceGenerator sourceGenerator = (SourceGenerator) this.mOperationFuture;
        ModelLoader$LoadData loadData = (ModelLoader$LoadData) this.mOperationState;
        ModelLoader$LoadData currentLoadData = sourceGenerator.loadData;
        if (currentLoadData == null || currentLoadData != loadData) {
            return;
        }
        DataFetcherGenerator$FetcherReadyCallback cb = sourceGenerator.cb;
        DataCacheKey originalKey = sourceGenerator.originalKey;
        DataFetcher fetcher = loadData.fetcher;
        cb.onDataFetcherFailed(originalKey, exception, fetcher, fetcher.getDataSource());
    }

    @Override
    public final void onDecodeComplete(BitmapPool bitmapPool, Bitmap bitmap) {
        // If the wrapped stream recorded an IOException while decoding, the decoded bitmap goes
        // back to the pool so it is not lost, and the exception is thrown through this undeclared
        // callback. With no recorded exception the method does nothing.
        IOException iOException = ((ExceptionPassthroughInputStream) this.mOperationFuture).exception;
        if (iOException != null) {
            if (bitmap != null) {
                bitmapPool.put(bitmap);
            }
            throw sneakyThrow(iOException);
        }
    }

    @Override
    public final void onObtainBounds() {
        // Raises the stream's mark limit to its current buffer length while holding the stream's
        // lock, so the mark covers every byte already buffered.
        RecyclableBufferedInputStream recyclableBufferedInputStream = (RecyclableBufferedInputStream) this.mOperationState;
        synchronized (recyclableBufferedInputStream) {
            recyclableBufferedInputStream.marklimit = recyclableBufferedInputStream.buf.length;
        }
    }

    /**
     * Returns and clears the pre (4) or post (8) info of a holder, or null when the holder has no
     * record or the requested flag is not set. Once neither 4 nor 8 is left (mask 12), the record
     * is removed, reset and sent back to the pool. For example, flags 12 with i = 4 leaves 8,
     * returns preInfo and keeps the record; a later call with i = 8 leaves 0 and recycles the
     * record.
     */
    public final ItemHolderInfo popFromLayoutStep(RecyclerView$ViewHolder recyclerView$ViewHolder, int i) {
        ItemHolderInfo fabPlacement;
        SimpleArrayMap simpleArrayMap = (SimpleArrayMap) this.mOperationState;
        int indexOfKey = simpleArrayMap.indexOfKey(recyclerView$ViewHolder);
        if (indexOfKey < 0) {
            return null;
        }
        ViewInfoStore$InfoRecord viewInfoStore$InfoRecord = (ViewInfoStore$InfoRecord) simpleArrayMap.valueAt(indexOfKey);
        if (viewInfoStore$InfoRecord != null) {
            int flags = viewInfoStore$InfoRecord.flags;
            if ((flags & i) != 0) {
                flags &= ~i;
                viewInfoStore$InfoRecord.flags = flags;
                if (i == 4) {
                    fabPlacement = viewInfoStore$InfoRecord.preInfo;
                } else if (i == 8) {
                    fabPlacement = viewInfoStore$InfoRecord.postInfo;
                } else {
                    throw new IllegalArgumentException("Must provide flag PRE or POST");
                }
                // The record is recycled only after the info has been read into fabPlacement, so
                // the returned value is not the cleared field.
                if ((flags & 12) == 0) {
                    simpleArrayMap.removeAt(indexOfKey);
                    viewInfoStore$InfoRecord.flags = 0;
                    viewInfoStore$InfoRecord.preInfo = null;
                    viewInfoStore$InfoRecord.postInfo = null;
                    ViewInfoStore$InfoRecord.sPool.release(viewInfoStore$InfoRecord);
                }
                return fabPlacement;
            }
        }
        return null;
    }

    /**
     * Ignores a packet when data.zza() is below 9. Otherwise it reads three values and forwards
     * the packet to every caption output only when they equal 434, 1195456820 and 3.
     */
    public final void processCaptionPacket(long timestamp, zzey data) {
        if (data.zza() < 9) {
            return;
        }
        int code = data.zze();
        int identifier = data.zze();
        int type = data.zzk();
        if (code == 434 && identifier == 1195456820 && type == 3) {
            zzqu.zzb(timestamp, data, (zzabp[]) this.mOperationFuture);
        }
    }

    /**
     * Returns zza.get(i) of the zzaf stored by the zzaf and SparseArray constructor.
     */
    public final boolean hasTrackFlag(int i) {
        return ((zzaf) this.mOperationState).zza.get(i);
    }

    /**
     * Removes the holder from both structures. Scanning the LongSparseArray from the end, the
     * first slot holding this holder is marked deleted; the map record is removed, reset and sent
     * back to the pool.
     */
    public final void removeViewHolder(RecyclerView$ViewHolder recyclerView$ViewHolder) {
        LongSparseArray longSparseArray = (LongSparseArray) this.mOperationFuture;
        int size = longSparseArray.size() - 1;
        while (size >= 0) {
            if (recyclerView$ViewHolder != longSparseArray.valueAt(size)) {
                size--;
            } else {
                // Deleting writes the DELETED marker and sets garbage so the array compacts later;
                // the check avoids rewriting a slot that is already deleted.
                if (longSparseArray.values[size] != LongSparseArrayKt.access$getDELETED$p()) {
                    longSparseArray.values[size] = LongSparseArrayKt.access$getDELETED$p();
                    longSparseArray.garbage = true;
                }
                break;
            }
        }
        ViewInfoStore$InfoRecord viewInfoStore$InfoRecord = (ViewInfoStore$InfoRecord) ((SimpleArrayMap) this.mOperationState).remove(recyclerView$ViewHolder);
        if (viewInfoStore$InfoRecord != null) {
            viewInfoStore$InfoRecord.flags = 0;
            viewInfoStore$InfoRecord.preInfo = null;
            viewInfoStore$InfoRecord.postInfo = null;
            ViewInfoStore$InfoRecord.sPool.release(viewInfoStore$InfoRecord);
        }
    }

    @Override
    public final void zza(boolean z, Context context, zzcvq listener) throws zzdes {
        // Passes z to the adapter, then picks one of two calls by comparing the config's version
        // number with a threshold read from a flag. Failures from either call arrive as zzezx and
        // are logged and rethrown as zzdes with the original cause.
        zzebq adapterWrapper = (zzebq) this.mOperationFuture;
        zzecy config = (zzecy) this.mOperationState;
        config.getClass();
        try {
            ((zzfan) adapterWrapper.zzb).zzv(z);
            int version = ((zzbzu) config.zzc).zzc;
            int threshold = ((Integer) zzba.zza.zzd.zzb(zzbbf.zzaD)).intValue();
            zzfan adapter = (zzfan) adapterWrapper.zzb;
            adapter.getClass();
            // Below the threshold the call without a context is used; at or above it, the context
            // is wrapped in an ObjectWrapper and passed.
            if (version < threshold) {
                try {
                    adapter.zza.zzI$1();
                } catch (Throwable th) {
                    throw new zzezx(th);
                }
            } else {
                try {
                    adapter.zza.zzJ(new ObjectWrapper(context));
                } catch (Throwable th) {
                    throw new zzezx(th);
                }
            }
        } catch (zzezx e) {
            zzbzo.zzi("Cannot show interstitial.");
            throw new zzdes(e.getCause());
        }
    }

    @Override
    public final String toString() {
        String stringBuilder;
        // For classId 5, prints the nine goal-strength entries of the SolverVariable in the first
        // slot inside brackets, followed by the variable itself; if the slot is null the result is
        // "[ ] null". Other ids use Object's default.
        switch (this.classId) {
            case 5:
                if (((SolverVariable) this.mOperationState) != null) {
                    stringBuilder = "[ ";
                    for (int i = 0; i < 9; i++) {
                        StringBuilder partBuilder = new StringBuilder();
                        partBuilder.append(stringBuilder);
                        partBuilder.append(((SolverVariable) this.mOperationState).mGoalStrengthVector[i]);
                        partBuilder.append(" ");
                        stringBuilder = partBuilder.toString();
                    }
                } else {
                    stringBuilder = "[ ";
                }
                StringBuilder resultBuilder = new StringBuilder();
                resultBuilder.append(stringBuilder);
                resultBuilder.append("] ");
                resultBuilder.append((SolverVariable) this.mOperationState);
                return resultBuilder.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final ListenableFuture getResult() {
        // The same future that setState completes; valid only for the operation role.
        return (SettableFuture) this.mOperationFuture;
    }

    @Override
    public final LiveData getState() {
        // The LiveData that setState updates, usually on the main thread.
        return (MutableLiveData) this.mOperationState;
    }

    /**
     * classId 23 binds the app's "paid_storage_sp" preferences and its package name. Any other id
     * builds a zzp client and a zzr shared by every instance in the process.
     */
    public OperationImpl(Context context, int i) {
        this.classId = i;
        switch (i) {
            case 23:
                this.mOperationState = context.getPackageName();
                this.mOperationFuture = context.getSharedPreferences("paid_storage_sp", 0);
                return;
            default:
                GoogleApiAvailabilityLight googleApiAvailabilityLight = GoogleApiAvailabilityLight.zza;
                this.mOperationState = new zzp(context, googleApiAvailabilityLight);
                zzr closeBarrier;
                // Lazy creation is guarded by the class lock, so overlapping constructors create
                // only one zzr; the application context is used so the shared object does not hold
                // a shorter-lived context.
                synchronized (zzr.class) {
                    if (zzr.zza == null) {
                        zzr.zza = new zzr(context.getApplicationContext());
                    }
                    closeBarrier = zzr.zza;
                }
                this.mOperationFuture = closeBarrier;
                return;
        }
    }

    public OperationImpl(List list) {
        this.classId = 13;
        this.mOperationState = list;
        // One output slot per format; the slots stay null until configureCaptionTracks fills them,
        // so packets reach real outputs only after that call.
        this.mOperationFuture = new zzabp[list.size()];
    }

    public OperationImpl(zzaf flagSet, SparseArray sparseArray) {
        this.classId = 25;
        this.mOperationState = flagSet;
        // For each flag in the set, copies the zzln registered under it; a flag missing from
        // sparseArray makes value.getClass() throw NullPointerException, so every flag must be
        // present.
        SparseArray values = new SparseArray(flagSet.zza.size());
        for (int i = 0; i < flagSet.zza.size(); i++) {
            int flag = flagSet.zza(i);
            zzln value = (zzln) sparseArray.get(flag);
            value.getClass();
            values.append(flag, value);
        }
        this.mOperationFuture = values;
    }

    /**
     * Stores the row in the second slot only; toString for classId 5 reads the first slot.
     */
    public OperationImpl(PriorityGoalRow priorityGoalRow) {
        this.classId = 5;
        this.mOperationFuture = priorityGoalRow;
    }

    /**
     * One of two classId 24 constructors; this one fills only the first slot.
     */
    public OperationImpl(zzfwn source) {
        this.classId = 24;
        this.mOperationState = source;
        this.mOperationFuture = null;
    }

    /**
     * The other classId 24 constructor fills only the second slot.
     */
    public OperationImpl(zzfwu target) {
        this.classId = 24;
        this.mOperationState = null;
        this.mOperationFuture = target;
    }

    private final void onDllError(Throwable th) {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
