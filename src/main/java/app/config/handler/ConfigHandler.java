/*
 * Single-method contract whose apply receives a PlaceholderStub and an AdLoader.
 */
package app.config.handler;

import app.config.model.AdLoader;
import app.config.model.PlaceholderStub;

public interface ConfigHandler {

    void apply(PlaceholderStub s, AdLoader c);

}
