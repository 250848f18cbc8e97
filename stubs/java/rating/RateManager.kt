// Stand-in for the premium/ads/rating SDK (not served): the rate-dialog settings App.onCreate passes.
package rating

class RateManager {
    enum class DialogMode { VALIDATE_INTENT, NONE }
}

class RateDialogStyle(
    val buttonColor: Int,
    val disabledButtonColor: Int?,
    val backgroundColor: Int?,
    val textColor: Int?,
    val titleColor: Int?,
    val starColor: Int?,
)

class SupportEmails(val email: String, val vipEmail: String)
