/*
 * Spring Boot application used by the tests: it brings in JungleUtilsApplication through @Import
 * and adds @EnableHistory, and main can start it on its own.
 */
package example;

import com.solvatro.JungleUtilsApplication;
import com.solvatro.annotations.EnableHistory;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

@SpringBootApplication
@EnableHistory
@Import(JungleUtilsApplication.class)
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
