/*
 * One BLE-MIDI scan hit; the scanner keeps one entry per address, and name falls back to the
 * address.
 */
package code.alimiracle.sunpiano.midi

data class FoundMidiDevice(val address: String, val name: String)
