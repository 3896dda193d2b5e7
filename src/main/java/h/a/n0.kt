package h.a

internal abstract class n0 : a0() {
    // use counter; unconfined uses are counted in the upper 32 bits (see d0)
    @JvmField var g_4 = 0L
    @JvmField var h_3 = false

    /**
     * This is true once any unconfined use is counted, so 1 shl 32 plus 3 gives true.
     */
    fun g0(): Boolean = g_4 >= d0(true)

    /**
     * d0(true) is 4294967296 and d0(false) is 1.
     */
    fun d0(unconfined: Boolean) = if (unconfined) 1L shl 32 else 1L

    fun f0(unconfined: Boolean) {
        g_4 += d0(unconfined)
        if (!unconfined) h_3 = true
    }

    @JvmField var i: h.a.a.b<h0<*>>? = null

    fun e0(task: h0<*>) {
        val queue = i ?: h.a.a.b<h0<*>>().also { this.i = it }
        // append to the circular array, doubling it when head meets tail
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // The mask wraps only for power-of-two sizes, so with size 16, tail 15 becomes 0.
        val newTail = (elements.size - 1) and (tail + 1)
        queue.c = newTail
        val head = queue.b
        // When head meets tail the buffer is full. Copying head..end then 0..head into a doubled
        // array keeps FIFO order, with size 16 becoming 32, head 0 and tail 16.
        if (newTail == head) {
            val length = elements.size
            val grown = arrayOfNulls<Any>(length shl 1)
            elements.copyInto(grown, 0, head)
            val current = queue.a
            val currentHead = queue.b
            current.copyInto(grown, current.size - currentHead, 0, currentHead)
            queue.a = grown
            queue.b = 0
            queue.c = length
        }
    }

    fun c0(unconfined: Boolean) {
        g_4 -= d0(unconfined)
        // Return while any use remains. shutdown runs only if a confined use was ever counted.
        if (g_4 > 0) return
        if (h_3) {
            shutdown()
        }
    }

    fun i0(): Boolean {
        val queue = i ?: return false
        val head = queue.b
        // An empty queue is marked by head equal to tail.
        val first: h0<*>? = if (head == queue.c) null else {
            val elements = queue.a
            val element = elements[head]
            // The slot is cleared so the array drops its reference to the task.
            elements[head] = null
            queue.b = (head + 1) and (elements.size - 1)
            element as h0<*>
        }
        val task = first ?: return false
        task.run()
        return true
    }

    open fun h0(): Long {
        // Returns 0 after running a task and Long.MAX_VALUE when nothing was queued.
        return if (!i0()) {
            Long.MAX_VALUE
        }
        else 0
    }

    open fun shutdown() {}

    companion object {
        @JvmField val j: Int = 0
    }
}
