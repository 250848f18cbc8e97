package model

/** What the user does on the revision tutorial: go one step back or on. */
sealed class RevisionTutorialEvent {
    object Back : RevisionTutorialEvent()
    object Next : RevisionTutorialEvent()
}
