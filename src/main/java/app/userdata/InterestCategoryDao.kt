package app.userdata

/**
 * DAO of MirrorRoomDatabase for a revision table; the database only builds it.
 */
interface InterestCategoryDao
