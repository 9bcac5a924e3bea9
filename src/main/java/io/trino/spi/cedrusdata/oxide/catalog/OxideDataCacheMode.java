/*
 * Storage modes a data cache configuration selects through its mode field.
 */
package io.trino.spi.cedrusdata.oxide.catalog;

public enum OxideDataCacheMode
{
    FILE,
    FILE_DIRECT,
    FILE_MMAP,
    RAM;
}
