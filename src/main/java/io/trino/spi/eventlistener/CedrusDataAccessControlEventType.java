/*
 * The kinds of access an access-control event can record: READ or WRITE.
 */
package io.trino.spi.eventlistener;

public enum CedrusDataAccessControlEventType
{
    READ,
    WRITE,
}
