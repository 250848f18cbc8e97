package assertion

/** Formats an assertion message as "message expected:<expected> but was:<actual>". */
object AssertionFormatter {

    fun format(expected: String?, message: String?, actual: String?): String {
        val prefix = if (message.isNullOrEmpty()) "" else "$message "
        return "${prefix}expected:<$expected> but was:<$actual>"
    }
}
