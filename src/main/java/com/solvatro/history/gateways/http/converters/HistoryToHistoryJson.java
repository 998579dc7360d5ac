/*
 * Copies every field of a History, including the old and new value maps, into the full HistoryJson
 * view served by the lookup by id.
 */
package com.solvatro.history.gateways.http.converters;

import com.solvatro.history.domains.History;
import com.solvatro.history.gateways.http.json.HistoryJson;

import org.springframework.core.convert.converter.Converter;
import org.springframework.stereotype.Component;

@Component
public class HistoryToHistoryJson implements Converter<History, HistoryJson> {

    @Override
    public HistoryJson convert(History source) {
        // A field added to History must also be copied here, or it will be missing from the
        // response.
        return HistoryJson.builder()
                .id(source.getId())
                .when(source.getWhen())
                .action(source.getAction())
                .userId(source.getUserId())
                .userName(source.getUserName())
                .entityKey(source.getEntityKey())
                .entityName(source.getEntityName())
                .oldValue(source.getOldValue())
                .newValue(source.getNewValue())
                .build();
    }
}
