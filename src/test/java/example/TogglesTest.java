/*
 * Asks GetEnabledToggles and IsFeatureEnabled about contexts built from country, platform, uuid
 * and campaign. The answers come from the local server in StandIns, which enables a toggle when
 * all of the header values its rule requires match the request.
 */
package example;

import static org.assertj.core.api.Assertions.assertThat;

import com.solvatro.toggles.GetEnabledToggles;
import com.solvatro.toggles.IsFeatureEnabled;
import com.solvatro.toggles.ToggleContext;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class TogglesTest extends ExampleTest {

    @Autowired
    private GetEnabledToggles getEnabledToggles;

    @Autowired
    private IsFeatureEnabled isFeatureEnabled;

    @Test
    void eachContextGetsTheTogglesEnabledForIt() {
        ToggleContext androidInBrazil = ToggleContext.builder().country("BR").platform("android").uuid("u1").build();
        ToggleContext blackFriday = ToggleContext.builder().campaign("black-friday").platform("ios").build();

        // Exact order holds because the server walks its rules sorted by name, giving alphabetical
        // lists.
        assertThat(getEnabledToggles.execute(androidInBrazil)).containsExactly("APP_CHECKOUT", "NEW_HOME", "PIX");
        assertThat(getEnabledToggles.execute(blackFriday)).containsExactly("BLACK_FRIDAY", "NEW_HOME");
    }

    @Test
    void aFeatureIsEnabledWhateverItsCaseAndOnlyWhenEnabled() {
        ToggleContext brazil = ToggleContext.builder().country("BR").build();

        // The feature name is matched ignoring case: pix finds PIX.
        assertThat(isFeatureEnabled.execute(brazil, "pix")).isTrue();
        // APP_CHECKOUT was on for the Android context but is off with only country BR, so it needs
        // more than the country.
        assertThat(isFeatureEnabled.execute(brazil, "APP_CHECKOUT")).isFalse();
    }
}
