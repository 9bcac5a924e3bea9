/*
 * Compression choices for cached data that DataCacheOptions can name: NONE or LZ4.
 */
package io.trino.spi.datacache;

public enum CatalogDataCacheCompressor
{
    NONE,
    LZ4,
}
