package photoeditor2

/**
 * An editor action that has its icons and label in app.photoedit.ActionResourceMap.
 */
interface EditorAction
