/*
 * Fractional-second precision of a timestamp Oxide type.
 */
package io.trino.spi.cedrusdata.oxide.type;

public record OxideTimestampTypeInfo(int precision)
{
}
