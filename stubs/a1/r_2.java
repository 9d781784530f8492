// Stands in for the minified library's snapshots SnapshotKt: c the lock, j the global snapshot, a advanceGlobalSnapshot, k currentSnapshot (library-internal use only).
package a1;

public final class r_2 {
    public static final Object c = new Object();
    public static final c_2 j = new c_2();

    private r_2() {
    }

    public static void a() {
    }

    public static i_2 k() {
        return null;
    }
}
