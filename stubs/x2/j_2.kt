// Stands in for the minified library's type of unknown package (likely a text value) (library-internal use only).
package x2

class j_2
