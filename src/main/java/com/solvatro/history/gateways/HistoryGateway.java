/*
 * Defines recording a history entry from an entity's old and new state, and reading entries either
 * by id or by entity key and name.
 */
package com.solvatro.history.gateways;

import com.solvatro.history.domains.EntityHistory;
import com.solvatro.history.domains.History;

import java.util.List;
import java.util.Optional;

public interface HistoryGateway {

    History save(String userId, String userName, String action, EntityHistory oldValue, EntityHistory newValue);

    Optional<History> findOne(final String id);

    List<History> findByEntityKeyAndEntityName(final String entityKey, final String entityName);
}
