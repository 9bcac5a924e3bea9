package io.trino.spi.cedrusdata.catalog;

/**
 * The engine's catalog provider, handed to connectors through their context.
 */
public interface CedrusDataCatalogProvider
{
}
