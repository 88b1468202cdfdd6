/*
 * Speeds up key lookup on the inherited linked list by keeping a HashMap from each key to its
 * node, which findNode reads instead of walking from the head. putIfAbsent links new nodes at the
 * tail as the parent does and then records them in the map, and remove unlinks through the parent
 * before dropping the map entry.
 */
package util.collect;

import java.util.HashMap;

public final class IndexedLinkedMap<K, V> extends LinkedIterableMap<K, V> {
    public HashMap<K, Node<K, V>> index = new HashMap<>();

    @Override
    public final V putIfAbsent(K key, V value) {
        Node<K, V> existing = findNode(key);
        if (existing != null) {
            return existing.value;
        }
        HashMap<K, Node<K, V>> index = this.index;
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
        index.put(key, added);
        return null;
    }

    @Override
    public final Node<K, V> findNode(K key) {
        return this.index.get(key);
    }

    @Override
    public final V remove(K key) {
        V removed = super.remove(key);
        // The index entry goes only after super.remove, because super.remove finds the node
        // through the overridden findNode; dropping it first would make the removal find nothing.
        this.index.remove(key);
        return removed;
    }
}
