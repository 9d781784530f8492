// Stands in for the minified library's compose-ui node/layout type (library-internal use only).
package b2

class j1_2
