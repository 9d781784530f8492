// Stands in for the minified library's compose-ui node/layout type (likely LayoutCoordinates) (library-internal use only).
package b2

class j0_2
