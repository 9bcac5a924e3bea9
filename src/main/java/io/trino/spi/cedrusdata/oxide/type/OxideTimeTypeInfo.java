/*
 * Fractional-second precision of a time Oxide type.
 */
package io.trino.spi.cedrusdata.oxide.type;

public record OxideTimeTypeInfo(int precision)
{
}
