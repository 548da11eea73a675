/*
 * Single-method callback that receives one string value; usable as a lambda.
 */
package app.core.bridge;

public interface EventReporter {
    void accept(String value);
}
