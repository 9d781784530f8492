// Stands in for the minified library's suspend drag-scope block type (library-internal use only).
package c2

class c2_2
