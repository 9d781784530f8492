// Stands in for the minified library's androidx.compose.runtime.snapshots.MutableSnapshot: h is its modified set (library-internal use only).
package a1;

import j.l0_2;

public class c_2 extends i_2 {
    public l0_2 h;
}
