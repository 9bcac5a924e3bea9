/*
 * Parquet footer cache settings: a byte capacity and an optional time-to-live in milliseconds.
 */
package io.trino.spi.cedrusdata.oxide.catalog;

import java.util.Optional;

public record OxideParquetFooterCacheConfig(
        long maxCapacityBytes,
        Optional<Long> ttlMillis)
{
}
