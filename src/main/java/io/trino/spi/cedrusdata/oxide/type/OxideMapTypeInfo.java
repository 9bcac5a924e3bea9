/*
 * Key and value types of a map Oxide type.
 */
package io.trino.spi.cedrusdata.oxide.type;

public record OxideMapTypeInfo(OxideDataType keyType, OxideDataType valueType)
{
}
