// Stands in for Compose foundation's Orientation, as the library-internal FlingController uses it.
package gestures

enum class Axis { Horizontal }
