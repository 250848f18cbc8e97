package navigation

/** Moves between screens. The revision menu's view model holds one; nothing in the program sets or reads it. */
interface ScreenNavigator
