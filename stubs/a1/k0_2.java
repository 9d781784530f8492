// Stands in for the minified library's TransparentObserverSnapshot, a Snapshot (library-internal use only).
package a1;

public class k0_2 extends i_2 {
    public k0_2(i_2 parent, Object readObserver, boolean mergeParentObservers, boolean ownsParentSnapshot) {
    }
}
