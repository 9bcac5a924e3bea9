/*
 * Checks the CedrusData event classes. The access control factories set the access result, JSON
 * content and error that each outcome needs, and a null type or null headers are rejected with a
 * named message. Access, authentication and lifecycle events survive a Jackson JSON round trip,
 * and an authentication event with no error reads back with an empty one. The listener callbacks
 * do nothing by default.
 */
package io.trino.spi.eventlistener;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import static io.trino.spi.eventlistener.AccessResult.ALLOW;
import static io.trino.spi.eventlistener.AccessResult.DENY;
import static io.trino.spi.eventlistener.CedrusDataAccessControlEventType.READ;
import static io.trino.spi.eventlistener.CedrusDataAccessControlEventType.WRITE;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatCode;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

final class TestCedrusDataEvents
{
    /**
     * One header map is shared by every event in these tests.
     */
    private static final Map<String, List<String>> HEADERS = Map.of("X-Trino-User", List.of("alice"));

    /**
     * Jdk8Module writes Optional fields as values. Ignoring unknown properties lets derived
     * getters in the JSON be skipped on read.
     */
    private final ObjectMapper mapper = new ObjectMapper().registerModule(new Jdk8Module()).configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    @Test
    void testAccessControlEvents()
    {
        CedrusDataAccessControlEvent succeeded = CedrusDataAccessControlEvent.succeeded(READ, Optional.of("alice"), "127.0.0.1", "localhost", HEADERS, Optional.of("{}"));
        assertThat(succeeded.getAccessResult()).isEqualTo(ALLOW);
        assertThat(succeeded.getError()).isEmpty();

        CedrusDataAccessControlEvent failed = CedrusDataAccessControlEvent.failed(WRITE, Optional.empty(), "127.0.0.1", "localhost", HEADERS, Optional.of("{}"), Optional.of("boom"));
        // failed keeps the ALLOW result and records both the JSON content and the error.
        assertThat(failed.getAccessResult()).isEqualTo(ALLOW);
        assertThat(failed.getJsonContent()).contains("{}");
        assertThat(failed.getError()).contains("boom");

        CedrusDataAccessControlEvent denied = CedrusDataAccessControlEvent.denied(WRITE, Optional.of("bob"), "127.0.0.1", "localhost", HEADERS, Optional.of("no access"));
        assertThat(denied.getAccessResult()).isEqualTo(DENY);
        // denied takes no JSON content argument, so the content is empty and the last argument
        // becomes the error.
        assertThat(denied.getJsonContent()).isEmpty();
        assertThat(denied.getError()).contains("no access");

        // The type is checked before anything else and rejected with a message that names it.
        assertThatThrownBy(() -> CedrusDataAccessControlEvent.succeeded(null, Optional.empty(), "a", "h", HEADERS, Optional.empty())).hasMessage("type is null");
        assertThatThrownBy(() -> CedrusDataAccessControlEvent.denied(READ, Optional.empty(), "a", "h", null, Optional.empty())).hasMessage("requestHeaders is null");
    }

    @Test
    void testEventsReadBackFromJson()
            throws Exception
    {
        CedrusDataAccessControlEvent accessEvent = CedrusDataAccessControlEvent.failed(READ, Optional.of("alice"), "127.0.0.1", "localhost", HEADERS, Optional.of("{}"), Optional.of("boom"));
        // The recursive comparison checks field by field, so the round trip is verified without
        // relying on equals.
        assertThat(mapper.readValue(mapper.writeValueAsString(accessEvent), CedrusDataAccessControlEvent.class)).usingRecursiveComparison().isEqualTo(accessEvent);

        CedrusDataAuthenticationEvent authenticationEvent = new CedrusDataAuthenticationEvent(
                CedrusDataAuthenticationEventSource.WEB_UI, CedrusDataAuthenticationEventType.LOGIN, DENY, Optional.empty(), "127.0.0.1", "localhost", HEADERS, Optional.of("bad password"));
        assertThat(mapper.readValue(mapper.writeValueAsString(authenticationEvent), CedrusDataAuthenticationEvent.class)).usingRecursiveComparison().isEqualTo(authenticationEvent);

        CedrusDataServerLifecycleEvent lifecycleEvent = new CedrusDataServerLifecycleEvent(CedrusDataServerLifecycleEventType.SHUTDOWN);
        // Only the type is compared after reading back.
        assertThat(mapper.readValue(mapper.writeValueAsString(lifecycleEvent), CedrusDataServerLifecycleEvent.class).getType()).isEqualTo(CedrusDataServerLifecycleEventType.SHUTDOWN);
    }

    @Test
    void testAuthenticationEventWithNoErrorReadsBackWithAnEmptyOne()
            throws Exception
    {
        // The JSON holds only the source, type and access result; the missing error reads back as
        // an empty Optional, not null.
        CedrusDataAuthenticationEvent event = mapper.readValue("{\"source\":\"TRINO_PROTOCOL\",\"type\":\"LOGOUT\",\"accessResult\":\"ALLOW\"}", CedrusDataAuthenticationEvent.class);
        assertThat(event.getAccessResult()).isEqualTo(ALLOW);
        assertThat(event.getError()).isEmpty();
    }

    @Test
    void testListenerCallbacksDoNothingByDefault()
    {
        CedrusDataEventListener listener = new CedrusDataEventListener() {};
        assertThatCode(() -> {
            // The null arguments cause no failure because the default callback bodies do nothing.
            listener.cedrusDataAccessControlEvent(null);
            listener.cedrusDataAuthenticationEvent(null);
            listener.cedrusDataServerLifecycleEvent(null);
        }).doesNotThrowAnyException();
    }
}
