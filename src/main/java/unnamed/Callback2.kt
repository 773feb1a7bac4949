package unnamed

/** A function of one argument handed on as a callback. */
fun interface Callback2<P, R> {
    operator fun invoke(p: P): R
}
