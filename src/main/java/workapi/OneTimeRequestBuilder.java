/*
 * Builds a one-time request from the base builder's workSpec and tags fields.
 */
package workapi;

public class OneTimeRequestBuilder extends requests.RequestBuilder {

    public OneTimeRequestBuilder(Class workerClass) {
        super(workerClass);
    }

    @Override
    public Object build() {
        return new OneTimeRequest(workSpec, tags);
    }
}
