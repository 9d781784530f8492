/*
 * Packs two callbacks into one Function1 whose behaviour is fixed by the constructor used. Kind 0
 * only forwards nine captured screen values and its argument to PianoScreenKt.recordingItems. Kind
 * 1 takes a frame time and runs an animation step when recomposer.x() returns true. It then loops
 * over pending scopes and recomposer invalidations until pendingComposables and invalidScopes are
 * both empty. Last, it processes movedOut, forgotten and remembered inside a new snapshot. Every
 * failure reports the throwable to recomposer.E, passes the working collections to u1_2.c and
 * returns at once, skipping the later stages.
 */
package code.alimiracle.sunpiano.ui;

import a1.j0_2;
import a1.k0_2;

import android.content.Context;
import android.os.Trace;

import code.alimiracle.sunpiano.PianoViewModel;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import q0.n2_2;
import q0.u1_2;
import q0.v1_2;
import q0.z0_2;

import s0.b_2;

/**
 * One callable with two behaviours, fixed by the constructor used. Kind 0 calls
 * PianoScreenKt.recordingItems, and kind 1 runs one frame of recomposition for the given frame
 * time. The field names describe the kind 1 use. Kind 0 keeps its screen arguments in the same
 * slots, so every cast in invoke must match what the matching constructor stored.
 */
public final class RecomposeLambda implements Function1<Object, Object> {
    /**
     * Set to 1 by the v1_2 constructor and to 0 by the other one; invoke takes the frame path for
     * any value but 0.
     */
    public final int kind;

    public final Object recomposer;

    /**
     * Kind 1: passed to D and C with the scopes, and its h() result after a pass decides whether
     * more scopes are gathered.
     */
    public final Object frameChanges;

    /**
     * Kind 1: every scope the main loop runs is passed to its a, and its c is checked before a
     * scope is queued again.
     */
    public final Object lateChanges;

    /**
     * Kind 1: a second work list; the main loop keeps going while it or pendingComposables is
     * non-empty.
     */
    public final Object invalidScopes;

    /**
     * Kind 1: receives each element of recomposer.C's result, and f() is called on its occupied
     * slots after the loop.
     */
    public final Object forgotten;

    /**
     * Kind 1: collects the non-null results of recomposer.D, each later handed to remembered.a and
     * then given d().
     */
    public final Object movedOut;

    public final Object remembered;

    /**
     * Kind 1: the scopes run in the current pass of the main loop.
     */
    public final Object pendingComposables;

    public final Object modifiedScopes;

    /**
     * Kind 1. pendingComposables is the fourth parameter and invalidScopes the fifth, the reverse
     * of the field order; invoke reads them back by field name, so swapping the two List arguments
     * fails no cast but swaps their roles.
     */
    public RecomposeLambda(v1_2 recomposer, j.l0_2 frameChanges, j.l0_2 lateChanges, List pendingComposables, List invalidScopes, j.l0_2 forgotten, List movedOut, j.l0_2 remembered, Set modifiedScopes) {
        this.kind = 1;
        this.recomposer = recomposer;
        this.frameChanges = frameChanges;
        this.lateChanges = lateChanges;
        this.pendingComposables = pendingComposables;
        this.invalidScopes = invalidScopes;
        this.forgotten = forgotten;
        this.movedOut = movedOut;
        this.remembered = remembered;
        this.modifiedScopes = modifiedScopes;
    }

    /**
     * Kind 0. The arguments sit in slots whose names do not fit them, and invoke passes them back
     * to recordingItems in this same parameter order.
     */
    public RecomposeLambda(n2_2 recomposer, n2_2 frameChanges, n2_2 lateChanges, PianoViewModel invalidScopes, CoroutineScope forgotten, Context movedOut, z0_2 remembered, n2_2 pendingComposables, z0_2 modifiedScopes) {
        this.kind = 0;
        this.recomposer = recomposer;
        this.frameChanges = frameChanges;
        this.lateChanges = lateChanges;
        this.invalidScopes = invalidScopes;
        this.forgotten = forgotten;
        this.movedOut = movedOut;
        this.remembered = remembered;
        this.pendingComposables = pendingComposables;
        this.modifiedScopes = modifiedScopes;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0 -> {
                // obj must be a v.o_2; it goes last, after the nine fields in the kind 0
                // constructor's parameter order.
                return PianoScreenKt.recordingItems((n2_2) this.recomposer, (n2_2) this.frameChanges, (n2_2) this.lateChanges, (PianoViewModel) this.invalidScopes, (CoroutineScope) this.forgotten, (Context) this.movedOut, (z0_2) this.remembered, (n2_2) this.pendingComposables, (z0_2) this.modifiedScopes, (v.o_2) obj);
            }
            default -> {
                v1_2 recomposer = (v1_2) this.recomposer;
                j.l0_2 frameChanges = (j.l0_2) this.frameChanges;
                j.l0_2 lateChanges = (j.l0_2) this.lateChanges;
                List pendingComposables = (List) this.pendingComposables;
                List invalidScopes = (List) this.invalidScopes;
                j.l0_2 forgotten = (j.l0_2) this.forgotten;
                List movedOut = (List) this.movedOut;
                j.l0_2 remembered = (j.l0_2) this.remembered;
                Set modifiedScopes = (Set) this.modifiedScopes;
                // Unboxing from Long means a null or non-Long argument throws before any
                // recomposer state is touched.
                final long frameTime = (Long) obj;

                boolean hasAnimationWork;
                // Only x() runs under the recomposer.b monitor; the animation step below runs
                // after the lock is released.
                synchronized (recomposer.b) {
                    hasAnimationWork = recomposer.x();
                }
                if (hasAnimationWork) {
                    Trace.beginSection("Recomposer:animation");
                    try {
                        recomposer.a.d(frameTime);
                        // The flag is read under the a1.r_2.c monitor, a null a1.r_2.j.h counts as
                        // false, and a1.r_2.a() is called only after leaving the lock.
                        final Object lock = a1.r_2.c;
                        boolean hasAnimations;
                        synchronized (lock) {
                            j.l0_2 currentStateSnapshot = a1.r_2.j.h;
                            hasAnimations = currentStateSnapshot != null ? currentStateSnapshot.h() : false;
                        }
                        if (hasAnimations) {
                            a1.r_2.a();
                        }
                    } finally {
                        Trace.endSection();
                    }
                }
                // The try/finally pairs this section with endSection, so each early return below
                // still closes it.
                Trace.beginSection("Recomposer:recompose");
                try {
                    recomposer.F();
                    // Take over the pending invalidations of the recomposer
                    synchronized (recomposer.b) {
                        b_2 invalidations = recomposer.h;
                        Object[] all = invalidations.d;
                        int lim = invalidations.f;
                        // Copies entries 0 to f-1 of d; with f equal to 0 nothing is copied.
                        for (int i = 0; i < lim; ++i) {
                            q0.y_2 scope = (q0.y_2) all[i];
                            pendingComposables.add(scope);
                        }
                        recomposer.h.g();
                    }
                    frameChanges.b();
                    lateChanges.b();
                    // A pass runs the pending scopes, then refills pendingComposables from known
                    // scopes and leftover invalidations; only when that refill is empty is
                    // invalidScopes drained.
                    while (!pendingComposables.isEmpty() || !invalidScopes.isEmpty()) {
                        try {
                            // The size is read once, so exactly the scopes queued before this pass
                            // are run; each goes to lateChanges.a whether or not D returned a
                            // scope for movedOut.
                            int index = pendingComposables.size();
                            for (int i = 0; i < index; ++i) {
                                q0.y_2 scope = (q0.y_2) pendingComposables.get(i);
                                q0.y_2 invalidationScope = recomposer.D(scope, frameChanges);
                                if (invalidationScope != null) {
                                    movedOut.add(invalidationScope);
                                }
                                lateChanges.a(scope);
                            }
                        } catch (Throwable throwable) {
                            // u1_2.c gets seven collections in an order that differs from the
                            // constructor's; modifiedScopes is not among them. The finally clears
                            // pendingComposables even if these calls throw.
                            try {
                                recomposer.E(throwable, null);
                                u1_2.c(recomposer, pendingComposables, invalidScopes, movedOut, forgotten, remembered, frameChanges, lateChanges);
                            } finally {
                                pendingComposables.clear();
                            }
                            return j4.m_2.a;
                        }

                        pendingComposables.clear();

                        // Refill only when frameChanges.h() is true or recomposer.h still has a
                        // non-zero f; otherwise pendingComposables stays empty and the
                        // invalidScopes stage runs.
                        if (frameChanges.h() || recomposer.h.f != 0) {
                            synchronized (recomposer.b) {
                                List knownScopes = recomposer.z();
                                int listSize = knownScopes.size();
                                for (int i = 0; i < listSize; ++i) {
                                    q0.y_2 scope = (q0.y_2) knownScopes.get(i);
                                    // A known scope is queued only if lateChanges.c returns false
                                    // for it and its w returns true for modifiedScopes.
                                    if (!lateChanges.c(scope) && scope.w(modifiedScopes)) {
                                        pendingComposables.add(scope);
                                    }
                                }
                                // Move the not yet handled invalidations over and compact the rest
                                b_2 invalidations = recomposer.h;
                                int lim = invalidations.f;
                                int removed = 0;
                                // Example: d = [A, B, C], f = 3, only B new. A stays at 0, B goes
                                // to pendingComposables with removed now 1, C shifts to index 1;
                                // index 2 is then nulled and f becomes 2, leaving [A, C, null].
                                for (int i = 0; i < lim; ++i) {
                                    q0.y_2 scope = (q0.y_2) invalidations.d[i];
                                    if (lateChanges.c(scope) || pendingComposables.contains(scope)) {
                                        if (removed > 0) {
                                            Object[] all = invalidations.d;
                                            all[i - removed] = all[i];
                                        }
                                    } else {
                                        pendingComposables.add(scope);
                                        removed++;
                                    }
                                }
                                Object[] all = invalidations.d;
                                int newSize = lim - removed;
                                // Nulling from newSize up to lim leaves the array holding no
                                // references past the new count.
                                kotlin.collections.ArraysKt.fill(all, null, newSize, lim);
                                invalidations.f = newSize;
                            }
                        }
                        // invalidScopes is worked on only after a refill finds nothing pending.
                        if (pendingComposables.isEmpty()) {
                            try {
                                u1_2.e(invalidScopes, recomposer);
                                while (true) {
                                    if (invalidScopes.isEmpty()) {
                                        break;
                                    }
                                    Iterable lateChangeItems = recomposer.C(invalidScopes, frameChanges);
                                    // getClass() throws NullPointerException on a null forgotten
                                    // before any element reaches k.
                                    forgotten.getClass();
                                    Iterator iterator = lateChangeItems.iterator();
                                    while (iterator.hasNext()) {
                                        Object element = iterator.next();
                                        forgotten.k(element);
                                    }
                                    // u1_2.e runs again after each batch, and this loop stops only
                                    // once invalidScopes is empty.
                                    u1_2.e(invalidScopes, recomposer);
                                }
                            } catch (Throwable throwable) {
                                recomposer.E(throwable, null);
                                u1_2.c(recomposer, pendingComposables, invalidScopes, movedOut, forgotten, remembered, frameChanges, lateChanges);
                                return j4.m_2.a;
                            }
                        }
                    }

                    a1.i_2 snapshot = a1.r_2.k();
                    a1.i_2 mutableSnapshot = snapshot instanceof a1.c_2 ? new j0_2((a1.c_2) snapshot, null, null, true, false) : new k0_2(snapshot, null, true, false);
                    try {
                        // The inner finally passes the result of j() to a1.i_2.q and the outer
                        // finally calls c(), in that order, on every exit, the early returns
                        // included.
                        a1.i_2 applySnapshot = mutableSnapshot.j();
                        try {
                            if (!movedOut.isEmpty()) {
                                try {
                                    // Every movedOut scope goes to remembered.a before any of them
                                    // has d() called; movedOut is then cleared, in a finally on
                                    // failure.
                                    int size = movedOut.size();
                                    for (int i = 0; i < size; ++i) {
                                        remembered.a((q0.y_2) movedOut.get(i));
                                    }
                                    int size1 = movedOut.size();
                                    for (int i = 0; i < size1; ++i) {
                                        ((q0.y_2) movedOut.get(i)).d();
                                    }
                                } catch (Throwable throwable) {
                                    try {
                                        recomposer.E(throwable, null);
                                        u1_2.c(recomposer, pendingComposables, invalidScopes, movedOut, forgotten, remembered, frameChanges, lateChanges);
                                    } finally {
                                        movedOut.clear();
                                    }
                                    return j4.m_2.a;
                                }
                                movedOut.clear();
                            }

                            if (forgotten.h()) {
                                try {
                                    // remembered.j receives the whole forgotten set before f()
                                    // runs on any of forgotten's scopes.
                                    remembered.j(forgotten);
                                    // Visit every occupied slot of the set, eight metadata bytes per group
                                    Object[] all = forgotten.b;
                                    long[] bitSets = forgotten.a;
                                    // Groups 0 to length-2 are visited; iterationInner is 8 for
                                    // earlier groups and 7 for the last. With length 3,
                                    // iterationSize is 1: group 0 gives 8 - (~(-1) >>> 31) = 8 and
                                    // group 1 gives 8 - (~0 >>> 31) = 7. A length below 2 visits
                                    // nothing.
                                    int iterationSize = bitSets.length - 2;
                                    if (0 <= iterationSize) {
                                        int i = 0;
                                        while (true) {
                                            long bitSet = bitSets[i];

                                            // A group whose masked word equals the constant is
                                            // skipped without reading its bytes; otherwise each
                                            // low byte below 128 marks a slot at index i * 8 + t,
                                            // so group 1, byte 2 is slot 10.
                                            if ((((~bitSet) << 7) & bitSet & (-9187201950435737472L)) != -9187201950435737472L) {
                                                int iterationInner = 8 - ((~(i - iterationSize)) >>> 31);
                                                for (int t = 0; t < iterationInner; ++t) {
                                                    if ((bitSet & 255) < 128) {
                                                        Object scope = all[(i << 3) + t];
                                                        ((q0.y_2) scope).f();
                                                    }

                                                    // The shift brings the next byte into the low eight
                                                    // bits, the only bits tested.
                                                    bitSet >>= 8;
                                                }

                                                // Only the last group gives fewer than 8; if that
                                                // group was skipped by the mask test, the i ==
                                                // iterationSize check ends the loop instead.
                                                if (iterationInner != 8) {
                                                    break;
                                                }
                                            }

                                            if (i == iterationSize) {
                                                break;
                                            }
                                            i++;
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    try {
                                        recomposer.E(throwable, null);
                                        u1_2.c(recomposer, pendingComposables, invalidScopes, movedOut, forgotten, remembered, frameChanges, lateChanges);
                                    } finally {
                                        forgotten.b();
                                    }
                                    return j4.m_2.a;
                                }
                                forgotten.b();
                            }

                            if (remembered.h()) {
                                try {
                                    // Same slot walk as for forgotten, calling g() on each
                                    // occupied scope of remembered.
                                    Object[] all = remembered.b;
                                    long[] bitSets = remembered.a;
                                    int iterationSize = bitSets.length - 2;
                                    if (0 <= iterationSize) {
                                        int i = 0;
                                        while (true) {
                                            long bitSet = bitSets[i];
                                            if ((((~bitSet) << 7) & bitSet & (-9187201950435737472L)) != -9187201950435737472L) {
                                                int iterationInner = 8 - ((~(i - iterationSize)) >>> 31);
                                                for (int t = 0; t < iterationInner; ++t) {
                                                    if ((bitSet & 255) < 128) {
                                                        Object scope = all[(i << 3) + t];
                                                        ((q0.y_2) scope).g();
                                                    }

                                                    bitSet >>= 8;
                                                }

                                                if (iterationInner != 8) {
                                                    break;
                                                }
                                            }

                                            if (i == iterationSize) {
                                                break;
                                            }
                                            i++;
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    try {
                                        recomposer.E(throwable, null);
                                        u1_2.c(recomposer, pendingComposables, invalidScopes, movedOut, forgotten, remembered, frameChanges, lateChanges);
                                    } finally {
                                        remembered.b();
                                    }
                                    return j4.m_2.a;
                                }
                                remembered.b();
                            }
                        } finally {
                            a1.i_2.q(applySnapshot);
                        }
                    } finally {
                        mutableSnapshot.c();
                    }

                    // Reached only when no stage failed: w runs under the recomposer lock, the
                    // current snapshot gets m(), both change sets get b(), and recomposer.p is set
                    // to null.
                    synchronized (recomposer.b) {
                        recomposer.w();
                    }
                    a1.r_2.k().m();
                    lateChanges.b();
                    frameChanges.b();
                    recomposer.p = null;
                } finally {
                    Trace.endSection();
                }
                // Every kind 1 path, success or failure, returns the same j4.m_2.a.
                return j4.m_2.a;
            }
        }
    }
}
