// Stands in for the minified library's Flow implementation (likely a StateFlow), a k5.e_2 (library-internal use only).
package k5

abstract class j0_2 : e_2
