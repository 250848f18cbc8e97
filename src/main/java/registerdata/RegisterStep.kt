package registerdata

/** The pages of the registration, in order. */
enum class RegisterStep {
    PERSONAL_INFO,
    INTERESTS,
    PROFILE_PHOTO,
    SETTINGS,
}
