/*
 * Holds three mutable integer batching settings with value semantics: equals compares all three
 * fields and hashCode combines them. Because the fields are public and writable, changing one
 * while the object sits in a hashed collection changes its hash.
 */
package com.raltevo.android.vhbuildertools.batching;

public final class BatchingConfig {

    public int batchSize;

    public int maxQueueSize;

    public int expiration;

    /**
     * With no arguments, the settings are a batch size of 1, a queue bound of 100 and an
     * expiration of 86400.
     */
    public BatchingConfig() {
        this(
            1,
            100,
            86400);
    }

    public BatchingConfig(final int batchSize, final int maxQueueSize, final int expiration) {
        this.batchSize = batchSize;
        this.maxQueueSize = maxQueueSize;
        this.expiration = expiration;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof BatchingConfig)) {
            return false;
        }

        final BatchingConfig otherConfig = (BatchingConfig) other;

        if (this.batchSize != otherConfig.batchSize) {
            return false;
        }

        if (this.maxQueueSize != otherConfig.maxQueueSize) {
            return false;
        }

        return (this.expiration == otherConfig.expiration);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the multiplier 31; for the defaults the hash is (1*31 + 100)*31 +
        // 86400 = 90461.
        int hash = Integer.hashCode(batchSize);
        hash = 31 * hash + Integer.hashCode(maxQueueSize);
        hash = 31 * hash + Integer.hashCode(expiration);
        return hash;
    }

    @Override
    public final String toString() {
        return "Batching(batchSize=" + batchSize +
               ", maxQueueSize=" + maxQueueSize +
               ", expiration=" + expiration + ')';
    }
}
