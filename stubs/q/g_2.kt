// Stands in for the minified library's ContentInViewNode.Request: a gives the current bounds, b is the continuation to resume (library-internal use only).
package q

class g_2(val a: () -> Any?, val b: h5.g_2)
