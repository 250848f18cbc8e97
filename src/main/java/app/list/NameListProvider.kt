/*
 * Declares a source that returns a list of name strings on request.
 */
package app.list

interface NameListProvider {
    fun getNames(): List<String>
}
