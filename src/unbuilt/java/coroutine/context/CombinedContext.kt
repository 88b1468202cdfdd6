/*
 * Represents a coroutine context as a chain of nodes, each pairing one element with a left context
 * that ends in a single element. Lookup, removal and folding walk from this node toward that
 * innermost element. Equality ignores order: sizes must match and every element must be found by
 * key in the other chain, and the summed hashCode is likewise order independent.
 */
package coroutine.context

import java.io.Serializable

class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    // Number of elements in this chain; the innermost left is itself an element
    private fun size(): Int {
        var cur = this
        // Starts at 2 for this element and the innermost one; CombinedContext(a,
        // CombinedContext(b, c)) returns 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun containsElement(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    private fun contains(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!containsElement(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return containsElement(next as CoroutineContext.Element)
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.contains(this)

    override fun minusKey(key: CoroutineContext.ElementKey<*>): CoroutineContext {
        // If this node holds the key, it is simply dropped. Otherwise an unchanged left returns
        // this node, and a left emptied by the removal leaves only this element.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext.INSTANCE -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        CoroutineContext.ContextOps.plusContexts(this, context)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.ElementKey<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else return next[key]
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /**
     * The left side is folded first, so elements are visited innermost first, and toString prints
     * [c, b, a] for the chain above.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun toString(): String =
        "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
}
