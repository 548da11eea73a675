/*
 * Copies each name/value pair into a Compliance pair and passes the list to the shared URL
 * helper's buildQuery, which produces the string.
 */
package adcore.internal.common.base.impl.utils.query;

import java.util.ArrayList;
import java.util.List;

import adcore.internal.common.base.impl.server.params.AppContext2;
import core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.model.bean.Compliance;

/**
 * Query string of a request's parameters, built by the shared URL helper.
 */
public class QueryBuilder {

    public static String buildQuery(List<AppContext2> params) {
        // The pairs keep the caller's order, and a null params list throws NullPointerException in
        // the loop below.
        List<Compliance> pairs = new ArrayList<>();
        for (AppContext2 param : params) {
            pairs.add(new Compliance(param.getName(), param.getValue()));
        }
        return core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.common.net.AppContext2.buildQuery(pairs);
    }
}
