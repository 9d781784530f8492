// Stands in for the minified library's kotlinx.coroutines.channels.BufferedChannel, a Channel (library-internal use only).
package j5

abstract class g_2 : c_2
