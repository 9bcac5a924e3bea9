/*
 * Marker type shared by connector constraint records such as the foreign key constraint.
 */
package io.trino.spi.connector.constraint;

public interface CedrusDataConnectorConstraint {}
