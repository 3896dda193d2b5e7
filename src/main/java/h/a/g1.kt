package h.a

internal abstract class g1<out J : c1>(
    @JvmField val i: J
) : w(), k0, x0 {
    override fun e(): Boolean = true
    override fun h(): l1? = null

    override fun f() {
        val job = i as h1
        while (true) {
            val state = job.K()
            if (state !is g1<*>) {
                // still incomplete with a node list: unlink this node from it
                if (state is x0 && state.h() != null) v()
                return
            }
            // The state holds a different node, so this one has nothing to remove.
            if (state !== this) return
            // If the CAS fails, the state changed concurrently, so reread and retry.
            if (h1.f_3.compareAndSet(job, state, i1.g)) return
        }
    }

    override fun toString(): String =
        "${javaClass.simpleName}@${Integer.toHexString(System.identityHashCode(this))}[job@${Integer.toHexString(System.identityHashCode(i))}]"
}
