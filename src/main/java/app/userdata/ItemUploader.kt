package app.userdata

interface ItemUploader {
    /**
     * Takes an ArrayList rather than any List, so read-only lists must be copied first.
     */
    suspend fun uploadItems(items: ArrayList<String>): List<String>
}
