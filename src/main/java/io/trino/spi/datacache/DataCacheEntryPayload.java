/*
 * Data stored with a cache entry, compared with another payload through isValid.
 */
package io.trino.spi.datacache;

public interface DataCacheEntryPayload
{
    boolean isValid(DataCacheEntryPayload otherPayload);
}
