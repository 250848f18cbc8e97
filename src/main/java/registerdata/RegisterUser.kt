package registerdata

/** The user being registered: what the steps have confirmed so far. */
class RegisterUser {
    var name: String? = null
    var interests: List<Long> = emptyList()
    val photos = Photos()

    class Photos {
        /** The file of the profile photo. */
        var profilePhoto: String? = null
    }
}
