/*
 * Extends EventListener with three callbacks, for authentication, access-control and server
 * lifecycle events. Each defaults to doing nothing, so an implementation overrides only the ones
 * it handles.
 */
package io.trino.spi.eventlistener;

public interface CedrusDataEventListener
        extends EventListener
{
    default void cedrusDataAuthenticationEvent(CedrusDataAuthenticationEvent event) {}

    default void cedrusDataAccessControlEvent(CedrusDataAccessControlEvent event) {}

    default void cedrusDataServerLifecycleEvent(CedrusDataServerLifecycleEvent event) {}
}
