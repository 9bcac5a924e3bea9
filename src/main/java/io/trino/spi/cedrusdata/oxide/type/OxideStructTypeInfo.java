package io.trino.spi.cedrusdata.oxide.type;

import java.util.List;

/**
 * Struct fields are matched by position, so the name at index i belongs to the type at index i and
 * both lists need the same length.
 */
public record OxideStructTypeInfo(
        List<String> fieldNames,
        List<OxideDataType> fieldTypes)
{
}
