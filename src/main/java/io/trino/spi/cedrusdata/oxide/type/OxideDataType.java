package io.trino.spi.cedrusdata.oxide.type;

import java.util.Optional;

/**
 * An Oxide type: its id and, for an id with parameters, its decimal, time, timestamp, list, map or
 * struct type info; empty otherwise.
 */
public record OxideDataType(OxideDataTypeId id, Optional<Object> typeInfo)
{
}
