/*
 * Immutable data cache settings: storage paths, a byte capacity, a time-to-live in milliseconds,
 * block and write-buffer sizes, a writer concurrency limit, a storage mode and an optional madvise
 * hint.
 */
package io.trino.spi.cedrusdata.oxide.catalog;

import java.util.List;
import java.util.Optional;

public record OxideDataCacheConfig(
        List<String> paths,
        long maxCapacityBytes,
        long ttlMillis,
        long blockSizeBytes,
        int writeBufferSizeBytes,
        int maxConcurrentWriters,
        OxideDataCacheMode mode,
        Optional<OxideDataCacheMadvise> madvise)
{
    public static final String OXIDE_DIR = "oxide";
}
