package app.cache.dao

import yr.m0_2

/**
 * fetchById may yield null, while fetchAll wraps its list in Result to carry failures.
 */
interface SyncStore {
    fun fetchRequest(): m0_2<Unit>

    fun fetchAll(ids: List<String>): m0_2<Result<List<String>>>

    fun fetchById(id: String): m0_2<String?>

    fun save(items: ArrayList<String>)

    fun delete(items: ArrayList<String>)

    fun loadAll(): ArrayList<String>
}
