package unnamed

/** Makes a value when asked. */
fun interface Producer<R> {
    operator fun invoke(): R
}
