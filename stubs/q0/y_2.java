// Stands in for the minified library's androidx.compose.runtime.ControlledComposition: w observesAnyOf, d applyChanges, f applyLateChanges, g changesApplied (library-internal use only).
package q0;

import java.util.Set;

public interface y_2 {
    void d();

    void f();

    void g();

    boolean w(Set<?> values);
}
