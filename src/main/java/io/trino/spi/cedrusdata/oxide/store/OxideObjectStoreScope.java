/*
 * The two scope values an object store description carries.
 */
package io.trino.spi.cedrusdata.oxide.store;

public enum OxideObjectStoreScope
{
    DRIVER,
    CATALOG;
}
