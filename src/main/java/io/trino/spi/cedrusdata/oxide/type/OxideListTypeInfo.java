/*
 * Element type of a list Oxide type; nesting another list gives a list of lists.
 */
package io.trino.spi.cedrusdata.oxide.type;

public record OxideListTypeInfo(OxideDataType elementType)
{
}
