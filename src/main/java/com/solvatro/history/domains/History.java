/*
 * A MongoDB document in the "histories" collection that records one action by a user on an entity.
 * It stores when the action happened and the entity's values before and after.
 */
package com.solvatro.history.domains;

import java.time.LocalDateTime;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.index.CompoundIndexes;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;

@Setter
@Getter
@Builder
@Document(collection = "histories")
@CompoundIndexes({
        // The compound index serves queries that filter on both entityKey and entityName, as the
        // lookup by entity does; background = true builds it without blocking the collection.
        @CompoundIndex(name = "entity-index", def = "{'entityKey' : 1, 'entityName' : 1}", background = true)
})
public class History {

    @Id
    private String id;

    // Indexed so that entries can be queried or sorted by time.
    @Indexed
    private LocalDateTime when;

    private String action;

    private String userId;

    private String userName;

    @Indexed
    private String entityKey;

    @Indexed
    private String entityName;

    // Schemaless field-to-value maps of the entity's state, stored as nested documents.
    private Map<String, Object> oldValue;

    private Map<String, Object> newValue;
}
