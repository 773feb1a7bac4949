package unnamed

/** A function of three arguments handed on as a callback. */
fun interface ThreeArgCallback<P1, P2, P3, R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
