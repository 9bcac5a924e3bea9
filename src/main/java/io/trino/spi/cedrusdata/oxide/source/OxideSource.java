/*
 * Marker interface with no methods, implemented by the empty, partition-values and Iceberg file
 * sources.
 */
package io.trino.spi.cedrusdata.oxide.source;

public interface OxideSource
{
}
