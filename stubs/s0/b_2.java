// Stands in for the minified library's androidx.compose.runtime.collection.MutableVector: d content, f size, g clear, k removeAt (library-internal use only).
package s0;

public class b_2 {
    public Object[] d = new Object[0];
    public int f;

    public void g() {
    }

    public Object k(int index) {
        return null;
    }
}
