/*
 * Carries one server lifecycle change, startup or shutdown, as an event for listeners that can
 * also be built from JSON.
 */
package io.trino.spi.eventlistener;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CedrusDataServerLifecycleEvent
{
    private final CedrusDataServerLifecycleEventType type;

    @JsonCreator
    public CedrusDataServerLifecycleEvent(@JsonProperty("type") CedrusDataServerLifecycleEventType type)
    {
        // type is not null-checked, so a null is stored as is and prints as type=null.
        this.type = type;
    }

    public CedrusDataServerLifecycleEventType getType()
    {
        return type;
    }

    @Override
    public String toString()
    {
        return "CedrusDataServerLifecycleEvent{" +
                "type=" + type +
                '}';
    }
}
