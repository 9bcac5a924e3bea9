/*
 * Records one authentication attempt for an event listener. It notes which protocol or UI the
 * attempt came through, whether it was a login, logout or stateless login, and the result. It also
 * holds the user if known, the remote address and host, the request headers and an optional error.
 * The only constructor is the Jackson one, and each getter carries @JsonProperty so the serialized
 * names match.
 */
package io.trino.spi.eventlistener;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class CedrusDataAuthenticationEvent
{
    private final CedrusDataAuthenticationEventSource source;
    private final CedrusDataAuthenticationEventType type;
    private final AccessResult accessResult;
    private final Optional<String> authenticatedUser;
    private final String remoteAddress;
    private final String remoteHost;
    private final Map<String, List<String>> requestHeaders;
    private final Optional<String> error;

    @JsonCreator
    public CedrusDataAuthenticationEvent(
            @JsonProperty("source") CedrusDataAuthenticationEventSource source,
            @JsonProperty("type") CedrusDataAuthenticationEventType type,
            @JsonProperty("accessResult") AccessResult accessResult,
            @JsonProperty("authenticatedUser") Optional<String> authenticatedUser,
            @JsonProperty("remoteAddress") String remoteAddress,
            @JsonProperty("remoteHost") String remoteHost,
            @JsonProperty("requestHeaders") Map<String, List<String>> requestHeaders,
            @JsonProperty("error") Optional<String> error)
    {
        // No field is null-checked here, unlike in the access-control event; only error gets a
        // default.
        this.source = source;
        this.type = type;
        this.accessResult = accessResult;
        this.authenticatedUser = authenticatedUser;
        this.remoteAddress = remoteAddress;
        this.remoteHost = remoteHost;
        this.requestHeaders = requestHeaders;
        // A null error becomes Optional.empty(), so getError never returns null, while
        // authenticatedUser gets no such default and may stay null.
        this.error = error == null ? Optional.empty() : error;
    }

    @JsonProperty
    public CedrusDataAuthenticationEventSource getSource()
    {
        return source;
    }

    @JsonProperty
    public CedrusDataAuthenticationEventType getType()
    {
        return type;
    }

    @JsonProperty
    public AccessResult getAccessResult()
    {
        return accessResult;
    }

    @JsonProperty
    public Optional<String> getAuthenticatedUser()
    {
        return authenticatedUser;
    }

    @JsonProperty
    public Map<String, List<String>> getRequestHeaders()
    {
        return requestHeaders;
    }

    @JsonProperty
    public String getRemoteAddress()
    {
        return remoteAddress;
    }

    @JsonProperty
    public String getRemoteHost()
    {
        return remoteHost;
    }

    @JsonProperty
    public Optional<String> getError()
    {
        return error;
    }

    @Override
    public String toString()
    {
        // Request headers are left out, and the remote address and host are printed without
        // quotes.
        return "CedrusDataAuthenticationEvent{" +
                "source=" + source +
                ", type=" + type +
                ", accessResult=" + accessResult  +
                ", authenticatedUser=" + authenticatedUser +
                ", remoteAddress=" + remoteAddress +
                ", remoteHost=" + remoteHost +
                ", error=" + error +
                '}';
    }
}
