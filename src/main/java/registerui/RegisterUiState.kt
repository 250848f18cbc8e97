/*
 * The register screen's state: the user, null by default, and a loading flag.
 */
package registerui

import registerdata.RegisterUser

data class RegisterUiState(
    val user: RegisterUser? = null,
    val isLoading: Boolean = false,
)
