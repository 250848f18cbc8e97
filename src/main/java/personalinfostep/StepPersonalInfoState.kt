package personalinfostep

/** [selectedGender] is the picked birth date as the form shows it, [isGenderValid] whether that date can be a birth date. */
data class StepPersonalInfoState(
    val selectedGender: String? = null,
    val isGenderValid: Boolean = false,
    val isValid: Boolean = false,
)
