/*
 * Jackson-serializable value that pairs a fully qualified table with an optional freshness tag,
 * for materialized view rewrite. Equality and hashing cover both fields, so two entries for the
 * same table with different tags are distinct, and an empty tag differs from any present tag.
 */
package io.trino.spi.connector;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;
import java.util.Optional;

public class CedrusDataConnectorMaterializedViewTableFreshness
{
    private final CatalogSchemaTableName tableName;
    /**
     * Empty when the freshness is unknown; the metadata default always produces an empty tag.
     */
    private final Optional<String> freshnessTag;

    @JsonCreator
    public CedrusDataConnectorMaterializedViewTableFreshness(
            @JsonProperty("tableName") CatalogSchemaTableName tableName,
            @JsonProperty("freshnessTag") Optional<String> freshnessTag)
    {
        this.tableName = tableName;
        this.freshnessTag = freshnessTag;
    }

    @JsonProperty
    public CatalogSchemaTableName getTableName()
    {
        return tableName;
    }

    @JsonProperty
    public Optional<String> getFreshnessTag()
    {
        return freshnessTag;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so an instance of a subclass never equals this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CedrusDataConnectorMaterializedViewTableFreshness that = (CedrusDataConnectorMaterializedViewTableFreshness) o;
        return Objects.equals(tableName, that.tableName) &&
                Objects.equals(freshnessTag, that.freshnessTag);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(tableName, freshnessTag);
    }

    @Override
    public String toString()
    {
        // Renders as tableName's string, a colon, then the tag, or UNKNOWN when the tag is absent;
        // an empty tag on table t gives "t:UNKNOWN".
        return tableName.toString() + ":" + freshnessTag.orElse("UNKNOWN");
    }
}
