// Stands in for the minified library's androidx.datastore.core Message (library-internal use only).
package r3

class j0_2
