package qa;

/**
 * The QA build's test settings, stored as JSON under KEY_TEST_CONFIG_BEAN and used while the QA
 * config file is present; the default holds none.
 */
public class QaConfig {
}
