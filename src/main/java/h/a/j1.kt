package h.a

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

internal class j1(
    f1: CoroutineContext,
    block: suspend c0.() -> Unit)
    : p1(f1, false)
{
    /**
     * The coroutine is created here but not run until i0 is called.
     */
    @JvmField val i: Any? = block.createCoroutineUnintercepted(this, this)

    override fun i0() {
        @Suppress("UNCHECKED_CAST")
        val continuation = i as Continuation<Unit>
        // Any exception thrown while dispatching completes this with that failure rather than
        // propagating.
        try {
            h.a.a.g_2.b(continuation.intercepted(), Unit, null, 2)
        } catch (e: Throwable) {
            l(Result.failure<Unit>(e))
        }
    }
}
