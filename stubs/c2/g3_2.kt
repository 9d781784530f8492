// Stands in for the minified library's merged FlowCollector lambda class (library-internal use only).
package c2

class g3_2(val kind: Int, val target: Any?)
