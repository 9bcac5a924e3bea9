/*
 * Records one access-control decision, for a read or a write, for an event listener. It carries
 * the user, remote address and host, request headers, optional JSON content and an optional error.
 * Three factories fill in accessResult and leave out fields to suit each outcome, while the
 * Jackson constructor takes every field for deserialization and rejects any null. Each getter is
 * annotated with @JsonProperty and named after its field, so the serialized names match the
 * constructor's property names.
 */
package io.trino.spi.eventlistener;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import static io.trino.spi.eventlistener.AccessResult.ALLOW;
import static io.trino.spi.eventlistener.AccessResult.DENY;
import static java.util.Objects.requireNonNull;

public class CedrusDataAccessControlEvent
{
    private final CedrusDataAccessControlEventType type;
    private final AccessResult accessResult;
    private final Optional<String> authenticatedUser;
    private final String remoteAddress;
    private final String remoteHost;
    private final Map<String, List<String>> requestHeaders;
    /**
     * jsonContent holds text when present; the denied factory always leaves it empty.
     */
    private final Optional<String> jsonContent;
    private final Optional<String> error;

    /**
     * Builds an ALLOW event with no error.
     */
    public static CedrusDataAccessControlEvent succeeded(
            CedrusDataAccessControlEventType type,
            Optional<String> authenticatedUser,
            String remoteAddress,
            String remoteHost,
            Map<String, List<String>> requestHeaders,
            Optional<String> jsonContent)
    {
        return new CedrusDataAccessControlEvent(
                type,
                ALLOW,
                authenticatedUser,
                remoteAddress,
                remoteHost,
                requestHeaders,
                jsonContent,
                Optional.empty());
    }

    /**
     * Keeps both the JSON content and the given error, and the error Optional may itself be empty.
     */
    public static CedrusDataAccessControlEvent failed(
            CedrusDataAccessControlEventType type,
            Optional<String> authenticatedUser,
            String remoteAddress,
            String remoteHost,
            Map<String, List<String>> requestHeaders,
            Optional<String> jsonContent,
            Optional<String> error)
    {
        return new CedrusDataAccessControlEvent(
                type,
                ALLOW,
                authenticatedUser,
                remoteAddress,
                remoteHost,
                requestHeaders,
                jsonContent,
                error);
    }

    /**
     * Builds a DENY event. jsonContent is always empty here, so the error is the only field that
     * carries detail.
     */
    public static CedrusDataAccessControlEvent denied(
            CedrusDataAccessControlEventType type,
            Optional<String> authenticatedUser,
            String remoteAddress,
            String remoteHost,
            Map<String, List<String>> requestHeaders,
            Optional<String> error)
    {
        return new CedrusDataAccessControlEvent(
                type,
                DENY,
                authenticatedUser,
                remoteAddress,
                remoteHost,
                requestHeaders,
                Optional.empty(),
                error);
    }

    /**
     * Every argument must be non-null, Optional fields included. An absent value needs
     * Optional.empty(), and a null throws NullPointerException with a message naming the field.
     */
    @JsonCreator
    public CedrusDataAccessControlEvent(
            @JsonProperty("type") CedrusDataAccessControlEventType type,
            @JsonProperty("accessResult") AccessResult accessResult,
            @JsonProperty("authenticatedUser") Optional<String> authenticatedUser,
            @JsonProperty("remoteAddress") String remoteAddress,
            @JsonProperty("remoteHost") String remoteHost,
            @JsonProperty("requestHeaders") Map<String, List<String>> requestHeaders,
            @JsonProperty("jsonContent") Optional<String> jsonContent,
            @JsonProperty("error") Optional<String> error)
    {
        this.type = requireNonNull(type, "type is null");
        this.accessResult = requireNonNull(accessResult, "accessResult is null");
        this.authenticatedUser = requireNonNull(authenticatedUser, "authenticatedUser is null");
        this.remoteAddress = requireNonNull(remoteAddress, "remoteAddress is null");
        this.remoteHost = requireNonNull(remoteHost, "remoteHost is null");
        // The header map is stored as the same reference that was passed in, so later changes by
        // the caller show through getRequestHeaders.
        this.requestHeaders = requireNonNull(requestHeaders, "requestHeaders is null");
        this.jsonContent = requireNonNull(jsonContent, "jsonContent is null");
        this.error = requireNonNull(error, "error is null");
    }

    @JsonProperty
    public CedrusDataAccessControlEventType getType()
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
    public Map<String, List<String>> getRequestHeaders()
    {
        return requestHeaders;
    }

    @JsonProperty
    public Optional<String> getJsonContent()
    {
        return jsonContent;
    }

    @JsonProperty
    public Optional<String> getError()
    {
        return error;
    }

    @Override
    public String toString()
    {
        // Request headers are left out of this text. The address and host appear in single quotes,
        // and the error is quoted around its Optional form, for example error="Optional.empty".
        return "CedrusDataAccessControlEvent{" +
                "type=" + type +
                ", accessResult=" + accessResult +
                ", authenticatedUser=" + authenticatedUser +
                ", remoteAddress='" + remoteAddress + '\'' +
                ", remoteHost='" + remoteHost + '\'' +
                ", jsonContent=" + jsonContent +
                ", error=\"" + error + "\"" +
                '}';
    }
}
