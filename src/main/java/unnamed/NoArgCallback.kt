package unnamed

/** A function of no arguments handed on as a callback. */
fun interface NoArgCallback<R> {
    operator fun invoke(): R
}
