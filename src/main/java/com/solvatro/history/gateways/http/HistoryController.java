/*
 * Exposes history over HTTP as a list of summaries for one entity and as the full entry by id.
 * Both endpoints read through the HistoryGateway and turn each History into a JSON view with the
 * MVC conversion service. That service dispatches on the target type, reaching the History
 * converter beans.
 */
package com.solvatro.history.gateways.http;

import com.solvatro.history.domains.History;
import com.solvatro.history.gateways.HistoryGateway;
import com.solvatro.history.gateways.http.json.HistoryJson;
import com.solvatro.history.gateways.http.json.HistorySimpleJson;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.core.convert.ConversionService;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class HistoryController {

    /**
     * The qualifier selects the MVC conversion service, into which Spring Boot registers Converter
     * beans such as the History converters.
     */
    @Qualifier("mvcConversionService")
    @Autowired
    private ConversionService conversionService;

    private final HistoryGateway historyGateway;

    /**
     * The path gives name before key, but the gateway takes key first, so the arguments are
     * swapped on purpose. An entity with no history yields an empty list, not 404.
     */
    @GetMapping("/histories/entities/{entityName}/{entityKey}")
    public List<HistorySimpleJson> findHistorySimpleByEntity(@PathVariable("entityName") String entityName,
                                                             @PathVariable("entityKey") String entityKey) {
        return historyGateway.findByEntityKeyAndEntityName(entityKey, entityName).stream()
                .map(history -> conversionService.convert(history, HistorySimpleJson.class))
                .collect(Collectors.toList());
    }

    @GetMapping("/histories/{id}")
    public ResponseEntity<HistoryJson> findOne(@PathVariable("id") final String id) {
        final Optional<History> historyOptional = historyGateway.findOne(id);
        // convert may return null, hence requireNonNull. A found entry gives 200 with the full
        // view, and an unknown id gives 404 with no body.
        return historyOptional.map(history -> ResponseEntity.ok(Objects.requireNonNull(conversionService.convert(history, HistoryJson.class))))
                .orElse(ResponseEntity.notFound().build());
    }

    public HistoryController(HistoryGateway historyGateway) {
        this.historyGateway = historyGateway;
    }
}
