package app.buffer;

import app.core.BdayFragment;
import app.storage.Storage;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a small and a large buffer pool, plus the worker, sink and pending name built for one
 * label.
 */
public final class BufferPools {
    public final Pool smallPool;
    public final Pool largePool;

    public final BirthdayFragmentWorker worker;

    public final BdayFragment sink;
    public final AtomicMarkableReference<String> pendingName;
    public final String label;

    public BufferPools(String label, Storage workerUrl, BdayFragment sink) {
        // The small pool starts with a 1024-capacity buffer and the large pool with an 8192 one.
        this.smallPool = new Pool(false);
        this.largePool = new Pool(true);
        // Starts holding no name, with the mark cleared.
        this.pendingName = new AtomicMarkableReference<>(null, false);
        this.label = label;
        this.worker = new BirthdayFragmentWorker(workerUrl);
        this.sink = sink;
    }

    public final class Pool {
        private final AtomicReference<BirthdayFetchingFragment> recycled = new AtomicReference<>(null);
        public final AtomicMarkableReference<BirthdayFetchingFragment> buffers;

        /**
         * Constructs a Pool with a buffer based on the given size flag.
         *
         * @param supportCompleteTxName true for a capacity of 8192, false for a capacity of 1024
         */
        public Pool(boolean supportCompleteTxName) {
            // Initialize with one buffer instance
            BirthdayFetchingFragment firstBuffer = new BirthdayFetchingFragment(
                supportCompleteTxName ? 8192 : 1024
            );
            // The pool starts with its single buffer and the mark cleared.
            this.buffers = new AtomicMarkableReference<>(firstBuffer, false);
        }
    }
}
