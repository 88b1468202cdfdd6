package util.collect;

import java.util.HashMap;

public final class IndexedLinkedMap<K, V> extends LinkedIterableMap<K, V> {
    /**
     * Key-to-node lookup. It must stay in step with the linked list.
     */
    public HashMap<K, Node<K, V>> index = new HashMap<>();

    @Override
    public final V putIfAbsent(K key, V value) {
        Node<K, V> node = findNode(key);
        if (node != null) {
            return node.value;
        }
        // Repeats the base append because that version never updates index.
        HashMap<K, Node<K, V>> hashMap = this.index;
        Node<K, V> node2 = new Node<>(key, value);
        this.size++;
        if (this.tail == null) {
            this.head = node2;
        } else {
            Node<K, V> node3 = this.tail;
            node3.next = node2;
            node2.prev = node3;
        }
        this.tail = node2;
        hashMap.put(key, node2);
        return null;
    }

    @Override
    public final Node<K, V> findNode(K key) {
        return this.index.get(key);
    }

    @Override
    public final V remove(K key) {
        V remove = super.remove(key);
        // Must come after super.remove, which locates the node through this index-based findNode.
        this.index.remove(key);
        return remove;
    }
}
