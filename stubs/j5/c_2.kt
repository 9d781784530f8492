// Stands in for the minified library's kotlinx.coroutines.channels.Channel, a ReceiveChannel (j is receive) (library-internal use only).
package j5

interface c_2 : q_2
