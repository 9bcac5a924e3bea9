package io.trino.spi.eventlistener;

/**
 * Outcome of an audited request: allowed or denied.
 */
public enum AccessResult
{
    ALLOW,
    /**
     * A failed request still records ALLOW; only its error sets it apart.
     */
    DENY,
}
