/*
 * Records entity changes as history entries and reads them back through the repository. Saving
 * takes the entity key and runtime type name from whichever entity state is present, snapshots
 * both states as Jackson maps and stamps the current time. Lookups go straight to the repository.
 */
package com.solvatro.history.gateways.impl;

import com.solvatro.history.domains.EntityHistory;
import com.solvatro.history.domains.History;
import com.solvatro.history.gateways.HistoryGateway;
import com.solvatro.history.gateways.repositories.HistoryRepository;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Service;

@AllArgsConstructor
@Service
public class HistoryGatewayImpl implements HistoryGateway {
	
	private final ObjectMapper objectMapper;

	private final HistoryRepository historyRepository;
	
	@Override
	public History save(String userId, String userName, String action, EntityHistory oldEntity,
			EntityHistory newEntity) {
		
		// The new state wins; when it is null, the old state supplies the key and type name
		// instead.
		EntityHistory current = newEntity != null ? newEntity : oldEntity;
		
		History history = History.builder()
			.action(action)
			.entityKey(current.getUuid())
			.entityName(current.getClass().getSimpleName())
			.userId(userId)
			.userName(userName)
			.when(LocalDateTime.now())
			.newValue(newEntity != null ? objectMapper.convertValue(newEntity, Map.class) : null)
			.oldValue(oldEntity != null ? objectMapper.convertValue(oldEntity, Map.class) : null)
			.build();
		
		return historyRepository.save(history);
	}

	@Override
	public Optional<History> findOne(String id) {
		return historyRepository.findById(id);
	}

	@Override
	public List<History> findByEntityKeyAndEntityName(String entityKey, String entityName) {
		return historyRepository.findByEntityKeyAndEntityNameOrderByWhenDesc(entityKey, entityName);
	}

}
