package app.preview

/** A camera preview session; the surface provider made for it does not keep it. */
class PreviewSession
