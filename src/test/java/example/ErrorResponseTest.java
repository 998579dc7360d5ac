/*
 * Checks the application's JSON error responses over HTTP through a controller that exists only
 * for this test. Each request goes through error(), which asserts the body's status, reason phrase
 * and path before the test checks message or fields. Validation failures and unreadable JSON
 * answer 400. The two exceptions of the web package answer 404 and 401 with their own messages.
 * Any other exception answers 500 with a fixed message.
 */
package example;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.solvatro.validation.Validator;
import com.solvatro.web.exceptions.BadCredentialsException;
import com.solvatro.web.exceptions.ResourceNotFoundException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.annotation.Import;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@Import(ErrorResponseTest.OrderController.class)
class ErrorResponseTest extends ExampleTest {

    @Autowired
    private TestRestTemplate http;

    /** Stands for a service's own controller. */
    @RestController
    static class OrderController {

        @Autowired
        private Validator validator;

        @PostMapping("/orders")
        void create(@RequestBody ValidationTest.Order order) {
            // Throws ValidationException when product is blank, which the error handling turns
            // into a 400.
            validator.validate(order);
        }

        @GetMapping("/orders/missing")
        void missing() {
            throw new ResourceNotFoundException("No such order");
        }

        @GetMapping("/orders/denied")
        void denied() {
            throw new BadCredentialsException("Wrong password");
        }

        @GetMapping("/orders/broken")
        void broken() {
            throw new IllegalStateException("Out of bananas");
        }
    }

    /**
     * Sends body as JSON with the given method and reads the response as a JsonNode whatever its
     * status, then asserts the fields every error shares; a null body sends no content.
     */
    private JsonNode error(HttpMethod method, String path, String body, HttpStatus status) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        JsonNode error = http.exchange(path, method, new HttpEntity<>(body, headers), JsonNode.class).getBody();
        assertThat(error.path("status").asInt()).isEqualTo(status.value());
        assertThat(error.path("error").asText()).isEqualTo(status.getReasonPhrase());
        // path echoes the request path, for example /orders/missing.
        assertThat(error.path("path").asText()).isEqualTo(path);
        return error;
    }

    @Test
    void anInvalidBodyAnswers400WithTheField() {
        JsonNode error = error(HttpMethod.POST, "/orders", "{\"product\": \"\"}", HttpStatus.BAD_REQUEST);

        assertThat(error.path("message").asText()).contains("product");
        // findValuesAsText searches the whole tree, so exactly one field value may appear
        // anywhere: product.
        assertThat(error.findValuesAsText("field")).containsExactly("product");
    }

    @Test
    void unreadableJsonAnswers400() {
        assertThat(error(HttpMethod.POST, "/orders", "{not json", HttpStatus.BAD_REQUEST).path("message").asText())
                .contains("JSON");
    }

    @Test
    void theServiceExceptionsAnswerTheirStatuses() {
        assertThat(error(HttpMethod.GET, "/orders/missing", null, HttpStatus.NOT_FOUND).path("message").asText())
                .isEqualTo("No such order");
        assertThat(error(HttpMethod.GET, "/orders/denied", null, HttpStatus.UNAUTHORIZED).path("message").asText())
                .isEqualTo("Wrong password");
        // The exception's own message is not exposed; a fixed text takes its place.
        assertThat(error(HttpMethod.GET, "/orders/broken", null, HttpStatus.INTERNAL_SERVER_ERROR).path("message").asText())
                .isEqualTo("Something went wrong");
    }
}
