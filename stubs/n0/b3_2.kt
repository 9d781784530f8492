// Stands in for the minified library's material3 SliderState: j isDragging, n the drag scope, o the scroll mutex (library-internal use only).
package n0

class b3_2(val j: q0.h1_2) {
    val n: Any? = null
    val o: Any? = null
}
