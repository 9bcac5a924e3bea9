/*
 * Identifiers for Oxide data types, covering booleans, integers, floating point, decimals, dates
 * and times, text, binary, lists, maps, structs, null, UUID and two aggregation-state kinds.
 */
package io.trino.spi.cedrusdata.oxide.type;

public enum OxideDataTypeId
{
    BOOL,
    TINYINT,
    SMALLINT,
    INTEGER,
    BIGINT,
    REAL,
    DOUBLE,
    DECIMAL,
    DATE,
    TIME,
    TIMESTAMP,
    TIMESTAMP_WITH_TIME_ZONE,
    VARCHAR,
    VARBINARY,
    LIST,
    MAP,
    STRUCT,
    NULL,
    DECIMAL_SUM_AGGREGATION_STATE,
    AVG_AGGREGATION_STATE,
    UUID;
}
