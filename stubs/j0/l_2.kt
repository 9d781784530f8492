// Stands in for the minified library's foundation text-input internal bound to a LifecycleOwner (library-internal use only).
package j0

class l_2
