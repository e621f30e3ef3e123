package app.ui

/** A kind of object the camera counts; the selection screen offers the default one, rebar. */
class CountType
