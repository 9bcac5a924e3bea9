/*
 * Marks a cache entry key; getDetails throws UnsupportedOperationException unless an
 * implementation overrides it.
 */
package io.trino.spi.datacache;

public interface DataCacheEntryKey
{
    default String getDetails()
    {
        throw new UnsupportedOperationException();
    }
}
