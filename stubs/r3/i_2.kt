// Stands in for the minified library's androidx.datastore.core internal scope (library-internal use only).
package r3

class i_2
