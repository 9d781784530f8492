// Stands in for the minified library's FlowCollector lambda class that collects into a state (library-internal use only).
package y3

class a_2(val scope: q0.p1_2, val kind: Int)
