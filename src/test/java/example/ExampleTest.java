package example;

import java.io.IOException;

import org.junit.jupiter.api.BeforeAll;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;

import standins.StandIns;

/** The example application on a random port, with the stand-ins up. */
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = WebEnvironment.RANDOM_PORT)
abstract class ExampleTest {

    @BeforeAll
    static void startStandIns() throws IOException {
        // Static, so it runs before the Spring context loads; calls after the first return at
        // once.
        StandIns.main(new String[0]);
    }
}
