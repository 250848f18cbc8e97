/*
 * Holds a prefixed log tag and the SQLite side-file suffixes for the journal, shared memory and
 * write-ahead log.
 */
package work.db

import work.WorkLog

object WorkDatabasePathHelper {
    val TAG: String = WorkLog.tagWithPrefix("WrkDbPathHelper")
    val SUFFIXES = arrayOf("-journal", "-shm", "-wal")
}
