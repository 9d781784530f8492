// Stands in for the minified library's androidx.datastore.preferences.core.Preferences (library-internal use only).
package u3

class e_2
