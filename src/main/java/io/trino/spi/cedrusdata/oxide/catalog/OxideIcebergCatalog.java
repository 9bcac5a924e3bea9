/*
 * Iceberg catalog description that pairs the catalog name with optional data cache and Parquet
 * footer cache settings; the record's catalogName accessor implements OxideCatalog.
 */
package io.trino.spi.cedrusdata.oxide.catalog;

import java.util.Optional;

public record OxideIcebergCatalog(
        String catalogName,
        Optional<OxideDataCacheConfig> dataCacheConfig,
        Optional<OxideParquetFooterCacheConfig> parquetFooterCacheConfig)
        implements OxideCatalog
{
}
