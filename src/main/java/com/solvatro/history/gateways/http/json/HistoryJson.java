/*
 * Mutable JSON shape for one recorded change, built via builder or constructors, carrying who
 * acted, on which entity and when, plus the entity's state before and after as maps.
 */
package com.solvatro.history.gateways.http.json;

import java.time.LocalDateTime;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class HistoryJson {

	private String id;

	private LocalDateTime when;

	private String action;

	private String userId;

	private String userName;

	private String entityKey;

	private String entityName;

	private Map<String, Object> oldValue;
	private Map<String, Object> newValue;
	
}
