/*
 * Precision and scale of a decimal Oxide type.
 */
package io.trino.spi.cedrusdata.oxide.type;

public record OxideDecimalTypeInfo(int precision, int scale)
{
}
