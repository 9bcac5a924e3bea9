/*
 * File formats that data and delete files in the Iceberg file source records are tagged with.
 */
package io.trino.spi.cedrusdata.oxide.source;

public enum OxideIcebergFileFormat
{
    PARQUET,
    ORC,
    AVRO;
}
