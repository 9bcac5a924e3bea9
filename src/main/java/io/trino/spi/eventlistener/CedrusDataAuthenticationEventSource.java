/*
 * Where an authentication attempt came in: the Trino protocol, the Flight protocol or the web UI.
 */
package io.trino.spi.eventlistener;

public enum CedrusDataAuthenticationEventSource
{
    TRINO_PROTOCOL,
    FLIGHT_PROTOCOL,
    WEB_UI,
}
