// Stands in for Compose's Density, as the library-internal FlingController takes it.
package units

class Metrics
