// Stands in for the minified library's merged FlowCollector lambda class (library-internal use only).
package k5

class c_2(val kind: Int, val first: Any?, val second: Any?)
