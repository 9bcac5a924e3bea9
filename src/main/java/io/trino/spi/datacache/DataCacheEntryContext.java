/*
 * Groups the key, payload and serde that identify and describe one cache entry for the
 * CatalogDataCache calls. It stores them as given, with no null checks, and never changes them.
 */
package io.trino.spi.datacache;

public class DataCacheEntryContext
{
    private final DataCacheEntryKey key;
    private final DataCacheEntryPayload payload;
    private final DataCacheEntrySerde serde;

    public DataCacheEntryContext(DataCacheEntryKey key, DataCacheEntryPayload payload, DataCacheEntrySerde serde)
    {
        this.key = key;
        this.payload = payload;
        this.serde = serde;
    }

    public DataCacheEntryKey getKey()
    {
        return key;
    }

    public DataCacheEntryPayload getPayload()
    {
        return payload;
    }

    public DataCacheEntrySerde getSerde()
    {
        return serde;
    }
}
