/*
 * Immutable pair of a name and a flag, equal when both fields match.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
