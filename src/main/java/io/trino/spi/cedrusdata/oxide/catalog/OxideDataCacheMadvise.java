/*
 * Memory-access hint values that the data cache configuration can carry in its optional madvise
 * field.
 */
package io.trino.spi.cedrusdata.oxide.catalog;

public enum OxideDataCacheMadvise
{
    MADVISE_NORMAL,
    MADVISE_SEQUENTIAL,
    MADVISE_RANDOM,
    MADVISE_WILL_NEED;
}
