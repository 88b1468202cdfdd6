/*
 * Keeps key/value entries in insertion order as a doubly linked chain of immutable nodes, with
 * head, tail and size kept in step by putIfAbsent and remove. Lookups walk the chain from the head
 * through findNode, which subclasses may replace. Each iterator made by iterator() is held in a
 * weak map and told about a removal before the node is unlinked, so a live iterator can step off
 * the vanished node. equals, hashCode and toString all walk the entries in list order.
 */
package util.collect;


import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public Node<K, V> head;
    /**
     * Iterators registered for removal callbacks; as WeakHashMap keys they drop out once nothing
     * else refers to them, and the Boolean value is only ever FALSE.
     */
    public WeakHashMap<NodeRemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    public int size = 0;
    public Node<K, V> tail;

    public interface NodeRemovalListener<K, V> {
        void onRemoved(Node<K, V> node);
    }

    /**
     * Walks from current to end inclusive, and subclasses choose the direction through successor
     * and predecessor; a null current means the walk is over.
     */
    public abstract static class ListIteratorBase<K, V> implements Iterator, NodeRemovalListener<K, V> {
        public Node<K, V> current;
        public Node<K, V> end;

        @Override
        public final boolean hasNext() {
            return this.current != null;
        }

        // Keeps the iterator valid when a node is unlinked during iteration.
        @Override
        public final void onRemoved(Node<K, V> node) {
            // remove calls this while the node's links are still intact. Example with a forward
            // walk over A,B,C: if current is A and end is C, removing C pulls end back to B; if
            // current is B, removing B moves current on to C.
            if (this.end == node && node == this.current) {
                this.current = null;
                this.end = null;
            }
            Node<K, V> end = this.end;
            if (end == node) {
                this.end = predecessor(end);
            }
            Node<K, V> current = this.current;
            if (current != node) {
                return;
            }
            // A removed current that was also the end, or an end that has become null, leaves
            // nothing more to visit.
            if (this.end == current || this.end == null) {
                this.current = null;
            } else {
                this.current = successor(current);
            }
        }

        public ListIteratorBase(Node<K, V> start, Node<K, V> end) {
            this.end = end;
            this.current = start;
        }

        @Override
        public final Object next() {
            // Returns current and then advances, and the walk ends once the returned node is end.
            // Example: start A and end B give A, then B, and then hasNext is false even if C
            // follows B.
            Node<K, V> current = this.current;
            Node<K, V> end = this.end;
            if (current == end || end == null) {
                this.current = null;
            } else {
                this.current = successor(current);
            }
            return current;
        }

        public abstract Node<K, V> predecessor(Node<K, V> node);

        public abstract Node<K, V> successor(Node<K, V> node);
    }

    public static final class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;
        public final V value;

        @Override
        public final K getKey() {
            return this.key;
        }

        @Override
        public final V getValue() {
            return this.value;
        }

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final int hashCode() {
            // XOR of the key and value hashes, as Map.Entry specifies; a null key or value throws
            // NullPointerException here and in equals.
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public final V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return ((Object) this.key) + "=" + this.value;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean equal = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node other = (Node) obj;
            // Both key and value must be equal by equals.
            if (!this.key.equals(other.key) || !this.value.equals(other.value)) {
                equal = false;
            }
            return equal;
        }
    }

    public static final class ForwardIterator<K, V> extends ListIteratorBase<K, V> {
        public ForwardIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public final Node<K, V> successor(Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> predecessor(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Cursor iterator that reads next again at each step, so nodes appended after it was made are
     * still visited; iterator() neither creates nor registers it.
     */
    public final class HeadIterator implements Iterator, NodeRemovalListener<K, V> {
        public boolean atStart = true;
        public Node<K, V> cursor;

        @Override
        public final void onRemoved(Node<K, V> node) {
            // When the node under the cursor is removed, the cursor falls back to that node's
            // predecessor, so the next call still yields the removed node's successor; with no
            // predecessor, atStart is set again and next resumes from the new head.
            Node<K, V> cursor = this.cursor;
            if (node == cursor) {
                Node<K, V> prev = cursor.prev;
                this.cursor = prev;
                this.atStart = prev == null;
            }
        }

        @Override
        public final boolean hasNext() {
            if (this.atStart) {
                return LinkedIterableMap.this.head != null;
            }
            Node<K, V> node = this.cursor;
            if (node == null || node.next == null) {
                return false;
            }
            return true;
        }

        @Override
        public final Object next() {
            Node node;
            if (this.atStart) {
                this.atStart = false;
                node = LinkedIterableMap.this.head;
            } else {
                Node<K, V> cursor = this.cursor;
                node = cursor != null ? cursor.next : null;
            }
            this.cursor = node;
            return node;
        }
    }

    public static final class ReverseIterator<K, V> extends ListIteratorBase<K, V> {
        public ReverseIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public final Node<K, V> successor(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> predecessor(Node<K, V> node) {
            return node.next;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Maps are equal when their sizes match and their entries are equal pair by pair in order;
        // the casts rely on iterator() returning a ForwardIterator, and each call registers two
        // more iterators.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedIterableMap)) {
            return false;
        }
        LinkedIterableMap other = (LinkedIterableMap) obj;
        if (this.size != other.size) {
            return false;
        }
        Iterator it = iterator();
        Iterator otherIt = other.iterator();
        while (true) {
            if (!((ListIteratorBase) it).hasNext() || !((ListIteratorBase) otherIt).hasNext()) {
                if (!((ListIteratorBase) it).hasNext() && !((ListIteratorBase) otherIt).hasNext()) {
                    return true;
                }
                return false;
            }
            Map.Entry entry = (Map.Entry) ((ListIteratorBase) it).next();
            Object otherEntry = ((ListIteratorBase) otherIt).next();
            if (entry == null && otherEntry != null) {
                return false;
            }
            if (entry != null && !entry.equals(otherEntry)) {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The sum does not depend on order while equals does, so maps that are equal still always
        // hash alike.
        int hash = 0;
        for (Map.Entry entry : this) {
            hash += entry.hashCode();
        }
        return hash;
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // Covers head through tail as they stand now: an entry appended later lies past end and is
        // not visited. An empty map gives a null start, so hasNext is false at once.
        ForwardIterator<K, V> forwardIterator = new ForwardIterator<>(this.head, this.tail);
        this.iterators.put(forwardIterator, Boolean.FALSE);
        return forwardIterator;
    }

    public Node<K, V> findNode(K key) {
        // Linear scan by equals; yields null when the key is absent.
        Node<K, V> node = this.head;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    public V putIfAbsent(K key, V value) {
        // An existing key keeps its node and its value, and the stored value is returned while the
        // new one is dropped; a new key is appended at the tail and null is returned.
        Node<K, V> existing = findNode(key);
        if (existing != null) {
            return existing.value;
        }
        Node<K, V> added = new Node<>(key, value);
        this.size++;
        if (this.tail == null) {
            this.head = added;
        } else {
            Node<K, V> oldTail = this.tail;
            oldTail.next = added;
            added.prev = oldTail;
        }
        this.tail = added;
        return null;
    }

    public V remove(K key) {
        Node<K, V> removed = findNode(key);
        if (removed == null) {
            return null;
        }
        this.size--;
        // Listeners run before the links change, because onRemoved reads the removed node's prev
        // and next to move each iterator.
        if (!this.iterators.isEmpty()) {
            for (NodeRemovalListener<K, V> listener : this.iterators.keySet()) {
                listener.onRemoved(removed);
            }
        }
        Node<K, V> prev = removed.prev;
        Node<K, V> next = removed.next;
        // Covers every case: a middle node joins its neighbours, removing the head moves head on,
        // removing the tail moves tail back, and removing the only node sets both to null.
        if (prev != null) {
            prev.next = next;
        } else {
            this.head = next;
        }
        Node<K, V> successor = removed.next;
        if (successor != null) {
            successor.prev = prev;
        } else {
            this.tail = prev;
        }
        // Clearing the links means a caller still holding this node cannot walk back into the
        // list.
        removed.next = null;
        removed.prev = null;
        return removed.value;
    }

    @Override
    public final String toString() {
        // Builds a form such as [a=1, b=2]; an empty map gives [].
        StringBuilder sb = new StringBuilder("[");
        Iterator it = iterator();
        while (((ListIteratorBase) it).hasNext()) {
            sb.append(((Map.Entry) ((ListIteratorBase) it).next()).toString());
            if (((ListIteratorBase) it).hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
