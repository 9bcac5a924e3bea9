/*
 * Server lifecycle stages: STARTUP and SHUTDOWN.
 */
package io.trino.spi.eventlistener;

public enum CedrusDataServerLifecycleEventType
{
    STARTUP,
    SHUTDOWN
}
