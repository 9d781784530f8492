// Stands in for the minified library's androidx.collection.MutableScatterSet: a metadata/add, b elements/clear, c contains, h isNotEmpty, j addAll, k plusAssign (library-internal use only).
package j;

public class l0_2 {
    public long[] a = new long[0];
    public Object[] b = new Object[0];

    public void a(Object element) {
    }

    public void b() {
    }

    public boolean c(Object element) {
        return false;
    }

    public boolean h() {
        return false;
    }

    public void j(l0_2 elements) {
    }

    public void k(Object element) {
    }
}
