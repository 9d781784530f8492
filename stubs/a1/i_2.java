// Stands in for the minified library's androidx.compose.runtime.snapshots.Snapshot: j makeCurrent, q restoreCurrent, c dispose, m notifyObjectsInitialized (library-internal use only).
package a1;

public class i_2 {
    public void c() {
    }

    public i_2 j() {
        return null;
    }

    public void m() {
    }

    public static void q(i_2 previous) {
    }
}
