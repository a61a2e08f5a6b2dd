/*
 * Keeps a view's tint colour list and blend mode with flags that say whether each is set, and can
 * also own one asynchronous result begun for a request. The three-argument constructor starts that
 * result through the loader and stores it in pending. reuseCachedResult gives it out at most once,
 * to a request with an equal key, while addResultListener attaches a listener to it. The tint
 * flags double as the reuse gate, so clear() re-enables reuse.
 */
package androidx.appcompat.widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import com.google.android.gms.internal.ads.zzbju;
import com.google.android.gms.internal.ads.zzbmx;
import com.google.android.gms.internal.ads.zzcsb;
import com.google.android.gms.internal.ads.zzes;
import com.google.android.gms.internal.ads.zzevp;
import com.google.android.gms.internal.ads.zzevt;
import com.google.android.gms.internal.ads.zzewo;
import com.google.android.gms.internal.ads.zzfbo;
import com.google.android.gms.internal.ads.zzfpf;
import com.google.android.gms.internal.ads.zzfts;
import com.google.android.gms.internal.ads.zzftw;
import com.google.android.gms.internal.ads.zzfvs;
import com.google.android.gms.internal.ads.zzfx;
import com.google.android.gms.internal.ads.zzi;
import com.google.android.gms.internal.ads.zzxt;

import java.util.concurrent.Executor;

public final class TintInfo {
    public ColorStateList mTintList;
    public PorterDuff.Mode mTintMode;
    public boolean mHasTintMode = false;
    public boolean mHasTintList = false;
    // The pending ad request and its result, apart from AppCompat's tint fields.
    private zzevt request;
    /**
     * Held as Object and cast to zzfts wherever it is read.
     */
    private Object pending;

    public TintInfo(zzxt context, zzi loader, zzevt request) {
        this.request = request;
        // A null loader throws NullPointerException here, before any work starts.
        loader.getClass();
        zzfvs pending = ((zzevp) ((zzewo) loader.zza)).zzb(request.zzb, request.zza, null);
        this.pending = zzfpf.zzf(zzfpf.zzm(pending, new zzbmx(this, loader, context, request, 7), request.zze), Exception.class, new zzbju(this, loader), request.zze);
    }

    // Hands out the pending result once, only to a request with an equal key.
    public final synchronized zzfts reuseCachedResult(zzevt otherRequest) {
        // Either flag blocks reuse: after one successful hand-out mHasTintMode is true, so a
        // second call with an equal key gets null until clear() runs.
        if (this.mHasTintList) {
            return null;
        }
        if (this.mHasTintMode) {
            return null;
        }
        zzfbo cachedKey = this.request.zzg;
        // A missing key on either side means no reuse.
        if (cachedKey == null || otherRequest.zzg == null) {
            return null;
        }
        if (!cachedKey.equals(otherRequest.zzg)) {
            return null;
        }
        // Set before returning; synchronized makes racing callers see it, so only one receives
        // pending.
        this.mHasTintMode = true;
        return (zzfts) this.pending;
    }

    public final synchronized void addResultListener(zzfx listener) {
        // Needs the three-argument constructor, since request is null otherwise and this line
        // throws.
        zzftw transformed = zzfpf.zzm((zzfts) this.pending, zzcsb.zza$15, this.request.zze);
        Executor executor = this.request.zze;
        transformed.zzc(new zzes(transformed, 29, listener), executor);
    }

    /**
     * Leaves request and pending null, so only the tint fields and clear() are usable.
     */
    public TintInfo() {}

    void clear() {
        mTintList = null;
        mHasTintList = false;
        mTintMode = null;
        mHasTintMode = false;
    }
}
