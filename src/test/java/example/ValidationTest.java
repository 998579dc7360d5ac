/*
 * Checks that Validator rejects an Order with a blank product by throwing a ValidationException
 * whose errors name the field, and that it accepts a filled one. The same check runs on the Spring
 * bean and on a Validator made outside Spring by ValidatorAdapter. ErrorResponseTest reuses Order
 * as a request body.
 */
package example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatCode;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.solvatro.validation.Validator;
import com.solvatro.validation.ValidatorAdapter;
import com.solvatro.validation.exceptions.ValidationException;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.FieldError;

class ValidationTest extends ExampleTest {

    @Autowired
    private Validator validator;

    /**
     * The no-args constructor lets Jackson create Order when ErrorResponseTest posts it as JSON.
     */
    @Getter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Order {
        @NotBlank
        private String product;
    }

    @Test
    void theValidatorBeanNamesTheBrokenField() {
        // A single space counts as blank under @NotBlank.
        assertThatThrownBy(() -> validator.validate(new Order(" ")))
                .isInstanceOfSatisfying(ValidationException.class, ex ->
                        assertThat(ex.getErrors()).extracting(FieldError::getField).containsExactly("product"));
        assertThatCode(() -> validator.validate(new Order("banana"))).doesNotThrowAnyException();
    }

    @Test
    void theValidatorOutsideSpringNamesTheBrokenField() {
        // Made by a static factory, with no Spring context involved.
        Validator outside = ValidatorAdapter.createWithLocalValidatorFactoryBean();

        // A null product is rejected as well.
        assertThatThrownBy(() -> outside.validate(new Order(null)))
                .isInstanceOfSatisfying(ValidationException.class, ex ->
                        assertThat(ex.getErrors()).extracting(FieldError::getField).containsExactly("product"));
        assertThatCode(() -> outside.validate(new Order("banana"))).doesNotThrowAnyException();
    }
}
