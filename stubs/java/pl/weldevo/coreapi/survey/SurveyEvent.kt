// Stand-in for the developer's own API library (pl.weldevo.coreapi, not served): the events the
// survey page reports, each named by its action.
package pl.weldevo.coreapi.survey

abstract class SurveyEvent(val action: String) {

    /** The user closed the survey. */
    object Close : SurveyEvent("Close")

    /** The user confirmed leaving the survey at [question]. */
    data class QuitYes(val question: String) : SurveyEvent("QuitYes")

    /** The user chose to stay in the survey at [question]. */
    data class QuitNo(val question: String) : SurveyEvent("QuitNo")

    /** Any other step the page reports, such as its start or an answer. */
    data class Other(val name: String) : SurveyEvent(name)

    companion object {
        /** The event the page names by [action]; [question] is read only by the quit answers. */
        @JvmStatic
        fun of(action: String, question: String?): SurveyEvent = when (action) {
            "Close" -> Close
            "QuitYes" -> QuitYes(question.orEmpty())
            "QuitNo" -> QuitNo(question.orEmpty())
            else -> Other(action)
        }
    }
}
