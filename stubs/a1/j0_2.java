// Stands in for the minified library's TransparentObserverMutableSnapshot, a MutableSnapshot (library-internal use only).
package a1;

public class j0_2 extends c_2 {
    public j0_2(c_2 parent, Object readObserver, Object writeObserver, boolean mergeParentObservers, boolean ownsParentSnapshot) {
    }
}
