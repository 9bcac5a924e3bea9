/*
 * Immutable pair of a column name and type; the compact constructor rejects null for either.
 */
package io.trino.spi.productivity;

import io.trino.spi.type.Type;

import java.util.Objects;

public record ColumnInfo(String name, Type type)
{
    public ColumnInfo
    {
        Objects.requireNonNull(name, "name is null");
        Objects.requireNonNull(type, "type is null");
    }
}
