package unnamed

/** A function of two arguments handed on as a callback. */
fun interface TwoArgCallback<P1, P2, R> {
    operator fun invoke(p1: P1, p2: P2): R
}
