package app.selection

/** The parameters an image track is selected under. */
class SelectionParameters
