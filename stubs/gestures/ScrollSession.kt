// Stands in for Compose foundation's scroll scope of a ScrollingLogic (logic), as the library-internal FlingController uses it.
package gestures

class ScrollSession(val logic: FlingState)
