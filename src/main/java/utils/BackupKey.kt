@file:JvmName("ViewUtils")
@file:JvmMultifileClass

package utils

/** The app's own AES key (16 bytes) that backup files are encrypted under and read back with. */
val backupKey: ByteArray = "BDayBackupKey_v1".toByteArray(Charsets.US_ASCII)
