/*
 * Optional features a connector can advertise through getCedrusDataCapabilities; the one value
 * here marks materialized view rewrite.
 */
package io.trino.spi.connector;

public enum CedrusDataConnectorCapabilities
{
    CEDRUSDATA_MATERIALIZED_VIEW_REWRITE,
}
