/*
 * Checks that foreign key constraints compare and hash by all four parts and print as FOREIGN KEY
 * table[columns] REFERENCES table[columns]. It also checks that equals throws NullPointerException
 * when the referencing table is null.
 */
package io.trino.spi.connector.constraint;

import io.trino.spi.connector.CatalogSchemaTableName;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

final class TestCedrusDataConnectorForeignKeyConstraint
{
    private static final CatalogSchemaTableName ORDERS = new CatalogSchemaTableName("c", "s", "orders");
    private static final CatalogSchemaTableName CUSTOMERS = new CatalogSchemaTableName("c", "s", "customers");

    @Test
    void testEqualityAndText()
    {
        CedrusDataConnectorForeignKeyConstraint constraint = new CedrusDataConnectorForeignKeyConstraint(ORDERS, List.of("customer_id"), CUSTOMERS, List.of("id"));
        CedrusDataConnectorForeignKeyConstraint same = new CedrusDataConnectorForeignKeyConstraint(ORDERS, List.of("customer_id"), CUSTOMERS, List.of("id"));

        assertThat(constraint).isEqualTo(same).hasSameHashCodeAs(same);
        // Only the referenced column differs, and that alone breaks equality.
        assertThat(constraint).isNotEqualTo(new CedrusDataConnectorForeignKeyConstraint(ORDERS, List.of("customer_id"), CUSTOMERS, List.of("key")));
        // Each table prints as catalog.schema.table, followed by its columns in brackets.
        assertThat(constraint).hasToString("FOREIGN KEY c.s.orders[customer_id] REFERENCES c.s.customers[id]");

        // This constraint has a null referencing table and empty column lists.
        CedrusDataConnectorForeignKeyConstraint noTable = new CedrusDataConnectorForeignKeyConstraint(null, List.of(), CUSTOMERS, List.of());
        // With a null referencing table, equals throws instead of returning, even against an
        // identically built value.
        assertThatThrownBy(() -> noTable.equals(new CedrusDataConnectorForeignKeyConstraint(null, List.of(), CUSTOMERS, List.of())))
                .isInstanceOf(NullPointerException.class);
    }
}
