/*
 * Checks that a GET on the root path of the running application answers the plain body OK.
 */
package example;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;

class HealthTest extends ExampleTest {

    @Autowired
    private TestRestTemplate http;

    @Test
    void answersOk() {
        assertThat(http.getForObject("/", String.class)).isEqualTo("OK");
    }
}
