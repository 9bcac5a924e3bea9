/*
 * Connector context extension that gives access to a data cache service, a catalog provider, a
 * timestamp parser and an Oxide runtime. The first three throw UnsupportedOperationException by
 * default, so callers may use them only where the implementation overrides them. getOxideRuntime
 * has no default, and every implementation must provide it.
 */
package io.trino.spi.connector;

import io.trino.spi.cedrusdata.catalog.CedrusDataCatalogProvider;
import io.trino.spi.cedrusdata.oxide.OxideRuntime;
import io.trino.spi.datacache.DataCacheService;

public interface CedrusDataConnectorContext
        extends ConnectorContext
{
    default DataCacheService getDataCacheService()
    {
        throw new UnsupportedOperationException();
    }

    default CedrusDataCatalogProvider getCedrusDataCatalogProvider()
    {
        throw new UnsupportedOperationException();
    }

    default CedrusDataTimestampParser getTimestampParser()
    {
        throw new UnsupportedOperationException();
    }

    OxideRuntime getOxideRuntime();
}
