// Stands in for the minified library's MutatorMutex.mutateWith suspend lambda class (library-internal use only).
package o

class s0_2(val priority: p0_2, val mutex: Any?, val block: c2.c2_2, val receiver: Any?, val completion: Any?)
