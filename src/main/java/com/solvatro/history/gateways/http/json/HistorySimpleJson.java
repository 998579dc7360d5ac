/*
 * Carries the same identity, actor, action, entity and timestamp fields as the full history JSON,
 * but leaves out the before and after state maps.
 */
package com.solvatro.history.gateways.http.json;

import java.time.LocalDateTime;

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
public class HistorySimpleJson {

	private String id;

	private LocalDateTime when;

	private String action;

	private String userId;

	private String userName;

	private String entityKey;

	private String entityName;
	
}
