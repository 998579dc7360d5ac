/*
 * Writes history entries through HistoryGateway and reads them back over HTTP from the /histories
 * endpoints. An entry records the user, the action and the entity's old and new values, and the
 * entity's key and name are taken from the saved object. Entries can be fetched one at a time by
 * id, or all for one entity with the newest first.
 */
package example;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.solvatro.history.domains.EntityHistory;
import com.solvatro.history.domains.History;
import com.solvatro.history.gateways.HistoryGateway;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;

class HistoryTest extends ExampleTest {

    @Autowired
    private HistoryGateway historyGateway;

    @Autowired
    private TestRestTemplate http;

    /**
     * Entity for history entries; its uuid comes back as entityKey and its class simple name as
     * entityName.
     */
    @Getter
    @AllArgsConstructor
    public static class Product implements EntityHistory {
        private String uuid;
        private String name;
    }

    @Test
    void anEntryReadsBackWithItsOwnFields() {
        // No old value is given and the new value is the product, which comes back as a plain map
        // of its getters.
        History saved = historyGateway.save("user1", "User One", "Create", null, new Product("p-1", "Banana"));

        Map<?, ?> entry = http.getForObject("/histories/" + saved.getId(), Map.class);

        assertThat(entry.get("userId")).isEqualTo("user1");
        assertThat(entry.get("userName")).isEqualTo("User One");
        assertThat(entry.get("action")).isEqualTo("Create");
        assertThat(entry.get("entityKey")).isEqualTo("p-1");
        assertThat(entry.get("entityName")).isEqualTo("Product");
        assertThat(entry.get("newValue")).isEqualTo(Map.of("uuid", "p-1", "name", "Banana"));
    }

    @Test
    void anEntityEntriesListNewestFirst() throws InterruptedException {
        historyGateway.save("user1", "User One", "Create", null, new Product("p-2", "Apple"));
        // The pause makes the Rename entry measurably later than the first Create, so newest-first
        // order puts it first.
        Thread.sleep(10);
        historyGateway.save("user2", "User Two", "Rename", new Product("p-2", "Apple"), new Product("p-2", "Green apple"));
        historyGateway.save("user1", "User One", "Create", null, new Product("p-3", "Pear"));

        JsonNode entries = http.getForObject("/histories/entities/Product/p-2", JsonNode.class);

        // The p-3 entry belongs to another key and is left out; the two p-2 entries come Rename
        // before Create.
        assertThat(entries.findValuesAsText("action")).containsExactly("Rename", "Create");
        // The list carries no oldValue field at all, even for the Rename entry that was saved with
        // one.
        assertThat(entries.findValues("oldValue")).isEmpty();
    }

    @Test
    void anUnknownIdIsNotFound() {
        // An id with no entry answers 404.
        assertThat(http.getForEntity("/histories/unknown", String.class).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
    }
}
