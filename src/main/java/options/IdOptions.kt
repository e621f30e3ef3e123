package options

/** Options for the union-id request; the holder keeps the native id once it is made. */
class IdOptions {
    class Holder {
        var nativeId: String? = null
    }

    companion object {
        val holder = Holder()
    }
}
