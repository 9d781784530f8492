// Stands in for the minified library's androidx.lifecycle.LifecycleOwner (library-internal use only).
package androidx.lifecycle

class e0_2
