/*
 * Builds a periodic request from the base builder's workSpec and tags fields.
 */
package workapi;

public class PeriodicRequestBuilder extends requests.RequestBuilder {

    public PeriodicRequestBuilder(Class workerClass) {
        super(workerClass);
    }

    @Override
    public Object build() {
        return new PeriodicRequest(workSpec, tags);
    }
}
