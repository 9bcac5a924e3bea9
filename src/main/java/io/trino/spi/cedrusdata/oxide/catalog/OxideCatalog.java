/*
 * Common interface for catalog descriptions, whose only member returns the catalog name.
 */
package io.trino.spi.cedrusdata.oxide.catalog;

public interface OxideCatalog
{
    String catalogName();
}
