/*
 * Asynchronous text-to-SQL contract: given the caller's identity, a natural-language request,
 * optional default catalog and schema, an engine URL and a SchemaExplorer for metadata, an
 * implementation completes a future with SQL text.
 */
package io.trino.spi.productivity;

import io.trino.spi.Experimental;
import io.trino.spi.security.Identity;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

@Experimental(eta = "2027-01-01")
public interface ProductivityTool
{
    CompletableFuture<String> textToSql(
            Identity identity,
            String naturalLanguageQuery,
            Optional<String> defaultCatalog,
            Optional<String> defaultSchema,
            String queryEngineUrl,
            SchemaExplorer schemaExplorer);
}
