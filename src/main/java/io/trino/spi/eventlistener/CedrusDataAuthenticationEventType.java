/*
 * Kinds of authentication event: login, logout or stateless login.
 */
package io.trino.spi.eventlistener;

public enum CedrusDataAuthenticationEventType
{
    LOGIN,
    LOGOUT,
    LOGIN_STATELESS,
}
