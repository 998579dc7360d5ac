/*
 * Builds the summary view for the per-entity listing: the same fields as the full view but without
 * oldValue and newValue, which keeps list responses small.
 */
package com.solvatro.history.gateways.http.converters;

import com.solvatro.history.domains.History;
import com.solvatro.history.gateways.http.json.HistorySimpleJson;

import org.springframework.core.convert.converter.Converter;
import org.springframework.stereotype.Component;

@Component
public class HistoryToHistorySimpleJson implements Converter<History, HistorySimpleJson> {

    @Override
    public HistorySimpleJson convert(History source) {
        // The value maps are left out here; a client needing them fetches the entry by id.
        return HistorySimpleJson.builder()
                .id(source.getId())
                .when(source.getWhen())
                .action(source.getAction())
                .userId(source.getUserId())
                .userName(source.getUserName())
                .entityKey(source.getEntityKey())
                .entityName(source.getEntityName())
                .build();
    }
}
