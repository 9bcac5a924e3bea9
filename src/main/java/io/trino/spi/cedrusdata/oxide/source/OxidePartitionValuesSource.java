/*
 * Source that describes its rows through partition columns, a row count and a batch size, reusing
 * the Iceberg file source's PartitionColumn record.
 */
package io.trino.spi.cedrusdata.oxide.source;

public record OxidePartitionValuesSource(
        OxideIcebergFileSource.PartitionColumn[] columns,
        long rows,
        int batchSize)
        implements OxideSource
{
}
