/*
 * Labels a task spec "Periodic" when isPeriodic() is true and "OneTime" otherwise.
 */
package work.db

import spec.TaskSpec

object SpecTypeMapper : (TaskSpec) -> String {
    override operator fun invoke(input: TaskSpec): String {
        return if (input.isPeriodic()) "Periodic" else "OneTime"
    }
}
