package app.userdata

interface ItemDeleter {
    /**
     * The input must be an ArrayList; the result comes back as a plain List.
     */
    suspend fun deleteItems(items: ArrayList<String>): List<String>
}
