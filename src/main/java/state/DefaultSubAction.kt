package state

/**
 * Marker for a sub-action that keeps the editor toolbar (undo, redo, save) instead of a
 * cancel/apply panel.
 */
interface DefaultSubAction
