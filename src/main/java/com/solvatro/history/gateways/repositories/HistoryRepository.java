/*
 * Spring Data repository of history entries keyed by string id.
 */
package com.solvatro.history.gateways.repositories;

import com.solvatro.history.domains.History;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface HistoryRepository extends PagingAndSortingRepository<History, String> {

	/**
	 * Derived query that returns entries matching both key and type name, newest first.
	 */
	List<History> findByEntityKeyAndEntityNameOrderByWhenDesc(String entityKey, String entityName);
	
}
